package app.ui2;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers. The two flags record the last state this class asked the keyboard for.
 */
public final class KeyboardUtils {

    private static final String TAG = "KeyboardUtils";

    /** When set, callers log the view tree they work on. */
    public static boolean DEBUG_MODE = false;

    public static boolean isKeyboardOpen;

    public static boolean isKeyboardVisible;

    private KeyboardUtils() {
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Focuses the view and opens the keyboard for it. A null view is ignored.
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = inputMethodManager(view);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        isKeyboardOpen = true;
        isKeyboardVisible = true;
    }

    /**
     * Closes the keyboard of the window the view belongs to. A null view is ignored.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = inputMethodManager(view);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        isKeyboardOpen = false;
        isKeyboardVisible = false;
    }

    /**
     * Closes the keyboard; with keepFocus false the view also gives up its focus.
     */
    public static void closeKeyboard(View view, boolean keepFocus) {
        hideKeyboard(view);
        if (view != null && !keepFocus) {
            view.clearFocus();
        }
    }

    public static void toggleKeyboard(View view) {
        if (isKeyboardOpen) {
            hideKeyboard(view);
        } else {
            showKeyboard(view);
        }
    }

    public static void setKeyboardVisible(View view, boolean visible) {
        if (visible) {
            showKeyboard(view);
        } else {
            hideKeyboard(view);
        }
    }

    public static void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (!visible && view.hasFocus()) {
            hideKeyboard(view);
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the keyboard left open for the view's window, e.g. after the content under it changed.
     */
    public static void applyTo(View view) {
        hideKeyboard(view);
    }

    /**
     * A touch on the view, or on any of its descendants that is not an input field, closes the
     * keyboard.
     */
    public static void setupHideKeyboard(View view) {
        if (view == null) {
            return;
        }
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(v);
                }
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupHideKeyboard(group.getChildAt(i));
            }
        }
    }

    /**
     * A click on the content layout itself closes the keyboard and takes the focus from the field.
     */
    public static void setupContentLayout(View contentLayout) {
        if (contentLayout == null) {
            return;
        }
        contentLayout.setOnClickListener(v -> {
            View focused = v.getRootView().findFocus();
            hideKeyboard(v);
            if (focused != null) {
                focused.clearFocus();
            }
        });
    }

    public static void logView(View view) {
        logView(view, 0);
    }

    private static void logView(View view, int depth) {
        if (view == null) {
            return;
        }
        StringBuilder indent = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            indent.append("  ");
        }
        Log.d(TAG, indent + view.getClass().getSimpleName() + " id=" + view.getId()
                + " visible=" + (view.getVisibility() == View.VISIBLE)
                + " focused=" + view.isFocused()
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                logView(group.getChildAt(i), depth + 1);
            }
        }
    }
}
