package com.syrenia.jinzhangtong.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.time.TimePickerView;
import com.syrenia.jinzhangtong.view.contrarywind.interfaces.IPickerViewData;
import com.syrenia.jinzhangtong.view.contrarywind.view.WheelView;
import com.syrenia.jinzhangtong.view.flowlayout.FlowLayout;
import com.syrenia.jinzhangtong.view.flowlayout.TagAdapter;
import com.syrenia.jinzhangtong.view.flowlayout.TagFlowLayout;
import com.syrenia.jinzhangtong.view.pickerview.builder.OptionsPickerBuilder;
import com.syrenia.jinzhangtong.view.pickerview.view.OptionsPickerView;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The app's own widgets, pickers and the scanner, worked as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V findFirst(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- MultipleStatusView

    @Test
    public void multipleStatusViewSwapsContentForEmptyAndErrorTexts() {
        AppCompatActivity activity = host();
        MultipleStatusView statusView = new MultipleStatusView(activity);
        View content = new View(activity);
        statusView.addView(content);

        statusView.showEmpty();
        assertEquals(View.GONE, content.getVisibility());
        TextView empty = findFirst(statusView, TextView.class);
        assertEquals("暂无数据", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());

        statusView.showError();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        statusView.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        for (int i = 1; i < statusView.getChildCount(); i++) {
            assertEquals(View.GONE, statusView.getChildAt(i).getVisibility());
        }
    }

    // ---- TagFlowLayout

    @Test
    public void tagFlowLayoutSelectsOneTagAndReportsTapsAndSetChecked() {
        AppCompatActivity activity = host();
        TagFlowLayout layout = new TagFlowLayout(activity);
        List<String> tags = Arrays.asList("基地A", "基地B", "基地C");
        List<Integer> taps = new ArrayList<>();
        layout.setMaxSelectCount(1);
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(activity);
                tv.setText(s);
                return tv;
            }
        });
        layout.setOnTagClickListener((view, position, parent) -> {
            taps.add(position);
            return true;
        });
        assertEquals(3, layout.getChildCount());

        // setChecked works like a tap, listener included.
        layout.setChecked(1);
        assertEquals(Collections.singletonList(1), taps);
        assertTrue(layout.getChildAt(1).isSelected());

        layout.getChildAt(2).performClick();
        assertEquals(Arrays.asList(1, 2), taps);
        assertFalse(layout.getChildAt(1).isSelected());
        assertTrue(layout.getChildAt(2).isSelected());
    }

    // ---- TabButtonGroup

    @Test
    public void tabButtonGroupReportsTapsAndShowsChecks() {
        AppCompatActivity activity = host();
        TabButtonGroup group = new TabButtonGroup(activity);
        List<Integer> clicks = new ArrayList<>();
        group.setActionInterfaces(clicks::add);
        assertEquals(5, group.getChildCount());
        assertEquals("购物车", ((TextView) group.getChildAt(3)).getText().toString());
        assertTrue(group.getChildAt(0).isSelected());

        group.getChildAt(3).performClick();
        assertEquals(Collections.singletonList(3), clicks);
        // The host decides the checks.
        assertTrue(group.getChildAt(0).isSelected());
        group.setCheck(0, false);
        group.setCheck(3, true);
        assertFalse(group.getChildAt(0).isSelected());
        assertTrue(group.getChildAt(3).isSelected());
    }

    // ---- Drawables and drawing views

    @Test
    public void waterMarkAndSignatureDraw() {
        AppCompatActivity activity = host();
        WaterMarkBgView drawable = new WaterMarkBgView(activity, Collections.singletonList("张三13800000001"), 30, 14);
        drawable.setBounds(0, 0, 300, 200);
        drawable.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));

        com.syrenia.jinzhangtong.view.drawview.SignatureView signatureView =
                new com.syrenia.jinzhangtong.view.drawview.SignatureView(activity);
        signatureView.layout(0, 0, 200, 100);
        Bitmap bitmap = signatureView.getSignatureBitmap();
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());

        CTextView row = new CTextView(activity);
        row.setData("部门", "销售部");
        TextView label = row.findViewById(R.id.ctext_label);
        TextView value = row.findViewById(R.id.ctext_value);
        assertEquals("部门", label.getText().toString());
        assertEquals("销售部", value.getText().toString());
    }

    // ---- Pickers

    static class Area implements IPickerViewData {
        final String name;

        Area(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    @Test
    public void optionsPickerReturnsTheThreeIndexes() {
        AppCompatActivity activity = host();
        List<Area> provinces = Arrays.asList(new Area("省1"), new Area("省2"));
        List<List<Area>> cities = Arrays.asList(
                Collections.singletonList(new Area("市11")),
                Arrays.asList(new Area("市21"), new Area("市22")));
        List<List<List<Area>>> districts = Arrays.asList(
                Collections.singletonList(Collections.singletonList(new Area("区111"))),
                Arrays.asList(Collections.singletonList(new Area("区211")), Arrays.asList(new Area("区221"), new Area("区222"))));
        int[] picked = new int[3];
        OptionsPickerView picker = new OptionsPickerBuilder(activity, (o1, o2, o3, v) -> {
            picked[0] = o1;
            picked[1] = o2;
            picked[2] = o3;
        }).setTitleText("选择").setCancelText("取消").setSubmitText("确认").setContentTextSize(15)
                .setItemVisibleCount(7).setLineSpacingMultiplier(3f).isCenterLabel(false).setSubCalSize(14)
                .build();
        picker.setPicker(provinces, cities, districts);
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("选择", ((TextView) dialog.findViewById(R.id.picker_title)).getText().toString());
        assertEquals("确认", ((TextView) dialog.findViewById(R.id.picker_submit)).getText().toString());

        WheelView wheel1 = dialog.findViewById(R.id.picker_options1);
        WheelView wheel2 = dialog.findViewById(R.id.picker_options2);
        WheelView wheel3 = dialog.findViewById(R.id.picker_options3);
        assertEquals(2, wheel1.getAdapter().getItemsCount());
        assertEquals(1, wheel2.getAdapter().getItemsCount());
        wheel1.setCurrentItem(1);
        wheel2.setCurrentItem(5); // clamped to the wheel's last row
        dialog.findViewById(R.id.picker_submit).performClick();
        assertEquals(1, picked[0]);
        assertEquals(0, picked[1]);
        assertEquals(0, picked[2]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timePickerReturnsTheChosenDayAtMidnight() {
        AppCompatActivity activity = host();
        Date[] picked = new Date[1];
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY, 2000, 2030);
        picker.setCancelable(true);
        picker.setOnTimeSelectListener(date -> picked[0] = date);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2020, Calendar.FEBRUARY, 29);
        picker.setTime(calendar.getTime());
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView days = dialog.findViewById(R.id.picker_day);
        assertEquals(29, days.getAdapter().getItemsCount());
        dialog.findViewById(R.id.picker_submit).performClick();
        assertEquals(calendar.getTime(), picked[0]);

        TimePickerView monthPicker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH);
        monthPicker.setOnTimeSelectListener(date -> picked[0] = date);
        monthPicker.show();
        Dialog monthDialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, monthDialog.findViewById(R.id.picker_day).getVisibility());
        monthDialog.findViewById(R.id.picker_submit).performClick();
        Calendar now = Calendar.getInstance();
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        assertEquals(expected.getTime(), picked[0]);
    }

    // ---- CaptureActivity

    private static Intent scanIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        intent.putExtra("action", "Main");
        return intent;
    }

    @Test
    public void captureWithoutCameraStaysOpenAndTakesManualInput() {
        Intent intent = scanIntent();
        intent.putExtra("title", "扫码核销");
        intent.putExtra("right", "手工输入");
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("扫码核销", ((TextView) activity.findViewById(R.id.mTitle)).getText().toString());
        assertEquals("未检测到摄像头", ((TextView) activity.findViewById(R.id.capture_tip)).getText().toString());
        TextView right = activity.findViewById(R.id.mRight);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("手工输入", right.getText().toString());

        right.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText editText = findFirst(dialog.getWindow().getDecorView(), EditText.class);
        editText.setText(" ABC123 ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals("ABC123", result.getStringExtra("result_string"));
    }

    @Test
    public void captureWithoutRightExtraHasNoManualButtonAndBackCancels() {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, scanIntent()).setup();
        CaptureActivity activity = controller.get();
        assertEquals("扫一扫", ((TextView) activity.findViewById(R.id.mTitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mRight).getVisibility());
        activity.findViewById(R.id.mLeftImg).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
        controller.pause().stop().destroy();
    }

    /** An NV21 frame with a QR code of text in the middle of a white picture. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        int size = Math.min(width, height) - 20;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean black = x >= left && x < left + size && y >= top && y < top + size
                        && matrix.get(x - left, y - top);
                frame[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void captureDecodesAQrCodeFromThePreview() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = scanIntent();
        intent.putExtra("mode", 768);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.capture_preview)).getHolder());

        Field field = CaptureActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity);
        assertNotNull(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = "{\"type\":\"reward_code\",\"code\":\"C001\"}";
        shadowOf(camera).invokePreviewCallback(qrFrame(text, size.width, size.height));

        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals(text, result.getStringExtra("result_string"));
    }
}
