/*
 * Wraps a MultipartBody so that sending it also reports progress. writeTo passes the body through
 * a counting ForwardingSink, which calls the listener after each chunk with the bytes so far and
 * the total. The Builder collects the parts and the listener, and build reads the total length
 * once, up front.
 */
package com.syrenia.jinzhangtong.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A multipart body that reports how many bytes have been written as it is sent.
 */
public class ProgressMultipartRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long currentBytes, long contentLength);
    }

    private final MultipartBody body;
    private final ProgressListener listener;
    private final long contentLength;

    private ProgressMultipartRequestBody(MultipartBody body, ProgressListener listener) throws IOException {
        this.body = body;
        this.listener = listener;
        // Read once, so that contentLength and every progress report share the same total; OkHttp
        // gives -1 when a part's length is unknown.
        this.contentLength = body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            // Starts at 0 on each writeTo call, so a second send of the same body counts again
            // from zero.
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counted only after the write succeeds, so a failed write is never reported as
                // progress.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    // Runs on whatever thread OkHttp writes on, so a listener that updates views
                    // has to switch threads itself.
                    listener.onProgress(written, contentLength);
                }
            }
        });
        body.writeTo(counting);
        // Pushes out what the wrapping buffer still holds; without it the last bytes, and their
        // progress report, could stay unwritten.
        counting.flush();
    }

    public static class Builder {
        private final MultipartBody.Builder builder = new MultipartBody.Builder();
        private ProgressListener listener;

        public Builder setType(MediaType type) {
            builder.setType(type);
            return this;
        }

        public Builder addProgressListener(ProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            builder.addFormDataPart(name, filename, body);
            return this;
        }

        /** Reads the length of every part, which may fail for a file part. */
        public ProgressMultipartRequestBody build() throws IOException {
            return new ProgressMultipartRequestBody(builder.build(), listener);
        }
    }
}
