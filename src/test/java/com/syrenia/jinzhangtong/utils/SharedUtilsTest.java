package com.syrenia.jinzhangtong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.ActivityCollector;
import com.syrenia.jinzhangtong.activity.BaseActivity;
import com.syrenia.jinzhangtong.base.BaseRecycleViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The shared helpers the screens lean on. */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Test
    public void decimalsAndPercentages() {
        assertEquals("32", BigDecimalUtils.add(BigDecimalUtils.mul("2", "10", 0), BigDecimalUtils.mul("3", "4", 0), 0));
        assertEquals("5", BigDecimalUtils.add("2", "3", 0));
        assertEquals("3", BigDecimalUtils.add(null, "3", 0));
        assertEquals("25.00", BigDecimalUtils.mul("12.5", "2", 2));
        assertEquals("42%", BigDecimalUtils.percent(42, 100));
        assertEquals("100%", BigDecimalUtils.percent(7, 7));
        assertEquals("0%", BigDecimalUtils.percent(0, 0));
    }

    @Test
    public void textHelpers() {
        assertEquals("a/b1", StringUtil.contact("a", "/", "b", "1"));
        assertTrue(StringUtil.isInt("1234"));
        assertFalse(StringUtil.isInt("12.3"));
        assertFalse(StringUtil.isInt(null));
        assertTrue(ValidatePhoneUtil.validateMobileNumber("13800000001"));
        assertFalse(ValidatePhoneUtil.validateMobileNumber("12800000001"));
        assertFalse(ValidatePhoneUtil.validateMobileNumber("1380000000"));
        assertFalse(ValidatePhoneUtil.validateMobileNumber(null));
        Map<String, Object> map = new HashMap<>();
        map.put("name", "1.2.0");
        assertEquals("1.2.0", Utils.mapValue(map, "name"));
        assertEquals("", Utils.mapValue(map, "url"));
        assertEquals("", Utils.mapValue(null, "url"));
        assertEquals("08:30", Utils.getHM("2024-05-06 08:30:00"));
        assertEquals("09:05", Utils.getHM("9:05"));
    }

    @Test
    public void dateFormats() {
        assertTrue(Utils.getYMD().matches("\\d{8}"));
        assertTrue(Utils.getY_M_D().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(Utils.getY_M().matches("\\d{4}-\\d{2}"));
        assertTrue(Utils.getYM().matches("\\d{4}年\\d{2}月"));
        assertTrue(Utils.getM_D().matches("\\d{2}月\\d{2}日"));
        assertTrue(Utils.getMDHMS().matches("\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(Utils.getWeek().startsWith("星期"));
        int month = Integer.parseInt(Utils.getM());
        assertTrue(month >= 1 && month <= 12);
        assertEquals(4, Utils.getY().length());
    }

    @Test
    public void adHostsAreBlocked() {
        assertTrue(ADFilterTool.hasAd(RuntimeEnvironment.getApplication(), "https://pos.baidu.com/x.js"));
        assertFalse(ADFilterTool.hasAd(RuntimeEnvironment.getApplication(), "http://127.0.0.1:18765/html/index.html"));
    }

    static class TextAdapter extends BaseRecycleViewAdapter<String, RecyclerView.ViewHolder> {
        TextAdapter(android.content.Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(mContext)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mList.get(position));
        }
    }

    @Test
    public void adapterKeepsItsOwnList() {
        TextAdapter adapter = new TextAdapter(RuntimeEnvironment.getApplication());
        assertEquals(0, adapter.getItemCount());
        adapter.refreshData(null);
        assertEquals(0, adapter.getItemCount());
        adapter.refreshData(Arrays.asList("a", "b"));
        adapter.insertList(Arrays.asList("c"));
        adapter.insertItem("d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getList());
        // The live list: callers remove rows through it.
        adapter.getList().remove(0);
        assertEquals(3, adapter.getItemCount());
        adapter.refreshItemData(0, "B");
        assertEquals("B", adapter.getList().get(0));
        List<String> mine = new ArrayList<>(Arrays.asList("x"));
        adapter.setList(mine);
        assertSame(mine, adapter.getList());
        adapter.clearData();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void tipDialogConfirmsAndCloses() {
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        boolean[] confirmed = {false};
        DialogUtils.showTipDialog(activity, "生成订单成功", () -> confirmed[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("生成订单成功", ((TextView) dialog.findViewById(R.id.dialog_util_msg)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.dialog_util_confirm)).getText().toString());
        dialog.findViewById(R.id.dialog_util_confirm).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());

        DialogUtils.showTipDialog(activity, "您有一份邀请函", "查看", () -> {
        });
        assertEquals("查看", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_confirm)).getText().toString());
    }

    @Test
    public void progressDialogShowsProgressUntilDismissed() {
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DialogUtils.loadingProgressDialog(activity, "图片上传中...", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        DialogUtils.updateProgressDialog(activity, BigDecimalUtils.percent(1, 2));
        assertEquals("50%", ((TextView) dialog.findViewById(R.id.dialog_util_progress)).getText().toString());
        DialogUtils.dismiss();
        assertFalse(dialog.isShowing());

        Dialog simple = DialogUtils.loadingDialogSimple(activity);
        assertTrue(simple.isShowing());
        DialogUtils.dismiss();
        assertFalse(simple.isShowing());
    }

    @Test
    public void finishAllClosesEveryScreen() {
        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class).setup();
        ActivityController<BaseActivity> second = Robolectric.buildActivity(BaseActivity.class).setup();
        assertEquals("BaseActivity", first.get().Tag);
        ActivityCollector.finishAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.get().isFinishing());
        assertTrue(second.get().isFinishing());
        assertNull(MyAppManager.getAppManager().currentActivity());
    }
}
