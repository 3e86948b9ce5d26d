/*
 * Base fragment for screens backed by a ViewModelBaseNewDesign subclass. In onCreateView it
 * creates a subscription tracker, obtains the view model (scoped to the activity or to this
 * fragment, according to isViewModelShared), and wires the view model's error, success, loader,
 * unauthorized and back-press LiveData to UI reactions. It then inflates the layout and sets up
 * swipe-to-refresh when the layout has one. Every LiveData subscription goes through the tracker,
 * so onDestroy removes them all together. Permission requests go to a lazily built handler, which
 * receives results forwarded from onRequestPermissionsResult.
 */
package com.ixvizo.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.ixvizo.LiveDataEventObserver
import com.ixvizo.common.SuccessDialogNewDesign
import com.ixvizo.my_account.onRefreshStarted
import com.ixvizo.my_account.onRefreshCompleted
import com.ixvizo.ui_elements.SnackBarNewDesign
import com.dratavo.R
import com.dratavo.common_uses.PermissionRequestHandler
import com.dratavo.common_uses.mvp_base.BaseFragment
import com.dalreza.login_screen.LoginActivity

abstract class FragmentBaseNewDesign<T : ViewModelBaseNewDesign> : BaseFragment(),
    ViewModelFactoryCreator<T> {

    /**
     * Reads the lateinit field, so any access before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    protected val viewModel: T get() = viewModelInstance
    private lateinit var viewModelInstance: T
    private val viewModelFactoryDelegate = DefaultViewModelFactoryDelegate()

    abstract fun layoutId(): Int

    private val permissionRequestHandler by lazy { PermissionRequestHandler(this) }
    /**
     * One callback instance is shared by every snackbar this fragment shows, and it routes each
     * dismissal to onSnackBarDismiss.
     */
    private val snackBarCallback by lazy {
        object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onSnackBarDismiss(transientBottomBar, event)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Changes the attaching context's theme in place, and force = true makes the style's
        // attributes override values the theme already holds.
        context.theme.applyStyle(R.style.LoginActivityNewDesign, true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The tracker must exist before the subscribeToLifecycle calls below, and a new one is
        // built each time the view is created.
        lifecycleOwnerSubscriptionsDisposable = LifecycleOwnerSubscriptionsDisposable(this)
        viewModelInstance = createViewModel(savedInstanceState) as T
        subscribeToLifecycle(viewModel.errorMessage, LiveDataEventObserver { onError(it) })
        subscribeToLifecycle(
            viewModel.successMessage,
            LiveDataEventObserver { onSuccessOperation(it) })
        // The payload is cast to Boolean, so a non-Boolean loader value throws ClassCastException.
        subscribeToLifecycle(viewModel.loader, LiveDataEventObserver {
            if (it as Boolean) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
        // These use plain Observers, so a value the LiveData already holds is delivered once the
        // observer becomes active.
        subscribeToLifecycle(viewModel.userUnauthorized, Observer { handleUserUnauthorized(it) })
        subscribeToLifecycle(viewModel.backPress, Observer { handleBackPress(it) })
        // The refresh setup runs on the freshly inflated view before it is returned.
        return inflater.inflate(layoutId(), container, false).also {
            setupRefreshStaff(it)
        }
    }

    /**
     * A Bundle payload selects the new-user intent carrying that bundle, and any other payload
     * uses the plain login intent. finishAffinity then closes this activity and the activities
     * below it in the task that share its affinity.
     */
    private fun handleUserUnauthorized(data: Any?) {
        val intent = LoginActivity.getLoginIntent(context)
        startActivity(if (data is Bundle) {
            LoginActivity.getNewUserIntent(context, data)
        } else {
            intent
        })
        requireActivity().finishAffinity()
    }

    /**
     * The payload is ignored; any emission triggers one back press on the host activity.
     */
    private fun handleBackPress(data: Any?) {
        requireActivity().onBackPressed()
    }

    /**
     * A layout without swipe_container is left untouched. If the container exists but the view
     * model is not refresh-capable, pull-to-refresh is disabled.
     */
    private fun setupRefreshStaff(view: View) {
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.apply {
            if (viewModel is RefreshBaseViewModelNewDesign<*>) {
                isEnabled = true
                setOnRefreshListener { onRefreshRequested() }

                subscribeToLifecycle((viewModel as RefreshBaseViewModelNewDesign<*>).refreshVisibility) {
                    onRefreshVisibilityChanged(
                        this,
                        it
                    )
                }
            } else {
                isEnabled = false
            }
        }
    }

    /**
     * The activity's refresh-start hook runs before the reload request. The cast relies on the
     * listener being installed only after the type check in setupRefreshStaff.
     */
    private fun onRefreshRequested() {
        with(requireActivity()) {
            onRefreshStarted()
        }
        (viewModel as RefreshBaseViewModelNewDesign<*>).refreshInformation()
    }

    /**
     * The refresh value is ignored, so every emission, true or false, stops the spinner and
     * signals completion to the activity.
     */
    private fun onRefreshVisibilityChanged(layout: SwipeRefreshLayout, refresh: Boolean?) {
        layout.isRefreshing = false
        with(requireActivity()) {
            onRefreshCompleted()
        }
    }

    /**
     * A String is shown as is and an Int is read as a string resource id. Other types show
     * nothing.
     */
    protected open fun onError(message: Any) {
        if (message is String) {
            SnackBarNewDesign.showError(requireActivity(), null, message, 0, snackBarCallback)
        }
        if (message is Int) {
            SnackBarNewDesign.showError(requireActivity(), null, getString(message), 0, snackBarCallback)
        }
    }

    /**
     * Default true makes createViewModel and getViewModelFactory use the activity as the scope. An
     * override returning false scopes both to this fragment.
     */
    protected open fun isViewModelShared() = true

    protected open fun onSnackBarDismiss(transientBottomBar: Snackbar?, event: Int) {
    }

    /**
     * A dialog container shows the success dialog and stops there. A String or Int resource
     * becomes a positive hint titled with the success string. Other types, or an empty message,
     * show nothing.
     */
    protected open fun onSuccessOperation(it: Any) {
        if (it is SuccessDialogNewDesign.Companion.Container) {
            with(requireActivity()) {
                SuccessDialogNewDesign.show(this, it)
            }
            return
        }
        val message: String? = when (it) {
            is String -> it
            is Int -> getString(it)
            else -> null
        }
        if (message.isNullOrEmpty()) {
            return
        }
        SnackBarNewDesign.showPositiveHint(
            requireActivity(),
            getString(R.string.success),
            message,
            0,
            snackBarCallback
        )
    }

    /**
     * Assigned in onCreateView, so disposing before the view was ever created throws.
     */
    private lateinit var lifecycleOwnerSubscriptionsDisposable: LifecycleOwnerSubscriptionsDisposable

    /**
     * The factory lambda calls getViewModelFactory, which checks isViewModelShared again, so the
     * view model and its factory get the same scope.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(savedInstanceState: Bundle?): T {
        return if (isViewModelShared()) {
            viewModelFactoryDelegate.createViewModel<T>(requireActivity()) {
                getViewModelFactory(savedInstanceState)
            }
        } else {
            viewModelFactoryDelegate.createViewModel<T>(this) {
                getViewModelFactory(savedInstanceState)
            }
        } as T
    }

    /**
     * savedInstanceState and getModel are passed to the delegate unchanged, with the scope owner
     * chosen the same way as in createViewModel.
     */
    override fun getViewModelFactory(savedInstanceState: Bundle?): AbstractSavedStateViewModelFactory {
        return if (isViewModelShared()) {
            viewModelFactoryDelegate.getViewModelFactory(
                requireActivity(),
                savedInstanceState,
                this::getModel
            )
        } else {
            viewModelFactoryDelegate.getViewModelFactory(
                this,
                savedInstanceState,
                this::getModel
            )
        }
    }

    override fun getModel(): Any? {
        return viewModelFactoryDelegate.getModel()
    }

    /**
     * Observers are bound to the tracker acting as lifecycle owner, which records them for later
     * bulk removal.
     */
    protected fun <R> subscribeToLifecycle(
        observable: LiveData<R>,
        observer: Observer<R>
    ) {
        lifecycleOwnerSubscriptionsDisposable.subscribe(observable, observer)
    }

    protected fun clearLifecycleFromSubscribers() {
        lifecycleOwnerSubscriptionsDisposable.dispose()
    }

    /**
     * When permissionDontAskDenied is given, the four-argument handler call is used with that
     * callback first. Otherwise only the denied and granted callbacks are passed.
     */
    fun requestPermission(
        permissions: Array<String>,
        callbackDenied: () -> Unit,
        permissionGranted: () -> Unit,
        permissionDontAskDenied: (() -> Unit)? = null
    ) {
        if (permissionDontAskDenied == null)
            permissionRequestHandler.requestPermission(
                { callbackDenied() },
                { permissionGranted() },
                *permissions
            )
        else
            permissionRequestHandler.requestPermission(
                { permissionDontAskDenied() },
                { callbackDenied() },
                { permissionGranted() },
                *permissions
            )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded after the superclass call so the handler can invoke the matching
        // callback.
        permissionRequestHandler.handleResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model writes into the same bundle that later returns as savedInstanceState to
        // the view model factory.
        viewModel.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Subscriptions are removed before the superclass runs its own destroy steps.
        clearLifecycleFromSubscribers()
        super.onDestroy()
    }
}
