/*
 * Streams a URL to dir/fileName with OkGo's shared OkHttp client, using enqueue, so download
 * returns at once. The body is copied in 8 KB chunks, with a percentage posted each time it
 * changes, then onSuccess or onError. Every callback is posted to the main looper through
 * mainHandler and never runs on the network thread.
 */
package com.syrenia.jinzhangtong.utils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a folder, reporting progress. Callbacks arrive on the main thread.
 */
public class DownloadUtil {

    public interface Callback {
        void onSuccess(File file);

        /** Percentage downloaded, 0 to 100. */
        void onProgress(int progress);

        void onError(Throwable e);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Downloads url to dir/fileName, replacing any file there. id tags the request.
     */
    public void download(String id, String dir, String fileName, String url, Callback callback) {
        // The id goes on the request as its OkHttp tag; nothing else in download reads it.
        Request request = new Request.Builder().url(url).tag(id).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status or a missing body becomes an IOException, so it reaches
                        // onError through the same catch as a write failure.
                        throw new IOException("下载失败：" + response.code());
                    }
                    File folder = new File(dir);
                    // The result of mkdirs is ignored; if the folder cannot be made, the
                    // FileOutputStream below throws and onError is called.
                    folder.mkdirs();
                    File file = new File(folder, fileName);
                    // contentLength is -1 when the server sends no length; then total > 0 fails,
                    // and only success or error is reported.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Whole percent: 3,500 of 10,000 bytes gives 350000 / 10000 = 35.
                                // done * 100 is a long, so large files do not overflow int.
                                // Posting only on change avoids one post per chunk.
                                int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    mainHandler.post(() -> callback.onProgress(progress));
                                }
                            }
                        }
                    }
                    // Posted after both streams have closed, so the file is complete when
                    // onSuccess sees it.
                    mainHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }
}
