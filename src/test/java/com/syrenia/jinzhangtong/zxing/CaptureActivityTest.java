/*
 * Tests the scanner screen both without a camera and with a Robolectric camera. Without camera
 * info, the screen stays open and shows a tip. Its right button closes the scanner and opens code
 * entry. A typed code, trimmed, then goes on to the reward-code confirmation under "code". With a
 * back camera registered and permission granted, a preview frame built by qrFrame carrying a QR
 * code of a JSON text is fed in. The screen must finish with result_type 1 and that text as
 * result_string.
 */
package com.syrenia.jinzhangtong.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.LuckCodeConfirmActivity;
import com.syrenia.jinzhangtong.activity.LuckDrawInputActivity;
import com.syrenia.jinzhangtong.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The scanner: a code from the camera or typed by hand comes back as the screen's result. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static Intent scanIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        // Both tests start the scanner with action "Main".
        intent.putExtra("action", "Main");
        return intent;
    }

    @Test
    public void captureWithoutCameraStaysOpenAndItsRightButtonOpensCodeInput() {
        Intent intent = scanIntent();
        intent.putExtra("title", "扫码核销");
        intent.putExtra("right", "手工输入");
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("扫码核销", ((TextView) activity.findViewById(R.id.mTitle)).getText().toString());
        // No camera info was added in this test, so the screen reports that no camera was found
        // instead of finishing.
        assertEquals("未检测到摄像头", ((TextView) activity.findViewById(R.id.capture_tip)).getText().toString());
        TextView right = activity.findViewById(R.id.mRight);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("手工输入", right.getText().toString());

        right.performClick();
        // The right button finishes the scanner as it starts LuckDrawInputActivity.
        assertTrue(activity.isFinishing());
        Intent input = shadowOf(activity).getNextStartedActivity();
        assertEquals(LuckDrawInputActivity.class.getName(), input.getComponent().getClassName());

        // The typed code goes on to the confirmation, as a scanned reward code does.
        LuckDrawInputActivity typing = Robolectric.buildActivity(LuckDrawInputActivity.class, input).setup().get();
        ((EditText) typing.findViewById(R.id.tv_code)).setText(" ABC123 ");
        typing.findViewById(R.id.mRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent confirm = shadowOf(typing).getNextStartedActivity();
        assertEquals(LuckCodeConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The spaces typed around the code are removed before it is passed on.
        assertEquals("ABC123", confirm.getStringExtra("code"));
    }


    /** An NV21 frame with a QR code of text in the middle of a white picture. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // Leaves a 10-pixel margin on each side of the smaller dimension. For a 640×480 preview,
        // size is 460, left is 90 and top is 10.
        int size = Math.min(width, height) - 20;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 is a full-size luma plane followed by the chroma samples at half the luma's size,
        // so 640×480 takes 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the chroma part holds no colour; the loop below overwrites
        // only the luma part.
        Arrays.fill(frame, (byte) 128);
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean black = x >= left && x < left + size && y >= top && y < top + size
                        && matrix.get(x - left, y - top);
                // Writes luma only, in the first width×height bytes: 0 for a set module of the
                // code, 255 for the white background and margin.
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
        // Registers camera 0 facing back, so the activity finds a camera to open.
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = scanIntent();
        intent.putExtra("mode", 768);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // Called directly so the activity opens its camera with this preview holder. The test then
        // reads that camera from the private mCamera field.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.capture_preview)).getHolder());

        Field field = CaptureActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity);
        assertNotNull(camera);
        // Uses the preview size the activity configured, so the frame's byte layout matches what
        // the decoder expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = "{\"type\":\"reward_code\",\"code\":\"C001\"}";
        // Hands the frame to the preview callback the activity registered on the camera.
        shadowOf(camera).invokePreviewCallback(qrFrame(text, size.width, size.height));

        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds, running the main looper each round, so a decode answer
        // posted back to the main thread is handled.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // result_type 1 is what a successful decode must report, with the decoded text unchanged.
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals(text, result.getStringExtra("result_string"));
    }
}

