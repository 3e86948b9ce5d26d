/*
 * OkHttp interceptor whose inner ProgressResponseBody stands in for the real body. Its source()
 * wraps the real source in a ForwardingSource and buffers it. Each read through that wrapper adds
 * to a byte count and calls the listener with a percent.
 */
package com.dalreza.download_manager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Passes the request on unchanged and wraps the response body so that reading it reports the
 * download progress, in percent, to the listener.
 */
public class DownloadProgressInterceptor implements Interceptor {

    private final OnAttachmentDownloadListener listener;

    public DownloadProgressInterceptor(OnAttachmentDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Only the body is swapped; the status and headers are those of the proceeded response,
        // and the real body is still what is read underneath.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final OnAttachmentDownloadListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, OnAttachmentDownloadListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created once, so all reads share one running total.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                // Bytes delivered so far by this wrapper; it starts at zero and is never reset.
                long totalRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A return of -1 marks the end of the stream and adds nothing to the total.
                    totalRead += read != -1 ? read : 0;
                    long length = responseBody.contentLength();
                    // Example: 512 of 2048 bytes read gives (int)(100f * 512 / 2048) = 25. The end
                    // of the stream, or a length of zero or less (contentLength() is -1 when
                    // unknown), reports 100, so a body without a length shows 100 from its first
                    // read.
                    int percent = read == -1 || length <= 0 ? 100 : (int) (100f * totalRead / length);
                    if (listener != null) {
                        // Called on every read, the final -1 read included, so the listener can
                        // receive 100 more than once.
                        listener.onAttachmentDownloadUpdate(percent);
                    }
                    return read;
                }
            };
        }
    }
}
