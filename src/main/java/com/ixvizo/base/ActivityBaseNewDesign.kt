/*
 * Abstract base activity that creates a screen view model and a shared projects-actions view model
 * in onCreate, then routes their LiveData outputs (errors, alerts, loader state, success messages,
 * navigation, dialogs, web pages, back presses and document unlock requests) to overridable UI
 * handlers. Every subscription goes through a LifecycleSubscriptions holder built in onCreate and
 * disposed in onDestroy, so subscribing before onCreate has run fails. Messages are shown through
 * DialogUtils with one shared dismiss callback, and heavier errors open dialogs through
 * DialogManager. Unlocking a protected document runs as a loop: a password dialog is shown, its
 * positive click with request code 134 sends the password to the projects view model, and the
 * returned status either closes the dialog or shows an error in it.
 */
package com.ixvizo.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import torvalin.DialogUtils
import torvalin.LabelPair
import com.google.android.material.snackbar.Snackbar
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign
import com.ixvizo.my_account.onRefreshCompleted
import com.ixvizo.my_account.onRefreshStarted
import com.ixvizo.my_docs.ProjectsActionsViewModelNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppDataCleaner
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.FontLoader
import com.dratavo.common_uses.PermissionHelper
import com.dratavo.common_uses.mvp_base.BaseLoader
import com.dratavo.common_uses.mvp_base.BaseMvpActivity
import com.dratavo.editor.activity.WebSiteActivity
import com.dalreza.login_screen.LoginActivity
import app.dialog2.ActivityResultListenerHost
import app.dialog2.ActivityResultKt.startActivityWithListeners
import app.dialog3.AlertDialogFragment
import app.dialog3.DialogManager
import com.ixvizo.LiveDataEvent as Event
import com.ixvizo.LiveDataEventObserver as EventObserver
import app.dialog.password.PasswordProtectedDialog
import app.bottommenu.DialogConfig
import kotlin.properties.Delegates

