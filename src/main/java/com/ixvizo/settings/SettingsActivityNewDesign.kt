/*
 * Shows the settings screen: push notifications, biometric login, cache clearing, connected
 * services, auto logout, do not disturb and restoring purchases. View model LiveData and clicks
 * feed private handlers, which call the view model, `PushSettings` or the payment presenter. The
 * presenter calls back through the `PaymentView` methods, and the biometric authenticator calls
 * back through the `FingerprintCallback` methods. `onCreate` wires everything in a fixed order,
 * and `onDestroy` releases the broadcast receiver, the presenter view and the Rx subscriptions
 * that `onCreate` and the restore button set up.
 */
package com.ixvizo.settings

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import torvalin.DialogUtils
import com.DrataVoApplication
import com.android.billingclient.api.SkuDetails
import com.ixvizo.base.BaseToolbarActivity
import com.ixvizo.my_account.showFragment
import com.ixvizo.notifications.CheckUnreadNotificationsViewModelNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.IntentUtils
import com.dratavo.mydocs.data.LoginManager
import com.dratavo.mydocs.dialog.ClearCacheDialogHelper
import com.dratavo.mydocs.notifications.NotificationsActivity
import com.dratavo.mydocs.payment.PaymentPlan
import com.dratavo.mydocs.settings.services.ConnectedServicesActivity
import com.dratavo.mydocs.view.PaymentView
import app.dialog2.ActivityResultKt.registerActivityForResult
import app.dialog2.ActivityResultKt.startActivityWithListeners
import javax.crypto.Cipher
import app.prefs.UserPreferences
import fingerprint2.FingerprintAvailability
import fingerprint2.FingerprintCallback
import app.dialog3.CustomDialog
import app.dialog3.DialogManager
import app.payment.plans.PlanRepository
import app.ui2.PushSettings
import fingerprint3.BiometricAuthenticator
import fingerprint3.BiometricHelper
import app.autologout.ui.AutoLogoutFragment
import app.donotdisturb.DoNotDisturbFragment
import app.mydocs.presenter.PaymentPresenter

