/*
 * Compresses a picked video on a background thread when the file is over 100 MB, and hands the
 * caller a Uri to use in its place. processor resolves the Uri to a file path and reads the width,
 * height and bitrate from the video metadata. It then re-encodes the video at one fifth of the
 * bitrate into a fixed file under external storage, pushing percent progress to a dialog on the UI
 * thread. The result is a FileProvider Uri on Android N and later and a file Uri before that;
 * smaller files and any exception return the original Uri.
 */
package com.syrenia.jinzhangtong.utils;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.hw.videoprocessor.VideoProcessor;
import com.syrenia.jinzhangtong.listener.CommonCallback;

import java.io.File;

public class VideoProcessorUtil {

    /**
     * Returns at once and does the work on a new thread. The callback gets the compressed Uri on
     * the UI thread, but gets the original Uri on the worker thread when nothing is compressed or
     * anything throws, so callers that touch views must handle both threads.
     */
    public static void processor(Activity context, Uri uri, CommonCallback<Uri> commonCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure to resolve the path, or a null path reaching new File, lands in
                    // the outer catch, and the original Uri is returned.
                    String path = UriTofilePath.getFilePathByUri(context, uri);
                    final long size = new File(path).length();

                    // The threshold is 104,857,600 bytes; a file of exactly that size is returned
                    // uncompressed because the test is strictly greater.
                    if (size > 1024 * 1024 * 100) {//不超过100mb可以不用压缩

                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        int width, height, rate, duration;
                        try {
                            mmr.setDataSource(path);

                            // extractMetadata returns null for a missing key, and
                            // Integer.parseInt(null) throws NumberFormatException, which the outer
                            // catch turns into returning the original Uri.
                            width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            rate = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } finally {
                            // Released in finally so the retriever is freed even when parsing
                            // throws.
                            mmr.release();
                        }

                        String fileRoot = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/" + "金掌通";
                        File file = new File(fileRoot);
                        if (!file.mkdirs()) {
                            file.createNewFile();
                        }

                        // The output name is fixed, so each run replaces the previous result; any
                        // old file is deleted first.
                        final File file1 = new File(file + "/", "compressedVideo" + ".mp4");
                        if (file1.exists()) {
                            file1.delete();
                        }
                        Log.i("progressVVV=", "val:" + 0);

                        String saveFilePath = file1.getAbsolutePath();


                        // The code after process() treats the output file as finished, so this
                        // call must complete encoding before it returns. The output keeps the
                        // source width and height and targets one fifth of the source bitrate by
                        // integer division, e.g. 10,000,000 becomes 2,000,000.
                        VideoProcessor.processor(context)
                                .input(path)
                                .bitrate(rate / 5)
                                .outWidth(width)
                                .outHeight(height)
                                .output(saveFilePath)
                                .progressListener(progress -> {
                                    // progress is treated as a fraction: 0.374 becomes 37 and
                                    // shows as "37%". The dialog update is posted to the UI
                                    // thread.
                                    int p = (int) (progress * 100);
                                    context.runOnUiThread(() -> {
                                        DialogUtils.updateProgressDialog(context, StringUtil.contact(String.valueOf(p), "%"));
                                    });
                                })
                                .process();

                        Log.i("progressVVV=", "val:" + 100);
                        context.runOnUiThread(() -> {
                            Uri uri4 = Uri.fromFile(file1);

                            // From Android N on, the file Uri is swapped for a FileProvider
                            // content Uri under authority packageName + ".fileprovider", which
                            // must match a provider declared in the manifest.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri4 = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file1);
                            }
                            commonCallback.callback(uri4);
                        });

                    } else {
                        // Small files skip processing, and the original Uri goes back on the
                        // worker thread.
                        commonCallback.callback(uri);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    commonCallback.callback(uri);

                }
            }
        }).start();
    }
}
