/*
 * Assigns the fragment's package-private presenter field directly.
 */
package com.dratavo.mydocs.ratebox;

public final class RateBoxInjector {

    public static void injectPresenter(RateBoxDialogFragment fragment, RateBoxPresenter presenter) {
        fragment.presenter = presenter;
    }
}
