/*
 * Each show method forwards to SnackBarNewDesign or CustomDialog, so callers choose a style by the
 * method they call. The @JvmOverloads variants let Java omit the trailing offset and callback. The
 * Snackbar-named variants require both, and the link messages pass no callback. showHint copies a
 * SnackbarConfig, as made by createConfig, onto the library's hint settings before showing.
 */
package torvalin

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dratavo.R
import com.dratavo.common_uses.dialog.CustomDialog
import com.google.android.material.snackbar.Snackbar
import com.ixvizo.ui_elements.SnackBarNewDesign

/**
 * Messages of the new-design screens: snack bars at a given offset from the top, hints built from a
 * SnackbarConfig, and the one-button error dialog.
 */
object DialogUtils {

    /**
     * Java sees three overloads: one without the offset and callback, one without the callback,
     * and one with both. The defaults are offset 0 and no callback.
     */
    @JvmStatic
    @JvmOverloads
    fun showMessage(activity: Activity, title: String?, message: String, topMargin: Int = 0, callback: Snackbar.Callback? = null) {
        SnackBarNewDesign.showInfo(activity, title, message, topMargin, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun showError(activity: Activity, title: String?, message: String, topMargin: Int = 0, callback: Snackbar.Callback? = null) {
        SnackBarNewDesign.showError(activity, title, message, topMargin, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun showSuccess(activity: Activity, title: String?, message: String, topMargin: Int = 0, callback: Snackbar.Callback? = null) {
        SnackBarNewDesign.showSuccess(activity, title, message, topMargin, callback)
    }

    /** The button text of an alert stands as its title. */
    @JvmStatic
    @JvmOverloads
    fun showAlert(activity: Activity, text: String, buttonTextId: String? = null, topOffset: Int = 0, dismissCallback: Snackbar.Callback? = null) {
        // buttonTextId defaults to null and then reaches showAlert as a null title.
        SnackBarNewDesign.showAlert(activity, buttonTextId, text, topOffset, dismissCallback)
    }

    /**
     * Same call as showError but without defaults, so Java must pass the offset and a callback
     * that may be null.
     */
    @JvmStatic
    fun showErrorSnackbar(activity: Activity, title: String?, message: String, topMargin: Int, callback: Snackbar.Callback?) {
        SnackBarNewDesign.showError(activity, title, message, topMargin, callback)
    }

    @JvmStatic
    fun showSuccessSnackbar(activity: Activity, title: String?, message: String, topMargin: Int, callback: Snackbar.Callback?) {
        SnackBarNewDesign.showSuccess(activity, title, message, topMargin, callback)
    }

    @JvmStatic
    fun showLinkCopiedMessage(activity: Activity, title: String?, message: String, topMargin: Int) {
        // No callback is passed, so the caller is not told when this bar closes.
        SnackBarNewDesign.showSuccess(activity, title, message, topMargin)
    }

    @JvmStatic
    fun showLinkDeactivatedMessage(activity: Activity, title: String?, message: String, topMargin: Int) {
        SnackBarNewDesign.showInfo(activity, title, message, topMargin)
    }

    /** One-button error dialog whose button reports back under requestCode. */
    @JvmStatic
    fun showErrorDialog(activity: FragmentActivity, title: String?, errorMessage: String, requestCode: Int) {
        // The button label is the app's OK string, and the fragment is added with the dialog's
        // class name as its tag.
        CustomDialog.newInstance(title, errorMessage, activity.getString(R.string.ok), requestCode)
            .show(activity.supportFragmentManager, CustomDialog::class.java.name)
    }

    @JvmStatic
    fun createConfig(): SnackbarConfig = SnackbarConfig()

    /**
     * A hint at yPosition from the top: the config's action icon is the start icon and its content
     * colour the text colour.
     */
    @JvmStatic
    fun showHint(activity: Activity, message: String, yPosition: Int, config: SnackbarConfig) {
        // Starts from the library's hint settings, then sets each listed field from the config,
        // even where the config left that field at its own default.
        val settings = SnackBarNewDesign.getHintSettings()
        settings.backgroundDrawable = config.backgroundDrawable
        settings.backgroundColor = config.backgroundColor
        settings.startIcon = config.actionIcon
        settings.textColor = config.contentColor
        settings.startMargin = config.startMargin
        settings.endMargin = config.endMargin
        settings.bottomMargin = config.bottomMargin
        settings.duration = config.duration
        settings.callback = config.callback
        SnackBarNewDesign.show(activity, message, yPosition, settings)
    }
}
