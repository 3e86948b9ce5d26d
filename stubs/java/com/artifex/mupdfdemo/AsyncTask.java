// Stand-in for com.artifex.mupdfdemo.AsyncTask (MuPDF Android viewer, not served).
package com.artifex.mupdfdemo;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a shared background thread; onPreExecute runs first on the calling
 * thread and onPostExecute afterwards on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    private volatile Status status = Status.PENDING;

    public final Status getStatus() {
        return status;
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    /** @throws IllegalStateException when the task was already started */
    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException("A task can be executed only once (status " + status + ")");
        }
        status = Status.RUNNING;
        onPreExecute();
        EXECUTOR.execute(() -> {
            final Result result = doInBackground(params);
            MAIN.post(() -> {
                onPostExecute(result);
                status = Status.FINISHED;
            });
        });
        return this;
    }
}
