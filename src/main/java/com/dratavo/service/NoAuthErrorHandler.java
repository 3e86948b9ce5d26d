/*
 * Counts pings after onConnectionStarted and calls the callback once PING_COUNT_TO_EXIT pings
 * arrive. onServerReturnAuthData stops the count before that happens.
 */
package com.dratavo.service;

public class NoAuthErrorHandler {

    public static final int PING_COUNT_TO_EXIT = 3;

    private NoAuthCallback noAuthCallback;
    /**
     * -1 means counting is off. That holds at the start and after auth data arrives, and pings
     * then never fire the callback.
     */
    private int counter = -1;

    public NoAuthErrorHandler(NoAuthCallback noAuthCallback) {
        this.noAuthCallback = noAuthCallback;
    }

    void onConnectionStarted() {
        counter = 0;
    }

    public void onServerReturnAuthData() {
        counter = -1;
    }

    public void onPing() {
        if (counter >= 0) {
            counter++;
        }
        // With counting on, the third ping fires the callback. Every later ping fires it again
        // until onServerReturnAuthData resets the counter.
        if (counter >= PING_COUNT_TO_EXIT) {
            noAuthCallback.onNoAuthError();
        }
    }

    public interface NoAuthCallback {

        void onNoAuthError();
    }

}
