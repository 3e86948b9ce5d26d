/*
 * Base fragment that creates a screen view model in onCreate and, in onCreateView, turns the view
 * model's LiveData streams into UI reactions: error and success snackbars or dialogs, the loader,
 * a redirect to login, back presses and activity launches. The view model and the
 * LifecycleSubscriptions holder are both created in onCreate, so every later callback assumes
 * onCreate has already run. isViewModelShared decides whether the view model and its factory are
 * scoped to the host activity or to this fragment. Subclasses supply the layout through layoutId.
 * A layout that contains swipe_container gets pull-to-refresh when the view model is a
 * RefreshBaseViewModelNewDesign.
 */
package com.ixvizo.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import torvalin.DialogUtils;

import com.DrataVoApplication;
import com.google.android.material.snackbar.Snackbar;
import com.ixvizo.my_account.MyAccountNavigator;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.common_uses.mvp_base.MvpFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.dialog2.ActivityResultKt;
import app.dialog2.ActivityResultListenerHost;

import kotlin.collections.MapsKt;

import java.util.Map;

import com.ixvizo.LiveDataEventObserver;

import app.dialog3.DialogManager;

import kotlin.jvm.functions.Function0;

import app.bottommenu.DialogConfig;

/**
 * T is the concrete view model type; exactly one instance is held from onCreate on and is read
 * through getViewModel.
 */
public abstract class BaseViewModelFragment<T extends ScreenViewModel> extends MvpFragment implements ActivityResultListenerHost {

    /**
     * Lazy, so the PermissionHelper is built on the first permission result rather than at
     * construction.
     */
    private final Lazy permissionRequestHandlerDelegate = LazyKt.lazy(new Function0<PermissionHelper>() {
        @Override
        public final PermissionHelper invoke() {
            return new PermissionHelper(BaseViewModelFragment.this);
        }
    });