class SettingsActivityNewDesign : BaseToolbarActivity<SettingsViewModelNewDesign>(), PaymentView, FingerprintCallback {
    private lateinit var notificationsUpdateBroadcastReceiver: BroadcastReceiver
    private lateinit var checkUnreadViewModel: CheckUnreadNotificationsViewModelNewDesign
    private lateinit var yearlyPlans: List<PaymentPlan>
    private lateinit var monthlyPlans: List<PaymentPlan>
    /**
     * Holds every restore-purchase subscription. Each click on the restore row adds one more, and
     * all are disposed together in `onDestroy`.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Runs when the notifications screen, started with request code 78, returns. Only `RESULT_OK`
     * triggers a new unread check, which refreshes the toolbar badge.
     */
    private val notificationsResultLauncher =
        registerActivityForResult(this) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                checkUnreadViewModel.checkUnreadNotifications()
        }
    private lateinit var paymentPresenter: PaymentPresenter
    /**
     * On `RESULT_OK` from a billing flow, passes request code 1 to the view model. Other result
     * codes are ignored.
     */
    private val billingResultLauncher = registerActivityForResult(this) { result ->
        if (result.resultCode == Activity.RESULT_OK)
            viewModel.onActivityResult(1)
    }
    /**
     * Every toolbar menu click opens the notifications screen with request code 78. Returning true
     * tells the toolbar the click was handled.
     */
    private val notificationsMenuClickListener = Toolbar.OnMenuItemClickListener {
        startActivityWithListeners(this, NotificationsActivity.createIntent(this), 78)
        true
    }

    /**
     * Keys are request codes matched to launchers: 78 is the code passed by the notifications menu
     * listener, and 1 is the code the billing launcher reports. The base class reads this map
     * through `getOnActivityResultListeners`.
     */
    private val activityResultListeners = hashMapOf(
        78 to notificationsResultLauncher,
        1 to billingResultLauncher
    )
    
    /**
     * These view properties are getters, so every read runs `findViewById` again instead of
     * caching the view.
     */
    private val autoLogoutView
        get() = findViewById<TextView>(R.id.auto_logout)
    private val biometricLoginSwitcher
        get() = findViewById<SwitchCompat>(R.id.biometric_login_switcher)
    private val biometricLoginSwitcherContainer
        get() = findViewById<LinearLayoutCompat>(R.id.biometric_login_switcher_container)
    private val clearCacheView
        get() = findViewById<TextView>(R.id.clear_cache)
    private val connectedServicesView
        get() = findViewById<TextView>(R.id.connected_services)
    private val doNotDisturbView
        get() = findViewById<TextView>(R.id.do_not_disturb)
    private val pushNotificationsSwitcher
        get() = findViewById<SwitchCompat>(R.id.push_notifications_switcher)
    private val restorePurchasesView
        get() = findViewById<TextView>(R.id.restore_purchases)
    private fun setupPayment() {
        val userData = UserPreferences.getInstance(DrataVoApplication.getAppContext()).getUserInfo()
        // Trial status counts as true if either the regular trial or the native trial flag is set.
        // That value is used for the presenter and for both plan lists.
        val withTrial = userData.isWithTrial(DrataVoApplication.getAppContext()) || userData.isInNativeTrial()
        paymentPresenter = PaymentPresenter(withTrial)
        // The view is attached before `endConnection` is called, and the plan lists are built from
        // the same paid and trial flags.
        paymentPresenter.attachView(this)
        paymentPresenter.endConnection()
        yearlyPlans = PlanRepository.yearlyPlans(userData.isPaid, withTrial)
        monthlyPlans = PlanRepository.monthlyPlans(userData.isPaid, withTrial)

        // Each tap first asks whether a purchase exists. True leads to `restorePurchase`, false
        // shows the "no purchases" message, and an error is only logged.
        restorePurchasesView.setOnClickListener {
            val checkPurchaseDisposable = paymentPresenter.createCheckPurchaseObservable()
                .subscribe(
                    { hasPurchase ->
                        onPurchaseCheckResult(hasPurchase)
                    },
                    { throwable ->
                        onPurchaseCheckError(throwable)
                    }
                )
            disposables.add(checkPurchaseDisposable)
        }
    }

    private fun onPurchaseCheckResult(hasPurchase: Boolean) {
        if (hasPurchase) {
            paymentPresenter.restorePurchase()
        } else {
            // The message is placed using `getMessageTopMargin`, the same placement used for the
            // other payment messages on this screen.
            onError(getString(R.string.you_have_no_purchases), getMessageTopMargin())
        }
    }

    private fun onPurchaseCheckError(throwable: Throwable) {
        Log.e("hasPurchase", throwable.message.toString())
    }

    private fun onConnectedServicesClick(view: View) {
        viewModel.trackEvent("settings_main", "connected_services")
        startActivity(ConnectedServicesActivity.createIntent(this))
    }

    private fun onAutoLogoutClick(view: View) {
        viewModel.trackEvent("settings_main", "auto_logout")
        showFragment(AutoLogoutFragment())
    }

    private fun onDoNotDisturbClick(view: View) {
        viewModel.trackEvent("settings_main", "do_not_disturb")
        showFragment(DoNotDisturbFragment())
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_settings_new_design
    }

    override fun getMenuResId(): Int {
        return R.menu.single_notification_menu_new_design
    }

    override fun getTitleResId(): Int {
        return R.string.settings_activity_title_new_design
    }

    override fun getNavigationIconResId(): Int {
        return R.drawable.back_button_white_new_design
    }

    override fun getNavigationListener(): (View) -> Unit {
        return { onBackPressed() }
    }

    override fun getMenuItemListener(): Toolbar.OnMenuItemClickListener {
        return notificationsMenuClickListener
    }

    override fun getOnActivityResultListeners(): Map<Int, ActivityResultLauncher<Intent>> {
        return activityResultListeners
    }

    /**
     * A non-empty back stack means an auto logout or do not disturb fragment is on top, so it gets
     * the dark style with the background color. The bare settings list gets the light style with
     * the main color.
     */
    private fun updateStatusBarStyle() {
        if (supportFragmentManager.backStackEntryCount > 0)
            setStatusBarDarkStyle(ContextCompat.getColor(this, R.color.main_background_color_new_design))
        else
            setStatusBarLightStyle(ContextCompat.getColor(this, R.color.dratavo_main_color_new_design))
    }

    private fun onHasUnreadNotifications(it: Boolean) {
        toolbarController.setNotificationsUnread(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These subscriptions connect view model events to the biometric switch state, the
        // biometric prompt and the cache deletion.
        with(viewModel) {
            subscribeToLifecycle(biometricLoginState, ::onBiometricLoginStateChanged)
            subscribeToLifecycle(biometricDialog, ::showBiometricDialog)
            subscribeToLifecycle(clearCache, ::onClearCacheDone)
        }

        // Turns off pull-to-refresh on this screen.
        with(refreshSwipe) {
            isEnabled = false
        }

        // The stored per-user value is set before the listener is attached, so the initial state
        // is neither written back nor tracked.
        pushNotificationsSwitcher.apply {
            isChecked = PushSettings.isPushEnabled(applicationContext, viewModel.getUserId())
            setOnCheckedChangeListener(::onPushSwitchChanged)
        }
        biometricLoginSwitcher.setOnCheckedChangeListener(::onFingerprintSwitchChanged)
        clearCacheView.setOnClickListener(::onClearCacheClick)
        connectedServicesView.setOnClickListener(::onConnectedServicesClick)
        autoLogoutView.setOnClickListener(::onAutoLogoutClick)
        doNotDisturbView.setOnClickListener(::onDoNotDisturbClick)
        // Hide the biometric login row and the view right after it when biometric login can't be used
        if (!FingerprintAvailability.isHardwareDetected(this) && !AppUtils.isNewDesign(this) ||
            AppUtils.isNewDesign(this) && !BiometricHelper.canAuthenticate(this) ||
            (TextUtils.isEmpty(viewModel.getLogin()) && !AppUtils.isNewDesign(this)) ||
            (!LoginManager.isStoredEmailEqualToLastEmail() && !AppUtils.isNewDesign(this))
        ) {
            // The row after the container is hidden too, found as the next child of the same
            // parent. Because `&&` binds tighter than `||`, hiding happens in four cases: old
            // design with no fingerprint hardware, new design where `canAuthenticate` fails, old
            // design with an empty login, or old design where the stored email differs from the
            // last one. For example, on the new design with `canAuthenticate` true, every clause
            // is false and both views stay visible.
            biometricLoginSwitcherContainer.visibility = View.GONE
            (biometricLoginSwitcherContainer.parent as ViewGroup)
                .getChildAt(
                    (biometricLoginSwitcherContainer.parent as ViewGroup)
                        .indexOfChild(biometricLoginSwitcherContainer) + 1
                ).visibility = View.GONE
        }

        // Keeps the status bar style in step with fragments being pushed or popped.
        supportFragmentManager.addOnBackStackChangedListener {
            updateStatusBarStyle()
        }

        checkUnreadViewModel = CheckUnreadNotificationsViewModelNewDesign.Companion.create(
            this.viewModelStore,
            this,
            savedInstanceState
        )
        // The unread state is checked once at start. The badge then follows
        // `hasUnreadNotifications` for the life of the activity.
        checkUnreadViewModel.checkUnreadNotifications()
        subscribeToLifecycle(checkUnreadViewModel.hasUnreadNotifications, ::onHasUnreadNotifications)
        notificationsUpdateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Any local broadcast with the notifications action triggers a new check with
                // these arguments.
                checkUnreadViewModel.checkUnreadNotifications(true, 2)
            }
        }
        // Registered on the application-context `LocalBroadcastManager`. `onDestroy` must
        // unregister through the same instance.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(notificationsUpdateBroadcastReceiver, IntentFilter(
            "com.dratavo.notifications"))

        // This runs last in onCreate, so paymentPresenter, yearlyPlans and monthlyPlans are only
        // ready after this point. onDestroy, onReceiptVerified and showSkuDetails all rely on
        // them being set.
        setupPayment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the receiver, presenter and disposables that `onCreate` set up. All three lateinit
        // or owned values must be ready by this point.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(notificationsUpdateBroadcastReceiver)
        paymentPresenter.detachView()
        disposables.dispose()
    }

    private fun onBiometricLoginStateChanged(isChecked: Boolean) {
        biometricLoginSwitcher.apply {
            // The view model's state is applied to the switch, and `onFingerprintToggled` then
            // becomes its listener. It forwards to `onFingerprintChanged`, just like the listener
            // set in `onCreate`.
            this.isChecked = isChecked
            setOnCheckedChangeListener(::onFingerprintToggled)
        }
    }

    private fun onFingerprintToggled(buttonView: CompoundButton, newFingerprintState: Boolean) {
        viewModel.onFingerprintChanged(newFingerprintState)
    }

    private fun showBiometricDialog(dialog: Any?) {
        // The authenticator reports back through this activity's `FingerprintCallback` methods.
        // The trailing lambda turns the switch off again.
        val authenticator = BiometricAuthenticator(this)
        authenticator.attachActivity(this)
        authenticator.authenticate(
            this, getString(R.string.cancel),
            true
        ) { biometricLoginSwitcher.isChecked = false }
    }

    private fun onClearCacheDone(result: Any?) {
        // Runs when the view model emits on `clearCache`: the whole cache directory is deleted
        // before the success message appears.
        AppUtils.deleteRecursively(cacheDir)
        onSuccessOperation(R.string.settings_clear_cache_done)
    }

    private fun onPushSwitchChanged(btn: CompoundButton, b: Boolean) {
        PushSettings.setPushEnabled(applicationContext, viewModel.getUserId(), b)
        // Both the per-user setting and the analytics event use the new value, for example
        // "push_switch_false".
        viewModel.trackEvent("settings_main", "push_switch_" + b)
    }

    private fun onFingerprintSwitchChanged(buttonView: CompoundButton, newFingerprintState: Boolean) {
        viewModel.onFingerprintChanged(newFingerprintState)
    }

    private fun onClearCacheClick(view: View) {
        viewModel.trackEvent("settings_main", "clear_cache")
        // Only opens the confirmation dialog. The actual deletion happens in `onClearCacheDone`.
        ClearCacheDialogHelper.showClearCacheDialog(
            this,
            supportFragmentManager
        )
    }

    override fun onFailure() {
        Log.e("FINGER", "onAuthenticationFailed")
    }

    override fun onHelp(helpMsgId: CharSequence?) {
        Log.e("FINGER", "onAuthenticationHelp$helpMsgId")
    }

    override fun onReceiptVerified(restored: Boolean, sku: String?) {
        // Looks up the SKU in both the yearly and monthly plans. If no plan matches, nothing is
        // tracked.
        val product = paymentPresenter.findProductInArrays(sku, yearlyPlans.toTypedArray(), monthlyPlans.toTypedArray())
        if (product != null)
            paymentPresenter.trackSubscription(product)
    }

    override fun showReceiptUsedByAnotherUser() {
        onError(getString(R.string.receipt_used_by_another_user), getMessageTopMargin())
    }

    override fun close() {
        // The current purchase is cleared before the "purchase restored" message is shown.
        paymentPresenter.clearCurrentPurchase()
        DialogUtils.showMessage(
            this,
            null,
            getString(R.string.purchase_restored),
            getMessageTopMargin(),
            null
        )
    }

    override fun getModel(): Any {
        return DrataVoApplication.appComponent.apiHelper
    }

    override fun showSkuDetails(skuList: List<SkuDetails>) {
        // Both plan lists were built in `setupPayment`. They are updated here with the store's SKU
        // details.
        PlanRepository.applySkuDetails(yearlyPlans, skuList)
        PlanRepository.applySkuDetails(monthlyPlans, skuList)
    }

    override fun onAuthenticated(login: String?, password: String?, cipher: Cipher) {
        // A successful authentication turns the switch on and passes the cipher to the view model
        // to save the biometric login.
        biometricLoginSwitcher.isChecked = true
        viewModel.saveFingerprintLogin(cipher)
    }

    override fun onPasswordNeeded() {
        Log.e("FINGER", "onNewFingerprintEnrolled")
    }

    override fun onCanceled(dialogId: Int) {
        // Cancelling a dialog is handled like a negative click on the view model side.
        super.onCanceled(dialogId)
        viewModel.onNegativeClick(dialogId)
    }

    override fun onClickPositive(extra: Any?, dialogId: Int) {
        super.onClickPositive(extra, dialogId)
        viewModel.onClickPositive(dialogId, extra)
        // For this dialog id, the positive-button result is also passed to the do not disturb
        // fragment's time label. The lookup uses the fragment's class-name tag and is skipped when
        // no such fragment is found.
        if (dialogId == 3345678) {
            (supportFragmentManager.findFragmentByTag(DoNotDisturbFragment::class.java.name) as DoNotDisturbFragment?)?.updateTimeLabel(extra)
        }
        // 333311 is the id of the "cannot open billing page" dialog from `showLoadError`. Its
        // positive button opens the Play Store and closes this screen.
        if (dialogId == 333311) {
            IntentUtils.openPlayStore(
                this,
                "com.dratavo",
                ""
            )
            finish()
        }
    }

    override fun onNegativeClick(dialogId: Int) {
        super.onNegativeClick(dialogId)
        viewModel.onNegativeClick(dialogId)
        // The negative button of the same billing-error dialog also closes the screen, so either
        // choice leaves settings.
        if (dialogId == 333311) {
            finish()
        }
    }

    override fun onError2(error: CharSequence?) {
        // Any biometric error resets the switch. The message is shown only when it differs from
        // the cancel label given to `authenticate`. For example, an error text equal to that
        // cancel string is silent, while any other text is shown.
        biometricLoginSwitcher.isChecked = false
        if (getString(R.string.cancel) != error.toString())
            onError(error.toString())
    }

    override fun showLoadError() {
        // The dialog uses id 333311, which `onClickPositive` and `onNegativeClick` check to decide
        // between opening the Play Store and finishing.
        DialogManager.showDialog(
            supportFragmentManager,
            CustomDialog.newInstance(
                getString(R.string.cannot_open_billing_page),
                getString(R.string.cannot_open_billing_page_description),
                getString(R.string.go_to_play_store),
                getString(R.string.cancel),
                333311
            ),
            "CannotOpenBillingPage"
        )
    }
}
