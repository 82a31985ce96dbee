/*
 * Fetches an image URL on a background thread with OkGo's shared OkHttp client, decodes it to a
 * Bitmap and inserts it into MediaStore's images, then posts a success or failure toast on the
 * main thread. downloadImg and destroy share the static call and activity fields, and each
 * download first calls destroy.
 */
package com.syrenia.jinzhangtong.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an image from the web page and saves it to the phone's gallery. One download runs at a
 * time; the toasts tell how it went.
 */
public class DownloadSaveImg {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Activity activity;
    private static Call call;

    public static void downloadImg(Activity context, String url) {
        // Cancels any earlier download, so its worker finds isCanceled true and posts no toast.
        destroy();
        activity = context;
        Request request = new Request.Builder().url(url).build();
        call = OkGo.getInstance().getOkHttpClient().newCall(request);
        // The worker uses this local copy, because destroy or a later download may clear or
        // replace the static field while it runs.
        final Call current = call;
        new Thread(() -> {
            boolean saved = false;
            try (Response response = current.execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    byte[] bytes = body.bytes();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // Read once into a local so the check and the use see the same value; after
                    // destroy it is null, the save is skipped and saved stays false.
                    Activity target = activity;
                    if (bitmap != null && target != null) {
                        String name = "IMG_" + System.currentTimeMillis();
                        saved = MediaStore.Images.Media.insertImage(target.getContentResolver(), bitmap, name, null) != null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A cancelled download shows no toast at all, success or failure.
            if (current.isCanceled()) {
                return;
            }
            final boolean ok = saved;
            mainHandler.post(() -> ToastUtils.toast(ok ? "图片已保存到相册" : "图片保存失败"));
        }).start();
    }

    /** Cancels a running download and lets go of the screen that started it. */
    public static void destroy() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        activity = null;
    }
}