    private final Map<Integer, ActivityResultLauncher<Intent>> onActivityResultListeners = MapsKt.emptyMap();
    private final DefaultViewModelFactoryDelegate viewModelFactoryDelegate = new DefaultViewModelFactoryDelegate();
    /**
     * One callback is built lazily and shared by every error and success snackbar, so
     * onSnackBarDismiss sees all their dismissals.
     */
    private final Lazy snackBarCallbackDelegate = LazyKt.lazy(new Function0<Snackbar.Callback>() {
        @Override
        public final Snackbar.Callback invoke() {
            return new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    BaseViewModelFragment.this.onSnackBarDismiss(transientBottomBar, event);
                }
            };
        }
    });

    /**
     * Null until onCreate; subscribeToLifecycle and clearLifecycleFromSubscribers dereference it,
     * so they must not be called earlier.
     */
    private LifecycleSubscriptions lifecycleOwnerSubscriptionsDisposable;

    private T viewModel;
    private PermissionHelper getPermissionRequestHandler() {
        return (PermissionHelper)permissionRequestHandlerDelegate.getValue();
    }

    private Snackbar.Callback getSnackBarCallback() {
        return (Snackbar.Callback)snackBarCallbackDelegate.getValue();
    }

    public abstract int layoutId();

    /**
     * Layouts without swipe_container are left untouched. For a refreshable view model, a pull
     * notifies MyAccountNavigator and then calls refreshInformation. Any other view model gets the
     * layout disabled.
     */
    private void setupRefreshStaff(View rootView) {
        final SwipeRefreshLayout layout = rootView.findViewById(R.id.swipe_container);
        if(layout != null) {
            if (getViewModel() instanceof RefreshBaseViewModelNewDesign) {
                layout.setEnabled(true);
                layout.setOnRefreshListener(() -> {
                    FragmentActivity activity = requireActivity();
                    MyAccountNavigator.onRefreshStarted(activity);
                    ((RefreshBaseViewModelNewDesign)getViewModel()).refreshInformation();
                });
                ((RefreshBaseViewModelNewDesign)getViewModel()).getRefreshVisibility().observe(getViewLifecycleOwner(), b -> {
                    // The emitted value is ignored, so every emission, true or false, stops the
                    // spinner and reports completion.
                    layout.setRefreshing(false);
                    FragmentActivity activity = requireActivity();
                    MyAccountNavigator.onRefreshCompleted(activity);
                });
            } else {
                layout.setEnabled(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Passing force true makes the style's attributes replace those already in the theme of
        // the attaching context.
        Resources.Theme theme = context.getTheme();
        if (theme != null) {
            theme.applyStyle(R.style.LoginActivityNewDesign, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleOwnerSubscriptionsDisposable = new LifecycleSubscriptions(this);
        // For a shared view model this calls requireActivity, which is valid here because onAttach
        // has already run.
        viewModel = createViewModel(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These subscriptions are bound to the view lifecycle, so they are dropped with the view
        // and a recreated view starts with a single set of observers.
        getViewModel().getErrorMessage().observe(getViewLifecycleOwner(), (Observer) new LiveDataEventObserver<Object>(x -> {
            onError(x);
            return Unit.INSTANCE;
        }));
        getViewModel().getSuccessMessage().observe(getViewLifecycleOwner(), (Observer) new LiveDataEventObserver<Object>(t -> {
            onSuccessOperation(t);
            return Unit.INSTANCE;
        }));
        // A true event calls showLoading and a false event calls dismissLoading.
        getViewModel().getLoader().observe(getViewLifecycleOwner(), (Observer) new LiveDataEventObserver<Boolean>(b -> {
            if (b) {
                showLoading();
            } else {
                dismissLoading();
            }
            return Unit.INSTANCE;
        }));
        // The message is handed to the login intent. finishAffinity then closes this activity and
        // those below it in the task, so Back cannot return to them.
        getViewModel().getUserUnauthorized().observe(getViewLifecycleOwner(), message -> {
            ActivityBaseNewDesign.Companion companion = ActivityBaseNewDesign.Companion;
            Context context = requireContext();
            startActivity(companion.getLoginIntent(context, message));
            requireActivity().finishAffinity();
        });
        getViewModel().getBackPress().observe(getViewLifecycleOwner(), s -> requireActivity().onBackPressed());
        getViewModel().getOpenActivity().observe(getViewLifecycleOwner(), this::openActivity);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(layoutId(), container, false);
        setupRefreshStaff(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // After disposal, subscribeToLifecycle throws IllegalStateException, since
        // LifecycleSubscriptions rejects subscriptions once disposed.
        clearLifecycleFromSubscribers();
        super.onDestroy();
    }


    /**
     * AppUtils.hasNewDesign selects an error snackbar or a DialogManager dialog on the child
     * fragment manager. A String is shown as is, an Integer is read as a string resource id, and
     * any other type shows nothing.
     */
    protected void onError(@NonNull Object message) {
        if (AppUtils.hasNewDesign(DrataVoApplication.getAppContext())) {
            if (message instanceof String) {
                DialogUtils.showErrorSnackbar(requireActivity(), null, (String) message, 0, getSnackBarCallback());
            }
            if (message instanceof Integer) {
                DialogUtils.showErrorSnackbar(requireActivity(), null, getString((Integer) message), 0, getSnackBarCallback());
            }
        } else {
            if (message instanceof String) {
                DialogManager.showErrorMessage(getChildFragmentManager(), requireActivity(), (String) message);
            }
            if (message instanceof Integer) {
                DialogManager.showErrorMessage(getChildFragmentManager(), requireActivity(), getString((int) message));
            }
        }

    }

    /**
     * A DialogContent is shown as a dialog and ends the method. A String or a string resource id
     * becomes snackbar text titled R.string.success. Null, other types and empty text show
     * nothing.
     */
    protected void onSuccessOperation(Object message) {
        if (message instanceof DialogConfig.DialogBuilder.DialogContent) {
            DialogConfig.show(requireActivity(), (DialogConfig.DialogBuilder.DialogContent) message);
            return;
        }
        String messageValue = null;
        if (message instanceof String) {
            messageValue = (String)message;
        }
        if (message instanceof Integer) {
            messageValue = getString((int) message);
        }

        if (messageValue == null || messageValue.length() == 0) {
            return;
        }
        DialogUtils.showSuccessSnackbar(requireActivity(), getString(R.string.success), messageValue, 0, getSnackBarCallback());
    }

    /**
     * Empty hook, called with the Snackbar dismiss event for each snackbar this class shows.
     */
    protected void onSnackBarDismiss(Snackbar transientBottomBar, int event) {
    }

    /**
     * For a RequestCodeIntent, the wrapped parentIntent is launched with its request code through
     * startFragmentWithListeners; the wrapper itself is never started.
     */
    protected void openActivity(@NonNull Intent intent) {
        if(intent instanceof ScreenViewModel.RequestCodeIntent) {
            ScreenViewModel.RequestCodeIntent request = (ScreenViewModel.RequestCodeIntent) intent;
            ActivityResultKt.startFragmentWithListeners(this, request.getParentIntent(), request.getRequestCode());
        } else {
            startActivity(intent);
        }
    }

    protected final void clearLifecycleFromSubscribers() {
        lifecycleOwnerSubscriptionsDisposable.dispose();
    }

    /**
     * Unlike the onCreateView observers, these are bound to the fragment's own lifecycle, so they
     * outlive view recreation until onDestroy.
     */
    protected final <R> void subscribeToLifecycle(@NonNull LiveData<R> observable, @NonNull Observer<R> onNext) {
        lifecycleOwnerSubscriptionsDisposable.subscribe(observable, onNext);
    }

    @Nullable
    @Override
    public Map<Integer, ActivityResultLauncher<Intent>> getOnActivityResultListeners() {
        return onActivityResultListeners;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getPermissionRequestHandler().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model writes into the same bundle. That bundle returns as savedInstanceState in
        // onCreate, which passes it to createViewModel as the factory's data.
        getViewModel().onSaveInstanceState(outState);
    }

    //===============================View Model APIs=================================================
    public androidx.lifecycle.AbstractSavedStateViewModelFactory getViewModelFactory(Bundle data) {
        // When shared, the factory is scoped to the activity, and its model supplier prefers a
        // non-null model from an ActivityBaseNewDesign host before falling back to this fragment's
        // getModel. Otherwise both scope and supplier come from this fragment.
        androidx.lifecycle.AbstractSavedStateViewModelFactory factory;
        if (isViewModelShared()) {
            factory = viewModelFactoryDelegate.getViewModelFactory(requireActivity(), data, () -> {
                Object model = null;
                FragmentActivity activity = requireActivity();
                if (activity instanceof ActivityBaseNewDesign) {
                    model = ((ActivityBaseNewDesign) activity).getModel();
                }
                if (model == null) {
                    model = getModel();
                }
                return model;
            });
        } else {
            factory = viewModelFactoryDelegate.getViewModelFactory(this, data, this::getModel);
        }

        return factory;
    }

    /**
     * Overriding this to return false scopes both the factory and the view model to this fragment
     * instead of the activity.
     */
    protected boolean isViewModelShared() {
        return true;
    }

    public Object getModel() {
        return viewModelFactoryDelegate.getModel();
    }

    protected final T getViewModel() {
        return viewModel;
    }

    /**
     * The factory is requested through a supplier, so getViewModelFactory runs only if the
     * delegate asks for it.
     */
    public T createViewModel(Bundle data) {
        T result;
        if (isViewModelShared()) {
            result = viewModelFactoryDelegate.createViewModel(requireActivity(), () -> getViewModelFactory(data));
        } else {
            result = viewModelFactoryDelegate.createViewModel(this, () -> getViewModelFactory(data));
        }
        return result;
    }

}
