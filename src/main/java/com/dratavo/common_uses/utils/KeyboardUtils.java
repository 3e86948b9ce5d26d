package com.dratavo.common_uses.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {

    /**
     * Whether the soft keyboard is on screen, kept up to date by the screens that watch the
     * layout (the editor's keyboard manager).
     */
    public static boolean isKeyboardVisible;

    private KeyboardUtils() {
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        hideKeyboard(view, true);
    }

    /**
     * @param clearFocus also takes the focus away from the view
     */
    public static void hideKeyboard(View view, boolean clearFocus) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (clearFocus) {
            view.clearFocus();
        }
    }

    /**
     * A tap on the view closes the keyboard.
     */
    public static void makeViewClickKeyboardCloseable(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(KeyboardUtils::hideKeyboard);
    }

    /**
     * Height of the part of the window the soft keyboard covers now, 0 when it is closed.
     */
    public static int getKeyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visibleFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        int covered = decorView.getRootView().getHeight() - visibleFrame.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                covered -= insets.getStableInsetBottom();
            }
        }
        return Math.max(0, covered);
    }
}
