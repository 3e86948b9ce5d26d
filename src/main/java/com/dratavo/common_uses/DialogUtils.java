/*
 * Routes every loading call through loaderOf. A null or finishing activity, or one without a
 * loader, turns each call into a no-op.
 */
package com.dratavo.common_uses;

import com.dratavo.common_uses.mvp_base.BaseLoader;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;

/**
 * Shows and hides the loading indicator of a BaseMvpActivity (its BaseLoader). Each show call is
 * balanced by one dismiss call.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows the loading indicator, with the message when one is given.
     */
    public static void showLoading(BaseMvpActivity activity, String message) {
        BaseLoader loader = loaderOf(activity);
        if (loader == null) {
            return;
        }
        // Shows first, then sets the message. With a null message, the loader's current message is
        // left as it is.
        loader.show();
        if (message != null) {
            loader.setProgressMessage(message);
        }
    }

    /**
     * showDialog and showProgressDialog both call showLoading without a message.
     */
    public static void showDialog(BaseMvpActivity activity) {
        showLoading(activity, null);
    }

    public static void showProgressDialog(BaseMvpActivity activity) {
        showLoading(activity, null);
    }

    public static void showLoadingProgress(BaseMvpActivity activity, String message) {
        showLoading(activity, message);
    }

    /**
     * Changes the loader's text without calling show.
     */
    public static void setLoadingMessage(BaseMvpActivity activity, String message) {
        BaseLoader loader = loaderOf(activity);
        if (loader != null) {
            loader.setProgressMessage(message);
        }
    }

    public static void dismissLoading(BaseMvpActivity activity) {
        BaseLoader loader = loaderOf(activity);
        if (loader != null) {
            loader.hide();
        }
    }

    /**
     * Same as dismissLoading.
     */
    public static void hideProgressDialog(BaseMvpActivity activity) {
        dismissLoading(activity);
    }

    private static BaseLoader loaderOf(BaseMvpActivity activity) {
        // isFinishing keeps these calls from touching the loader of an activity that is being
        // closed.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity.getBaseLoader();
    }
}
