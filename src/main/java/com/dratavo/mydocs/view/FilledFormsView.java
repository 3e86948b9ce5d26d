package com.dratavo.mydocs.view;

/**
 * Splash and offline states for the filled forms screen.
 */
public interface FilledFormsView {
    void showSplash();

    void hideSplash();

    void showOffline();
}
