/*
 * Holds helpers for the account screens: section visibility, clipboard copying, fragment stacking,
 * pull-to-refresh and blocking touches on the window. Several helpers assume the input's parent
 * view holds its whole section. hideSection and showSection change the sibling right after the
 * input, and pairedButton takes the parent's child at index 1. Both newFragment overloads end in
 * the same transaction builder.
 */
package com.ixvizo.my_account

import android.app.Activity
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.SnackBarNewDesign
import com.ixvizo.ui_elements.setInputText
import com.dratavo.R
import com.dratavo.common_uses.Utils

/**
 * The next sibling is hidden as well; if the input is the last child, the index lookup throws and
 * the error is only logged.
 */
internal fun InputNewDesign.hideSection() {
    visibility = View.GONE
    (parent as ViewGroup).apply {
        try {
            this[indexOfChild(this@hideSection) + 1].visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

internal fun InputNewDesign.showSection() {
    visibility = View.VISIBLE
    (parent as ViewGroup).apply {
        try {
            this[indexOfChild(this@showSection) + 1].visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Shows a positive snackbar after copying, with the message and top margin read from the activity
 * by default.
 */
internal fun String.copyToClipboard(
    activity: Activity,
    message: String = activity.getString(R.string.copied_text_success_message_new_design),
    topMargin: Int = Utils.getToolbarDefaultHeight(activity)
) {
    Utils.copyToClipboard(activity, this)
    SnackBarNewDesign.showPositiveHint(
        activity,
        null,
        message,
        topMargin
    )
}

/**
 * Runs the optional callback instead of showing a snackbar; a call that passes only an activity
 * picks the other overload.
 */
internal fun String.copyToClipboard(
    activity: Activity,
    doOnCopy: (() -> Unit)?
) {
    Utils.copyToClipboard(activity, this)
    doOnCopy?.invoke()
}

internal fun FragmentActivity.newFragment(
    fragmentClass: Class<*>,
    containerId: Int = android.R.id.content
) {
    // The class needs a no-argument constructor, and the cast fails if the class is not a
    // Fragment.
    newFragment(
        fragmentClass.newInstance() as Fragment,
        containerId
    )
}

internal fun FragmentActivity.newFragment(
    fragment: Fragment,
    containerId: Int = android.R.id.content
) {
    // Adds the fragment on top of the container instead of replacing what is there, and uses the
    // class name as both tag and back stack name; commitAllowingStateLoss still commits after the
    // activity state has been saved.
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(
            R.anim.enter_from_bottom,
            R.anim.fade_exit,
            R.anim.enter_from_bottom,
            R.anim.fade_exit
        )
        .add(containerId, fragment, fragment.javaClass.name)
        .addToBackStack(fragment.javaClass.name)
        .commitAllowingStateLoss()

}

internal fun InputNewDesign.setupRealTimeSaveOptions(
    initialValue: String?,
    valueListener: (String) -> Unit,
) {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            valueListener.invoke(s.toString())
        }
    }
    this.editText.removeTextChangedListener(textWatcher)
    // The watcher is attached only after the initial text is set, so that text never reaches
    // valueListener through it.
    this.setInputText(initialValue)
    this.editText.addTextChangedListener(textWatcher)
}

/**
 * With the input at index 0 and a TextView at index 1 of the parent, that TextView is returned;
 * any other layout throws on the cast.
 */
internal fun InputNewDesign.pairedButton() = (parent as ViewGroup).getChildAt(1) as TextView

internal fun InputNewDesign.setClickListenerForPairedButton(
    listener: View.OnClickListener,
    buttonText: CharSequence? = null
) {
    val button = pairedButton()
    button.setOnClickListener(listener)
    buttonText?.let {
        // Spannable text keeps its spans, other text goes through fromHtmlText, and null keeps the
        // button's current text.
        if (buttonText is Spannable)
            button.text = buttonText
        else
            button.text = com.dratavo.common_uses.AppUtils.fromHtmlText(buttonText.toString())
    }
}

/**
 * Underlines the button's current text and passes it on as a Spannable, so it is set unchanged; a
 * call with only a listener resolves to this overload.
 */
internal fun InputNewDesign.setClickListenerForPairedButton(listener: View.OnClickListener) {
    val spannableButtonText = SpannableString(pairedButton().text).also {
        it.setSpan(
            UnderlineSpan(),
            0,
            it.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
    setClickListenerForPairedButton(listener, spannableButtonText)
}

internal fun Fragment.setupRefresh(refreshListener: () -> Unit) {
    with(view) {
        // Does nothing if there is no view or no swipe_container; otherwise it re-enables the
        // layout and stops any spinner still showing.
        this?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.apply {
            isEnabled = true
            isRefreshing = false
            setOnRefreshListener {
                refreshListener.invoke()
            }
        }
    }
}

internal fun FragmentActivity.disableTouches() {
    // The window ignores all touches until enableTouches clears this same flag.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
}

internal fun FragmentActivity.enableTouches() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}
