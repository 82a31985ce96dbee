/*
 * Shows the camera preview on a SurfaceView and feeds single preview frames to a ZXing
 * MultiFormatReader on a background HandlerThread, returning the first text it decodes. The camera
 * opens only when the activity is resumed, the surface exists and the camera permission is
 * granted. onResume, surfaceCreated and the permission result each try startCamera, and
 * startCamera's guard keeps this to one open camera. Each frame is requested with a one-shot
 * callback and decoded off the main thread; the outcome is posted back to the main thread, which
 * either finishes with the text or asks for the next frame. onPause and surfaceDestroyed release
 * the camera, and onDestroy stops the decode thread.
 */
package com.syrenia.jinzhangtong.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.activity.LuckDrawInputActivity;
import com.syrenia.jinzhangtong.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scanner. Decodes QR codes and barcodes from the camera preview and returns the text.
 * <p>
 * Extras in: "title" (default 扫一扫), "right" (label of a title-bar button that opens
 * LuckDrawInputActivity, where the code is typed, and closes the scanner; no button without it), "mode" (0x100 barcodes only, 0x200 QR codes only, 0x300 or
 * absent both), "action" (not read).
 * Result: extras int "result_type" = 1 and String "result_string" = the decoded text,
 * with RESULT_OK. Back or the title's back arrow returns RESULT_CANCELED without data.
 * Without a camera or the camera permission the screen stays open with a tip, and the right
 * button still works.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * returnResult puts this value under result_type in the result extras.
     */
    private static final int RESULT_SUCCESS = 1;

    /**
     * onRequestPermissionsResult ignores any result that carries a different request code.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * These are bit flags tested against the "mode" extra; 0x300 has both bits set, so it selects
     * barcodes and QR codes together.
     */
    private static final int MODE_BARCODE = 0x100;
    private static final int MODE_QRCODE = 0x200;
    /**
     * These nine one-dimensional formats are used when barcodes are enabled; decodeHints adds
     * QR_CODE separately.
     */
    private static final List<BarcodeFormat> BARCODE_FORMATS = Arrays.asList(
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.CODABAR, BarcodeFormat.ITF);

    private SurfaceView mSurfaceView;
    private TextView mTvTip;
    private Camera mCamera;
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * mHasSurface and mResumed together gate startCamera: the camera needs a live surface to draw
     * on and is held only while the screen is in the foreground.
     */
    private boolean mHasSurface;
    private boolean mResumed;
    /**
     * This flag is set on the first permission request, so later onResume calls show the tip
     * instead of asking again.
     */
    private boolean mPermissionAsked;

    /**
     * One reader is shared by every decode; init sets its hints, and after that only the decode
     * thread uses it.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The decode thread is created in init and quit in onDestroy; mDecodeHandler posts work onto
     * its looper.
     */
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;

    @Override
    public int setInflateId() {
        return R.layout.activity_capture;
    }

    @Override
    public void init() {
        Bundle extras = getIntent().getExtras();
        // Without extras, an empty Bundle returns null for title and right and 0 for mode, and
        // decodeHints treats 0 as both kinds.
        if (extras == null) {
            extras = new Bundle();
        }
        String title = extras.getString("title");
        setTitle(TextUtils.isEmpty(title) ? "扫一扫" : title);
        String right = extras.getString("right");
        setTitleRight(right, Color.WHITE, -1);
        // The right button (手工输入) opens the screen for typing the code instead of scanning it.
        mRight.setOnClickListener(v -> {
            startActivity(new Intent(this, LuckDrawInputActivity.class));
            finish();
        });
        mLeftImg.setOnClickListener(v -> finish());

        mTvTip = findViewById(R.id.capture_tip);
        mSurfaceView = findViewById(R.id.capture_preview);
        mSurfaceView.getHolder().addCallback(this);

        mReader.setHints(decodeHints(extras.getInt("mode")));
        mDecodeThread = new HandlerThread("capture-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
    }

    private Map<DecodeHintType, Object> decodeHints(int mode) {
        // For example, mode 0x100 gives barcode true and qrcode false, so only the nine
        // BARCODE_FORMATS; 0x300 or 0 gives all ten formats.
        boolean barcode = (mode & MODE_BARCODE) != 0;
        boolean qrcode = (mode & MODE_QRCODE) != 0;
        if (!barcode && !qrcode) {
            barcode = true;
            qrcode = true;
        }
        List<BarcodeFormat> formats = new ArrayList<>();
        if (barcode) {
            formats.addAll(BARCODE_FORMATS);
        }
        if (qrcode) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // TRY_HARDER makes ZXing spend more time on each frame so it finds codes it would
        // otherwise miss.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return hints;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before cameraAllowed, so a permission granted while resumed, or a
        // surface created later, can start the camera.
        mResumed = true;
        if (cameraAllowed()) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        // The flag is cleared before stopCamera, so a permission result or surfaceCreated that
        // arrives while paused does not reopen the camera.
        mResumed = false;
        stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Quitting the looper drops decode tasks that have not yet started.
        if (mDecodeThread != null) {
            mDecodeThread.quit();
        }
        super.onDestroy();
    }

    /**
     * True when a camera exists and may be used. Asks for the permission once; otherwise shows
     * why scanning is off.
     */
    private boolean cameraAllowed() {
        // The camera count is checked before the permission, so a device without a camera is never
        // asked for it.
        if (Camera.getNumberOfCameras() == 0) {
            mTvTip.setText("未检测到摄像头");
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!mPermissionAsked) {
                mPermissionAsked = true;
                // The system dialog pauses the activity, and the answer arrives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                mTvTip.setText("没有相机权限，无法扫描");
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array, which comes from an interrupted request, counts as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The camera starts here only while resumed; otherwise the next onResume starts it,
            // because the permission check then passes.
            if (mResumed) {
                startCamera();
            }
        } else {
            mTvTip.setText("没有相机权限，无法扫描");
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        mHasSurface = true;
        // These checks repeat those of cameraAllowed without its side effects, so a new surface
        // never asks for the permission or changes the tip.
        if (mResumed && Camera.getNumberOfCameras() > 0
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The flag is cleared before stopCamera, so startCamera will not reopen the camera until a
        // new surface exists.
        mHasSurface = false;
        stopCamera();
    }

    /**
     * Opens the back camera (or the first one) on the preview surface and asks for a frame.
     * Needs the surface; surfaceCreated calls it again once the surface exists.
     */
    private void startCamera() {
        // This guard makes repeated calls from onResume, surfaceCreated and the permission result
        // harmless: only the first call with a surface opens a camera.
        if (mCamera != null || !mHasSurface) {
            return;
        }
        try {
            // Camera 0 is the fallback when no back-facing camera is found.
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            // info is reloaded for the chosen id, because when the loop finds no match, info still
            // holds the last camera's details rather than camera 0's.
            Camera.getCameraInfo(cameraId, info);
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when it is listed as supported, because setParameters
            // rejects unsupported values.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setDisplayOrientation(displayOrientation(info));
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
            // The preview size is read after startPreview and stored, because onPreviewFrame needs
            // it to interpret the raw frame bytes.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            // This starts the decode loop, in which each frame either ends the scan or requests
            // the next one.
            requestFrame();
        } catch (Exception e) {
            e.printStackTrace();
            stopCamera();
            // The catch calls stopCamera first, so a camera opened before the failure is released.
            mTvTip.setText("无法打开相机");
        }
    }

    /**
     * Computes the angle for setDisplayOrientation from the sensor's mounting angle and the
     * display rotation. A back camera with orientation 90 on an unrotated display gives (90 - 0 +
     * 360) % 360 = 90. A front camera with orientation 270 at rotation 90 gives (270 + 90) % 360 =
     * 0, then (360 - 0) % 360 = 0, where the subtraction undoes the front camera's mirroring.
     */
    private int displayOrientation(Camera.CameraInfo info) {
        int degrees;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void stopCamera() {
        if (mCamera != null) {
            // The callback is cleared first so no frame arrives for a camera about to be released;
            // mCamera is set to null so startCamera can open a fresh one.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * With a one-shot callback the camera delivers at most one frame per request, so only one
     * frame is decoded at a time and frames do not pile up on the decode thread.
     */
    private void requestFrame() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is copied on the main thread, so the decode task keeps the size that matches
        // this frame even if the fields change later.
        final int width = mPreviewWidth;
        final int height = mPreviewHeight;
        // Decoding runs off the main thread; a miss asks for the next frame.
        mDecodeHandler.post(() -> {
            String text = decode(data, width, height);
            mMainHandler.post(() -> {
                // This check skips a result that arrives after the screen has begun finishing, so
                // returnResult cannot run twice.
                if (isFinishing()) {
                    return;
                }
                if (text != null) {
                    returnResult(text);
                } else {
                    // If the camera was stopped in the meantime, requestFrame does nothing, and
                    // startCamera restarts the loop later.
                    requestFrame();
                }
            });
        });
    }

    /**
     * Decodes an NV21 preview frame, as it comes and turned by 90 degrees (the preview is
     * landscape while the screen is portrait, and barcodes are read along one direction only).
     */
    private String decode(byte[] data, int width, int height) {
        // Only the first width * height bytes, the luminance plane of NV21, are read, and a
        // shorter array gives null; for a 640x480 preview that is 307200 bytes.
        if (data == null || data.length < width * height) {
            return null;
        }
        Result result = decodeSource(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (result == null) {
            // This rotates the image 90 degrees clockwise: pixel (x, y) of the width-by-height
            // image lands in row x, column height - 1 - y of an image height pixels wide. With
            // width 4 and height 3, pixel (0, 0) goes to index 0 * 3 + 3 - 1 - 0 = 2, the end of
            // the first row.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            // Width and height are swapped for the rotated image.
            result = decodeSource(new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false));
        }
        return result == null ? null : result.getText();
    }

    private Result decodeSource(PlanarYUVLuminanceSource source) {
        try {
            // decodeWithState uses the hints set once in init instead of setting them again on
            // every call.
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // A frame with no readable code throws ReaderException; returning null makes
            // onPreviewFrame ask for the next frame.
            return null;
        } finally {
            // reset clears the reader's per-decode state on both success and failure, so the next
            // frame starts fresh.
            mReader.reset();
        }
    }

    /**
     * Returns a decoded code's text to the screen that started the scanner.
     */
    private void returnResult(String text) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", RESULT_SUCCESS);
        bundle.putString("result_string", text);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
