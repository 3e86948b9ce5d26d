/*
 * Wraps a response body so each read from its source reports the cumulative download percent to a
 * notifier. Content type and length come straight from the wrapped body.
 */
package app.download;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final DownloadNotifier listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, DownloadNotifier progressListener) {
        this.responseBody = responseBody;
        this.listener = progressListener;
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
        // The source is created once and cached, so totalRead accumulates over the whole body; a
        // new wrapper on each call would restart the count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalRead += read != -1 ? read : 0;
                // Stays 100 when read returns -1, so reaching end of stream reports 100 one more
                // time.
                float progress = 100;
                if (read != -1) {
                    // Content length is minus one when unknown, which makes the percent
                    // negative; for example 512 of 2048 bytes gives 25.
                    progress =  100f * ((float) totalRead / responseBody.contentLength());
                }
                if (listener != null) {
                    // The cast truncates, so 33.9 is reported as 33.
                    listener.updateProgress((int) progress);
                }
                Log.d("ProgressResponseBody", "read: " + progress + " %");
                return read;
            }
        };
    }
}
