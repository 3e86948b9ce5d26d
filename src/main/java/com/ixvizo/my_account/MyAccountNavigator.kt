/*
 * Extension helpers for the account screens: clipboard copying, window touch blocking, fragment
 * stack navigation, plan-driven field visibility and a one-shot query of active subscriptions.
 * Many InputNewDesign helpers assume the input sits in a parent ViewGroup whose child at index 1
 * is a TextView, and hide/show act on the sibling placed right after the input. The billing helper
 * builds a BillingClient, connects only when the returned Observable is subscribed, emits
 * subscription SKUs and closes the connection in doFinally.
 */
@file:JvmName("MyAccountNavigator")

package com.ixvizo.my_account

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ixvizo.base.ScreenViewModel
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.data.entity.UserInfo
import io.reactivex.Observable as l_2
import io.reactivex.ObservableEmitter as m_2
import io.reactivex.android.schedulers.AndroidSchedulers as a_2
import torvalin.DialogUtils

@JvmOverloads
fun String.copyToClipboard(
    activity: Activity,
    message: String = activity.getString(R.string.copied_text_success_message_new_design),
    topMargin: Int = AppUtils.getActionBarHeight(activity)
) {
    val api = this
    AppUtils.copyToClipboard(activity, api)
    DialogUtils.showMessage(activity, null, message, topMargin)
}

/**
 * Copies without showing a message; onCopied may be null and otherwise runs synchronously right
 * after the copy.
 */
fun String.copyToClipboardThen(activity: Activity, onCopied: (() -> Unit)?) {
    val api = this
    AppUtils.copyToClipboard(activity, api)

    onCopied?.invoke()
}

/**
 * last with a predicate throws NoSuchElementException when no fragment is visible, so the result
 * is never null.
 */
fun FragmentActivity.findTopVisibleFragment(): Fragment {
    return this.supportFragmentManager.fragments.last { it.isVisible }
}

// Blocks touch input on the window.
fun FragmentActivity.onRefreshStarted() {
    window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
}

// Restores touch input on the window.
fun FragmentActivity.onRefreshCompleted() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

/**
 * Each call builds a fresh BillingClient with pending purchases enabled. doFinally ends the
 * connection after completion, error or disposal, and both subscription and delivery happen on the
 * main thread.
 */
fun ScreenViewModel.observeActiveSubscriptions(activity: Activity): l_2<String> {
    val billingClient = BillingClient
        .newBuilder(activity)
        .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
        .enablePendingPurchases()
        .build()

    return l_2
        .create<String> { emitter -> queryActivePurchases(billingClient, emitter) }
        .subscribeOn(a_2.mainThread())
        .observeOn(a_2.mainThread())
        .doFinally { endBillingConnection(billingClient) }
}

// Purchase updates are ignored; active subscriptions are queried once connected.
private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

}

/**
 * Results arrive only in onBillingSetupFinished: a non-OK response code emits nothing and neither
 * completes nor errors, an empty or null list errors with IllegalStateException, and otherwise the
 * first SKU of each purchase is emitted.
 */
private fun queryActivePurchases(billingClient: BillingClient, emitter: m_2<String>) =
    billingClient.startConnection(
        object : BillingClientStateListener {

            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val activePurchases =
                        billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList

                    if (activePurchases.isNullOrEmpty()) {
                        emitter.onError(IllegalStateException("No active purchases"))
                    } else {
                        for (purchase in activePurchases) {
                            emitter.onNext(purchase.skus[0])
                            emitter.onComplete()
                        }
                    }
                }
            }
        }
    )

private fun endBillingConnection(billingClient: BillingClient) {
    billingClient.endConnection()
}

/**
 * A parent that is not a ViewGroup, or a child at index 1 that is not a TextView, throws
 * ClassCastException.
 */
val InputNewDesign.fieldTextView
    get() = parent.let { it as ViewGroup }
        .let { it.getChildAt(1) as TextView }

fun InputNewDesign.setFieldVisibilityByPlan(userInfo: UserInfo) {
    when {
        // INVISIBLE hides the label but keeps its layout space, so the form does not shift between
        // plans.
        userInfo.hasPremiumYearly() || userInfo.isAirSlateCloudPlan() -> {
            fieldTextView.visibility = View.INVISIBLE
        }

        else -> {
            fieldTextView.visibility = View.VISIBLE
        }
    }
}

/**
 * If there is no sibling after this input, the exception is printed and only the input itself is
 * hidden.
 */
fun InputNewDesign.hideField() {
    visibility = View.GONE
    val parent = (parent as ViewGroup)
    try {
        parent.get(parent.indexOfChild(this) + 1).visibility = View.GONE
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

fun InputNewDesign.showField() {
    visibility = View.VISIBLE
    val parent = (parent as ViewGroup)
    try {
        parent.get(parent.indexOfChild(this) + 1).visibility = View.VISIBLE
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Verification flags are stored as integers; only the value 1 counts as verified.
 */
val UserInfo.isEmailVerified
    get() = this.userSettings.emailVerified == 1

/**
 * The listener is set even when text is null, and then the current text is kept. Spannable text is
 * assigned as-is so its spans survive; anything else is parsed as HTML.
 */
fun InputNewDesign.setLinkText(listener: View.OnClickListener, text: CharSequence?) {
    fieldTextView.setOnClickListener(listener)
    text?.let {
        if (it is Spannable) {
            fieldTextView.text = it
        } else {
            fieldTextView.text = AppUtils.fromHtmlText(it.toString())
        }
    }
}

val UserInfo.isPhoneVerified
    get() = userSettings.phoneVerified == 1

/**
 * Underlines the label's current text over its whole length, e.g. a 6-character label gets a span
 * from 0 to 6; a SpannableString makes setLinkText keep the span instead of parsing HTML.
 */
fun InputNewDesign.setUnderlinedClickListener(listener: View.OnClickListener) {
    val subscriptionManagement =
        (parent as ViewGroup).getChildAt(1).let { it as TextView }.text
    val ss =
        SpannableString(subscriptionManagement)
    ss.setSpan(UnderlineSpan(), 0, ss.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    setLinkText(listener, ss)
}

/**
 * The class name serves as both tag and back stack name. The flag only chooses replace versus add;
 * the transaction goes on the back stack either way, and pops reuse the same animations.
 */
fun FragmentActivity.showFragment(
    fragment: Fragment,
    id: Int = android.R.id.content,
    addToBackStack: Boolean = false
) {
    supportFragmentManager
        .beginTransaction()
        .setCustomAnimations(
            R.anim.enter_from_bottom,
            R.anim.fade_exit,
            R.anim.enter_from_bottom,
            R.anim.fade_exit
        )
        .run {
            if (addToBackStack) {
                replace(id, fragment, fragment.javaClass.name)
            } else {
                add(id, fragment, fragment.javaClass.name)
            }
        }
        .addToBackStack(fragment.javaClass.name)
        .commit()
}

/**
 * Pops the top visible fragment's child stack when it has entries, otherwise the activity's stack;
 * with an empty activity stack, onBackPressed is called first.
 */
fun Fragment.popBackStackOrExit() {
    val top = requireActivity().findTopVisibleFragment()

    if (top == null || requireActivity().supportFragmentManager.backStackEntryCount == 0) {
        requireActivity().onBackPressed()
    }

    ((if ((top?.childFragmentManager?.backStackEntryCount ?: 0) > 0) top?.childFragmentManager
    else requireActivity().supportFragmentManager) ?: requireActivity().supportFragmentManager)
        .popBackStackImmediate()
}
