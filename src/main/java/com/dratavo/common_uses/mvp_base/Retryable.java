package com.dratavo.common_uses.mvp_base;

/**
 * Callbacks for a retry prompt: retry or cancel.
 */
public interface Retryable {

    void onRetryCancelled();
    void onRetry();

    /**
     * A retryable load starts; onRetry follows when it ends.
     */
    default void prepareRetry() {
    }

}
