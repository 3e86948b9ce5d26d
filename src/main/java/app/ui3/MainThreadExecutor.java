/*
 * Executor that posts each command to a Handler on the main looper, so the work runs later on the
 * UI thread even when execute is called from that thread.
 */
package app.ui3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private final Handler handler;

    public MainThreadExecutor() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
