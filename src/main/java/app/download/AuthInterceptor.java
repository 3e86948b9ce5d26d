/*
 * Wraps every response so that its body reports read progress to the notifier. The request itself
 * passes through unchanged, and no headers are added here.
 */
package app.download;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private DownloadNotifier progressListener;

    public AuthInterceptor(DownloadNotifier progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws java.io.IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body(), progressListener)).build();
    }
}