abstract class ActivityBaseNewDesign<T : ScreenViewModel> : BaseMvpActivity(),
    ActivityResultListenerHost, FontLoader {

    /**
     * Assigned once in onCreate from createViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: T
        private set

    /**
     * Builds the view model factory and holds the model returned by getModel.
     */
    private lateinit var viewModelFactoryDelegate: DefaultViewModelFactoryDelegate

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it.
     */
    protected var projectsActionsViewModel: ProjectsActionsViewModelNewDesign by Delegates.notNull()
        private set

    /**
     * Owns every LiveData subscription made through subscribeToLifecycle; created in onCreate and
     * disposed in onDestroy.
     */
    private lateinit var lifecycleOwnerSubscriptionsDisposable: LifecycleSubscriptions

    /**
     * Created on first use, either by a permission request or by onRequestPermissionsResult
     * forwarding a result to it.
     */
    private val permissionRequestHandler: PermissionHelper by lazy { PermissionHelper(this) }

    /**
     * A single instance is passed to every alert, error and success message this activity shows.
     */
    private val snackBarCallback: SnackbarDismissCallback by lazy {
        SnackbarDismissCallback(this)
    }

    /**
     * No launchers are registered by default; subclasses override this to map request codes to
     * launchers.
     */
    override fun getOnActivityResultListeners(): Map<Int, ActivityResultLauncher<Intent>> = emptyMap()

    /**
     * Turns bits on by OR-ing them in and off by AND-ing with their inverse, then writes the
     * attributes back so the window applies them; for example, flags 0b0101 with bits 0b0100
     * turned off become 0b0001.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * Drops all subscriptions at once; protected so a subclass can stop observing before
     * onDestroy.
     */
    protected fun clearLifecycleFromSubscribers() {
        lifecycleOwnerSubscriptionsDisposable.dispose()
    }

    /**
     * The factory is passed as a lambda, so it is built from savedInstanceState only when the
     * delegate invokes it; the cast to T is unchecked.
     */
    open fun createViewModel(savedInstanceState: Bundle?): T {
        return viewModelFactoryDelegate.createViewModel(this, { getViewModelFactory(savedInstanceState) }) as T
    }

    /**
     * Defers block until the view reports a global layout pass, when its size and position are
     * known.
     */
    fun doWhenUiIsReady(view: View, block: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(OnceLayoutListener(view, block))
    }

    /**
     * Uses the same class-name tag that showProtectedPasswordDocumentDialog shows the dialog
     * under; returns null if it is not shown or has another type.
     */
    protected fun findProtectedPasswordDocumentDialog(): PasswordProtectedDialog? {
        return supportFragmentManager.findFragmentByTag(
            PasswordProtectedDialog::class.java.name
        ) as? PasswordProtectedDialog
    }

    /**
     * Defaults to the Y position of the topLayout view; layouts without that view need to override
     * this.
     */
    protected open fun getMessageTopMargin(): Int {
        return AppUtils.getViewY(findViewById(R.id.topLayout))
    }

    open fun getModel(): Any? {
        return viewModelFactoryDelegate.model
    }

    open fun getViewModelFactory(savedInstanceState: Bundle?): androidx.lifecycle.AbstractSavedStateViewModelFactory {
        return viewModelFactoryDelegate.getViewModelFactory(
            this,
            savedInstanceState,
            GetModelFunction(this)
        )
    }

    /**
     * This controller backs showLoading, dismissLoading and showProgress.
     */
    override fun initBaseLoader(): BaseLoader {
        return LoadingDialogController(this)
    }

    fun launchPayment() = viewModel.launchPayment()

    fun launchSettings() = viewModel.launchSettings()

    open fun logout(withErrorBar: Boolean) {
        viewModel.logout(withErrorBar)
    }

    /**
     * A Pair carries an optional button text as first and the message as second; for Pair("retry",
     * "Saved") the text is "Saved" and the button "retry". A plain String has no button, and any
     * other type shows an empty text.
     */
    protected open fun onAlert(any: Any, messageTopMargin: Int = 0) {
        val text = when (any) {
            is Pair<*, *> -> any.second as String
            is String -> any
            else -> ""
        }
        val buttonId = (any as? Pair<*, *>)?.first as? String
        DialogUtils.showAlert(
            activity = this,
            text = text,
            buttonTextId = buttonId,
            topOffset = messageTopMargin,
            dismissCallback = snackBarCallback
        )
    }

    /**
     * While the verify-code fragment is present it takes the back press and the default handling
     * is skipped.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag(VerifyCodeFragmentNewDesign::class.java.name) != null) {
            (supportFragmentManager.findFragmentByTag(
                VerifyCodeFragmentNewDesign::class.java.name
            ) as VerifyCodeFragmentNewDesign<*>)
                .onBackPressed()
            return
        }
        super.onBackPressed()
        // After the default back handling, the fragment in the content container and this activity
        // are resumed again by hand.
        supportFragmentManager.findFragmentById(android.R.id.content)?.onResume()
        onResume()
    }

    /**
     * Code 456789 belongs to the verify-code flow and needs that fragment attached, since the cast
     * is non-null; code 134 carries the password dialog's input.
     */
    override fun onClickPositive(dialogTag: Any?, requestCode: Int) {
        super.onClickPositive(dialogTag, requestCode)
        if (requestCode == 456789) {
            val fragment =
                supportFragmentManager.findFragmentByTag(VerifyCodeFragmentNewDesign::class.java.name) as VerifyCodeFragmentNewDesign<*>
            val dialogAlert = supportFragmentManager.findFragmentByTag(
                AlertDialogFragment::class.java.name
            ) as DialogFragment?
            if (dialogAlert != null) {
                // The alert is closed before the mail app opens; dismissAllowingStateLoss avoids
                // an exception if state was already saved.
                dialogAlert.dismissAllowingStateLoss()
            }

            fragment.openMailApp()
        }
        if (requestCode == 134) {
            processPinForProtectedDocument(dialogTag)
        }
    }

    /**
     * Connection changes are only forwarded to the view model, which decides how the screen
     * reacts.
     */
    override fun onConnectionLost() {
        viewModel.setHasConnection(false)
    }

    override fun onConnectionSuccess() {
        viewModel.setHasConnection(true)
    }

    /**
     * Order matters: subscribeToViewModel reads both view models and the subscription holder, so
     * it must run after all three are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactoryDelegate = DefaultViewModelFactoryDelegate()
        lifecycleOwnerSubscriptionsDisposable = LifecycleSubscriptions(this)
        viewModel = createViewModel(savedInstanceState)
        projectsActionsViewModel = ProjectsActionsViewModelNewDesign.create(
            viewModelStore, this, savedInstanceState
        )
        subscribeToViewModel()
    }

    override fun onDestroy() {
        // Subscriptions are disposed before super.onDestroy so no observer fires during teardown.
        clearLifecycleFromSubscribers()
        super.onDestroy()
    }

    /**
     * Maps error payloads to UI: an empty String or the social login error opens the
     * contact-support dialog, "timeout" becomes the localized timeout text, an Int is a string
     * resource, and a Pair(String, Bundle) opens an error dialog with those args unless
     * TAG_SSL_SUPPORT is true. Payloads of other types are ignored.
     */
    open fun onError(any: Any, messageTopMargin: Int = 0) {
        when (any) {
            is String -> {
                if (any.isEmpty() || any == getString(R.string.social_login_error)) {
                    DialogManager.showDefaultContactSupportDialog(
                        supportFragmentManager, this@ActivityBaseNewDesign
                    )
                } else {
                    val finalMessage = if (any == "timeout") {
                        getString(R.string.timeout_error_text_new_design)
                    } else {
                        any
                    }
                    DialogUtils.showError(
                        this@ActivityBaseNewDesign,
                        null,
                        finalMessage,
                        messageTopMargin,
                        snackBarCallback
                    )
                }
            }

            is Int -> {
                DialogUtils.showError(
                    this@ActivityBaseNewDesign,
                    null,
                    getString(any),
                    messageTopMargin,
                    snackBarCallback
                )
            }

            is Pair<*, *> -> {
                val args = any.second as Bundle
                if (args.getBoolean(
                        "TAG_SSL_SUPPORT",
                        false
                    )
                ) {
                    dismissLoading()
                    DialogManager.showSecondaryContactSupportDialog(
                        supportFragmentManager, this@ActivityBaseNewDesign
                    )
                } else {
                    DialogManager.showErrorMessageWithArgs(
                        supportFragmentManager, this@ActivityBaseNewDesign,
                        any.first as String,
                        args,
                        getString(R.string.dialog_error_header_default)
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Temporary files are cleared on every pause, not only when the activity finishes.
        AppDataCleaner.clearTemporaryFiles(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper matches the result to its pending request and runs the granted or denied
        // callback.
        permissionRequestHandler.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so the view model writes its state into the same bundle the activity
        // saved into.
        viewModel.onSaveInstanceState(outState)
    }

    /**
     * Empty by default; subclasses override it to react when a shown message is dismissed.
     */
    internal open fun onSnackBarDismiss(snackbar: Snackbar?, topOffset: Int) {
    }

    /**
     * DialogContent opens a dialog and nothing else is shown. A String or string resource becomes
     * the message, and a LabelPair supplies both title and subtitle; an empty message or any other
     * type shows nothing.
     */
    protected open fun onSuccessOperation(it: Any, topMargin: Int = 0) {
        if (it is DialogConfig.DialogBuilder.DialogContent) {
            DialogConfig.show(this, it)
            return
        }

        var message = if (it is String) it else null
        var title: String? = null

        if (it is Int) {
            message = getString(it)
        }

        if (it is LabelPair) {
            message = it.subtitle
            title = it.title
        }

        if (!message.isNullOrEmpty()) {
            DialogUtils.showSuccess(
                this,
                title,
                message,
                topMargin,
                snackBarCallback
            )
        }
    }

    protected open fun onUserUnauthorized(any: Any) {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back does not return to signed-in screens.
        startActivity(getLoginIntent(this, any))
        finishAffinity()
    }

    protected open fun openActivity(intent: Intent) {
        // A RequestCodeIntent wraps the real intent so it can be launched with its request code
        // and any registered result listeners.
        if (intent is ScreenViewModel.RequestCodeIntent) {
            startActivityWithListeners(this, intent.parentIntent, intent.requestCode)
            return
        }
        startActivity(intent)
    }

    protected open fun openWebPage(intent: ScreenViewModel.WebIntent) {
        // The title is either a string resource id or a String; any other type throws
        // ClassCastException.
        val title =
            if (intent.title is Int) getString(intent.title as Int) else intent.title as String
        // A request code of -90 means no result is expected, so a plain startActivity is used and
        // this activity finishes right after launching the web page; otherwise it stays to
        // receive the result.
        if (intent.requestCode == -90) {
            startActivity(
                WebSiteActivity.createIntent(
                    this, intent.url, title
                )
            )
        } else {
            startActivityForResult(
                WebSiteActivity.createIntent(
                    this, intent.url, title
                ), intent.requestCode
            )
            return
        }
        finish()
    }

    fun requestPermission(
        permissions: Array<out String>,
        callbackDenied: () -> Unit,
        permissionGranted: () -> Unit,
        rationale: (() -> Unit)? = null
    ) {
        // Without a rationale callback the helper uses its simple request path, which has no
        // rationale step.
        if (rationale == null) {
            permissionRequestHandler.requestSimple(
                callbackDenied, permissionGranted, *permissions
            )
        } else {
            permissionRequestHandler.request(
                rationale, callbackDenied, permissionGranted, *permissions
            )
        }
    }

    /**
     * Only view models that support refreshing react; for any other view model this does nothing.
     */
    protected open fun runRefresh() {
        val model = viewModel
        if (model is RefreshBaseViewModelNewDesign<*>) {
            model.refreshInformation()
        }
    }

    /**
     * Sets Light status bar draw icons style (Useful for the light status bar color)
     */
    fun setStatusBarDarkStyle(color: Int) {
        // Below API 23 (M) neither the icon style nor the colour changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
            window.statusBarColor = color
        }
    }

    /**
     * Sets Dark status bar draw icons style (Useful for the dark status bar color)
     */
    fun setStatusBarLightStyle(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
            window.statusBarColor = color
        }
    }

    /**
     * A swipe calls onRefreshStarted and then runRefresh; every refreshVisibility emission, true
     * or false, sets the spinner and calls onRefreshCompleted.
     */
    protected fun setupRefreshStaff(refreshSwipe: SwipeRefreshLayout) {
        val model = viewModel
        if (model is RefreshBaseViewModelNewDesign<*>) {
            refreshSwipe.setOnRefreshListener {
                onRefreshStarted()
                runRefresh()
            }
            subscribeToLifecycle(model.refreshVisibility) {
                refreshSwipe.isRefreshing = it
                onRefreshCompleted()
            }
        }
    }

    protected fun showDialog(dialog: DialogFragment) {
        // The class name is used as the tag, which is what the findFragmentByTag lookups in this
        // class expect.
        supportFragmentManager.beginTransaction()
            .add(dialog, dialog.javaClass.name)
            .commit()
    }

    fun showGoToSettingsDialog(permissionName: String) {
        DialogManager.showGoToSettingsDialog(
            supportFragmentManager, this, permissionName
        )
    }

    /**
     * Passes both the progress value and its message to the current loader.
     */
    override fun showProgress(progress: Int, message: String?) = getBaseLoader().run {
        setProgress(progress)
        setProgressMessage(message)
    }

    protected fun showProtectedPasswordDocumentDialog(projectId: String) {
        val manager: FragmentManager = supportFragmentManager
        val dialog = PasswordProtectedDialog()
        Bundle().apply {
            // processPinForProtectedDocument later reads this same "projectId" key from the bundle
            // the dialog returns on its positive click.
            putString("projectId", projectId)
            dialog.arguments = this
        }
        DialogManager.showDialog(manager, dialog, PasswordProtectedDialog::class.java.name)
    }

    /**
     * Gives each direct child of the root layout a top padding equal to the status bar height;
     * left, right and bottom padding are reset to 0.
     */
    protected fun statusBarPadding() {
        val contentView: ViewGroup = findViewById(android.R.id.content)
        (contentView.getChildAt(0) as ViewGroup).children.forEach {
            it.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        }
    }

    fun <R> subscribeToLifecycle(observable: LiveData<R>, observer: Observer<R>) {
        // Routing through the holder means the observer is removed when the holder is disposed in
        // onDestroy.
        lifecycleOwnerSubscriptionsDisposable.subscribe(observable, observer)
    }

    /**
     * Error, loader and success streams use EventObserver so each event is handled once; the other
     * streams use plain observers bound to the handler methods.
     */
    protected open fun subscribeToViewModel() {
        subscribeToLifecycle(
            viewModel.errorMessage,
            EventObserver<Any> { message ->
                onError(message, getMessageTopMargin())
            }
        )
        subscribeToLifecycle(
            viewModel.loader,
            EventObserver<Boolean> { value ->
                if (value) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            })
        subscribeToLifecycle(
            viewModel.successMessage,
            EventObserver<Any> { message ->
                onSuccessOperation(message, getMessageTopMargin())
            })
        subscribeToLifecycle(
            viewModel.userUnauthorized,
            ::onUserUnauthorized
        )
        subscribeToLifecycle(
            viewModel.openActivity,
            ::openActivity
        )
        subscribeToLifecycle(
            viewModel.showDialog,
            ::showDialog
        )
        subscribeToLifecycle(
            viewModel.openWebPage,
            ::openWebPage
        )
        subscribeToLifecycle(
            viewModel.backPress
        ) { onBackPressed() }
        subscribeToLifecycle(
            projectsActionsViewModel.getUnlockProjectEmitterLiveData(),
            ::showProtectedPasswordDocumentDialog
        )
        subscribeToLifecycle(
            projectsActionsViewModel.getProtectedDocumentStatus(),
            ::passwordProtectedDocumentStatus
        )
    }

    /**
     * Attaches an extra view model to the same handlers using getContentIfNotHandled, so an event
     * already consumed elsewhere is skipped. Unlike subscribeToViewModel it also shows alerts, and
     * it leaves out unauthorized, back-press and document-unlock streams.
     */
    protected fun subscribeViewModel(viewModel: ScreenViewModel) {
        subscribeToLifecycle(
            viewModel.errorMessage,
            Observer<Event<Any>> {
                it.getContentIfNotHandled()?.also { message ->
                    onError(message, getMessageTopMargin())
                }
            }
        )
        subscribeToLifecycle(
            viewModel.alertMessage,
            Observer<Event<Any>> {
                it.getContentIfNotHandled()?.also { message ->
                    onAlert(message, getMessageTopMargin())
                }
            }
        )
        subscribeToLifecycle(
            viewModel.loader,
            Observer<Event<Boolean>> {
                it.getContentIfNotHandled()?.also { value ->
                    if (value) showLoading() else dismissLoading()
                }
            }
        )
        subscribeToLifecycle(
            viewModel.successMessage,
            Observer<Event<Any>> {
                it.getContentIfNotHandled()?.also { message ->
                    onSuccessOperation(message, getMessageTopMargin())
                }
            }
        )
        subscribeToLifecycle(
            viewModel.openActivity,
            ::openActivity
        )
        subscribeToLifecycle(
            viewModel.showDialog,
            ::showDialog
        )
        subscribeToLifecycle(
            viewModel.openWebPage,
            ::openWebPage
        )
    }

    private fun passwordProtectedDocumentStatus(status: PasswordProtectedDialog.PasswordResult) {
        // Cancelled and Confirmed close the password dialog, while Failed keeps it open and shows
        // the message; nothing happens if the dialog is no longer attached.
        when (status) {
            is PasswordProtectedDialog.PasswordResult.Cancelled,
            is PasswordProtectedDialog.PasswordResult.Confirmed -> {
                findProtectedPasswordDocumentDialog()?.dismissAllowingStateLoss()
            }

            is PasswordProtectedDialog.PasswordResult.Failed -> {
                findProtectedPasswordDocumentDialog()?.showPasswordError(status.message)
            }
        }
    }

    private fun processPinForProtectedDocument(data: Any?) {
        // Data that is not a Bundle is ignored; a missing or empty "inputText" shows the
        // empty-password error instead of calling the view model.
        if (data is Bundle) {
            val b: Bundle = data
            if (TextUtils.isEmpty(b.getString("inputText"))) { // Empty password
                onError(R.string.password_is_empty)
            } else {
                val password = b.getString("inputText")
                val projectId = b.getString("projectId")
                projectsActionsViewModel.unlockProtectedProject(
                    projectId,
                    password
                )
            }
        }
    }

    companion object {

        const val TAG = "ActivityBaseNewDesign"

        /**
         * A Bundle opens the new-user login screen, the String "REGISTRATION" opens registration,
         * and any other value opens a cleared login screen.
         */
        fun getLoginIntent(context: Context, data: Any): Intent {
            return when {
                data is Bundle -> {
                    LoginActivity.getNewUserIntent(context, data)
                }

                data == "REGISTRATION" -> {
                    LoginActivity.getRegisterIntent(context)
                }

                else -> {
                    LoginActivity.getClearIntent(context)
                }
            }
        }
    }
}
