/*
 * Base activity for the MVP screens. It forwards loading and dialog calls to a
 * BaseMvpLoadingImplementation and a BaseLoader, both created in onCreate. It also listens for
 * connectivity changes through a receiver registered in onCreate and unregistered in onDestroy,
 * and animates a banner at the top of the content frame when the connection drops or returns.
 * Dialog button callbacks are first published on three subjects and then acted on by tag, and a
 * loader counter is kept per concrete class in shared preferences across pause and resume.
 */
package com.dratavo.common_uses.mvp_base;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.ColorResources;
import com.dratavo.common_uses.CommonConstants;
import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;
import com.dratavo.common_uses.ErrorHandler;
import com.dratavo.common_uses.IconResources;
import com.dratavo.common_uses.MaintenanceActivity;
import com.dratavo.common_uses.NetworkChangeReceiver;
import com.dratavo.common_uses.dialog.DialogFactory;

import app.dialog3.CustomDialog;
import app.dialog3.DialogManager;
import app.exception.ResolvableException;
import com.dratavo.common_uses.mvp_base.exception.TextException;
import com.dratavo.common_uses.utils.TextViewLeakUtil;
import com.dratavo.common_uses.utils.SupportUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import validation.IoFailureException;
import validation.ServerErrorException;
import validation.TransferException;

public abstract class BaseMvpActivity extends AppCompatActivity implements LoadingView, CustomDialog.ClickListener,
        com.dratavo.common_uses.dialog.CustomDialog.ClickListener {

    /**
     * Extra added to the browser intent that onClickPositive opens for tag 144.
     */
    public static final String EXTRA_GOTO_WEB = "gotoweb";
    /**
     * Shared preferences file for loader counters, holding one int per concrete activity class
     * name.
     */
    public static final String LOADER_PREFERENCES_NAME = "LOADER_PREFERENCES_NAME";

    protected static final int CONNECTION_STATUS_ANIMATION_DURATION = 500;
    protected static final int CONNECT_STATUS_BANNER_DURATION = 3000;

    /**
     * Resolved at runtime, so it holds the concrete subclass's simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    private static final String COUNTER = "counter";

    private static final String CONNECTION_STATE_KEY = "CONNECTION_STATE_KEY";
    /**
     * Set to true on every disconnected check and cleared only when connectivity returns. It is
     * saved under CONNECTION_STATE_KEY, so a recreated activity still shows the restored banner
     * once the network comes back.
     */
    protected boolean isConnectionLost;
    protected ContentFrameLayout rootView;
    private TextView connectionStatus;
    private ValueAnimator showAnimation;
    private ValueAnimator hideAnimation;
    private io.reactivex.disposables.Disposable connectionBannerTimerSubscription;
    private BroadcastReceiver receiver;
    public static final String EVENT_START_ACTIVITY = "onStart() : ";
    public static final String EVENT_STOP_ACTIVITY = "onStop() : ";
    public static final String EVENT_OPENED_ACTIVITY = "onCreate() : ";
    public static final String EVENT_RESUMED_ACTIVITY = "onResume() : ";
    public static final String EVENT_PAUSE_ACTIVITY = "onPause() : ";
    public static final String EVENT_DESTROY_ACTIVITY = "onDestroy() : ";

    /**
     * Emitter from the most recent getNetworkChangeObservable subscription; it is fired when
     * connectivity returns after a loss.
     */
    private io.reactivex.SingleEmitter<String> netStateEmitter;

    /**
     * Each dialog button callback is pushed on its subject before the activity's own tag handling,
     * so observers see every click, including those that end in finish.
     */
    public PublishSubject<kotlin.Pair<Object, Integer>> onPositiveClickListener
            = PublishSubject.create();
    public PublishSubject<Integer> onNegativeClickListener
            = PublishSubject.create();
    public PublishSubject<Integer> onCanceledClickListener
            = PublishSubject.create();

    private BaseMvpLoadingImplementation baseLoadingImplementation;
    private BaseLoader baseLoader;
    private int loaderCounter;

    /**
     * Delegates to baseLoader, so it is valid only after onCreate has run initBaseLoader.
     */
    protected boolean canPressBack() {
        return !baseLoader.isBackBlocked();
    }

    private void initBannerView() {
        // Inflated with rootView only to get layout params and not attached yet;
        // showConnectionLostBanner adds it. The top gravity and translationZ of 100 keep it above
        // the content, and it starts GONE.
        connectionStatus = (TextView) getLayoutInflater().inflate(CommonUsesLayoutIds.connection_status, rootView, false);
        connectionStatus.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        connectionStatus.setTranslationZ(100);
        connectionStatus.setVisibility(View.GONE);
    }

    private int restoreCounter() {
        return getSharedPreferences(LOADER_PREFERENCES_NAME, MODE_PRIVATE).getInt(getClass().getName(), 0);
    }

    protected void saveCounter(int counter) {
        getSharedPreferences(LOADER_PREFERENCES_NAME, MODE_PRIVATE).edit().putInt(getClass().getName(), counter).apply();
    }

    /**
     * Pads the first child of the content frame by the banner's current height so the banner
     * pushes content down instead of covering it; a first child that is not a ViewGroup is left as
     * is.
     */
    private void setNextLayoutMargin(int top) {
        View childAt = rootView.getChildAt(0);
        if (childAt instanceof ViewGroup) {
            childAt.setPadding(0, top, 0, 0);
        }
    }

    private void showConnectionLostBanner() {
        // The banner keeps its parent between losses, and adding a view that already has one
        // throws; the catch absorbs that on every loss after the first.
        try {
            rootView.addView(connectionStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connectionStatus.setText(CommonConstants.connection_lost);
        connectionStatus.setTextColor(ContextCompat.getColor(this, ColorResources.connection_lost_text));
        connectionStatus.setBackgroundColor(ContextCompat.getColor(this, ColorResources.connection_lost_background));
        // Built only once; its start is the hide animation's current value if one exists, else 0,
        // and its end is the IconResources.iconRes dimension in pixels, so later losses replay the
        // same range.
        if (this.showAnimation == null) {
            this.showAnimation = ValueAnimator.ofFloat(this.hideAnimation == null ? 0 : (float) this.hideAnimation.getAnimatedValue(),
                    getResources().getDimensionPixelSize(IconResources.iconRes));
            this.showAnimation.setDuration(CONNECTION_STATUS_ANIMATION_DURATION);
            this.showAnimation.addUpdateListener(animation -> {
                // Each frame value sets both the content's top padding and the banner height, so a
                // value of 24 makes both 24 px.
                int value = (int) (float) animation.getAnimatedValue();
                setNextLayoutMargin(value);
                connectionStatus.getLayoutParams().height = value;
                connectionStatus.setVisibility(View.VISIBLE);
            });
        }
        // Cancels a pending hide timer and a running hide animation, so a success banner scheduled
        // earlier cannot collapse the lost banner.
        if (connectionBannerTimerSubscription != null && !connectionBannerTimerSubscription.isDisposed()) {
            connectionBannerTimerSubscription.dispose();
        }
        if (hideAnimation != null && hideAnimation.isRunning()) {
            hideAnimation.cancel();
        }
        if (!showAnimation.isRunning()) {
            showAnimation.start();
        }
    }

    /**
     * Shows the restored text and colours at the banner's current height, then collapses it to 0
     * after CONNECT_STATUS_BANNER_DURATION (3000 ms); the hide animation does not set GONE.
     */
    private void showConnectionSuccessBanner() {
        connectionStatus.setVisibility(View.VISIBLE);
        connectionStatus.setText(CommonConstants.connection_restored);
        connectionStatus.setTextColor(ContextCompat.getColor(this, ColorResources.connection_restored_text));
        connectionStatus.setBackgroundColor(ContextCompat.getColor(this, ColorResources.connection_restored_background));
        if (hideAnimation == null) {
            // Like showAnimation, the range is fixed when first built: from the show animation's
            // current value, or the full dimension if none exists, down to 0.
            hideAnimation = ValueAnimator.ofFloat(showAnimation == null ? getResources().getDimensionPixelSize(IconResources.iconRes)
                    : (float) showAnimation.getAnimatedValue(), 0);
            hideAnimation.setDuration(CONNECTION_STATUS_ANIMATION_DURATION);
            hideAnimation.addUpdateListener(animation -> {
                int value = (int) (float) animation.getAnimatedValue();
                setNextLayoutMargin(value);
                connectionStatus.getLayoutParams().height = value;
            });

        }

        // The timer result is delivered on the main thread, because the animation and view changes
        // must run there; the subscription disposes itself after starting the hide.
        connectionBannerTimerSubscription = io.reactivex.Observable.timer(CONNECT_STATUS_BANNER_DURATION, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    hideAnimation.start();
                    connectionBannerTimerSubscription.dispose();
                });
    }

    /**
     * Subclasses can override this to suppress both banners; network state is still tracked.
     */
    protected boolean needToShowConnectionStatus() {
        return true;
    }

    /**
     * Each subscription stores its emitter in netStateEmitter, replacing any earlier one, so only
     * the latest subscriber is notified, and as a Single it emits at most once.
     */
    public io.reactivex.Observable<String> getNetworkChangeObservable() {
        return io.reactivex.Single.<String>create(emitter ->
                netStateEmitter = emitter).toObservable();
    }

    /**
     * Consulted only for positive tag 123, together with isConnectionLost.
     */
    protected boolean needToCloseWithNetworkError() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (canPressBack()) {
            super.onBackPressed();

        }
    }

    /**
     * Tag 121 closes the activity on cancel as well as on a negative click.
     */
    @Override
    public void onCanceled(int tag) {
        onCanceledClickListener.onNext(tag);
        if (tag == 121) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persisted here so that onResume, or a recreated instance, reads back the same value.
        saveCounter(loaderCounter);
    }

    /**
     * Tags are checked one after another rather than as alternatives: 123 finishes only when the
     * hook allows it and the connection is lost; 666 finishes and returns; 120 opens support
     * email; 141 opens the Play Store and finishes; 144 opens the web URL.
     */
    @Override
    public void onClickPositive(Object data, int tag) {
        onPositiveClickListener.onNext(new kotlin.Pair<>(data, tag));
        if ((tag == 123) && (needToCloseWithNetworkError()) && (isConnectionLost)) {
            finish();
        }
        if (tag == 666) {
            finish();
            return;
        }
        if (tag == 120) {
            openEmailForSupport();
        }
        if (tag == 141) {
            AppUtils.openPlayStore(this);
            finish();
        }
        if (tag == 144) {
            String url = getString(CommonConstants.web_url);

            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra(EXTRA_GOTO_WEB, true);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    protected void onConnectionLost() {
        if (!needToShowConnectionStatus()) {
            return;
        }
        showConnectionLostBanner();
    }

    protected void onConnectionSuccess() {
        if (!needToShowConnectionStatus()) {
            return;
        }
        showConnectionSuccessBanner();
    }

    /**
     * The loading helpers are created first because canPressBack and onResume use baseLoader;
     * rootView must be set before initBannerView, which inflates against it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseLoadingImplementation = new BaseMvpLoadingImplementation(this);
        baseLoader = initBaseLoader();
        // A fresh launch resets this class's stored counter to 0, while recreation from saved
        // state keeps the value persisted in onPause.
        if (savedInstanceState == null) {
            saveCounter(0);
        }
        if (receiver == null) {
            receiver = new NetworkChangeReceiver(this::onNetworkStateChanged);
        }
        registerReceiver(receiver, NetworkChangeReceiver.getIntentFilter());
        isConnectionLost = savedInstanceState != null && savedInstanceState.getBoolean(CONNECTION_STATE_KEY, false);
        rootView = findViewById(android.R.id.content);
        if (connectionStatus == null) {
            initBannerView();
        }
    }

    /**
     * The pending banner timer is disposed so its callback cannot touch views after destruction.
     * If the receiver was not registered, unregisterReceiver throws IllegalArgumentException, and
     * onConnectionSuccess is called instead.
     */
    @Override
    protected void onDestroy() {
        if (connectionBannerTimerSubscription != null && !connectionBannerTimerSubscription.isDisposed()
        ) {
            connectionBannerTimerSubscription.dispose();
        }
        TextViewLeakUtil.clearTextLineCache();
        super.onDestroy();
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            onConnectionSuccess();
        }
    }

    @Override
    public void onNegativeClick(int tag) {
        onNegativeClickListener.onNext(tag);
        if (tag == 121) {
            finish();
            return;
        }
        if (tag == 141) {
            openEmailForSupport();
            finish();
        }
    }

    /**
     * Only the change from lost to connected shows the success banner and signals the emitter;
     * each disconnected check reshows the lost banner, because the flag is set after
     * onConnectionLost runs.
     */
    protected void onNetworkStateChanged() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (isConnectionLost) {
                isConnectionLost = false;
                onConnectionSuccess();
                if (netStateEmitter != null && !netStateEmitter.isDisposed())
                    netStateEmitter.onSuccess(("Internet available"));
            }
        } else {
            onConnectionLost();
            isConnectionLost = true;
        }
    }

    /**
     * Rechecks connectivity on every resume, so the banner matches changes that happened while the
     * activity was in the background.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        onNetworkStateChanged();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reads the counter saved by onPause or setCounter and pushes it to the loader, e.g. a stored
     * 3 makes both loaderCounter and the loader's counter 3.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loaderCounter = restoreCounter();
        baseLoader.setCounter(loaderCounter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(CONNECTION_STATE_KEY, isConnectionLost);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void dismissLoading() {
        baseLoadingImplementation.dismissLoading();
    }

    public BaseLoader getBaseLoader() {
        return baseLoader;
    }

    public int getCounter() {
        return loaderCounter;
    }

    public boolean isConnectionLost() {
        return isConnectionLost;
    }

    /**
     * Starts the email intent only when it resolves to an exported activity, since startActivity
     * with no handler throws; otherwise it shows the no_email_app dialog.
     */
    public void openEmailForSupport() {
        final Intent intent = SupportUtils.getEmailSupportIntent(this);
        final ActivityInfo info = intent.resolveActivityInfo(getPackageManager(), intent.getFlags());
        if (info != null && info.exported) {
            startActivity(intent);
        } else {
            showCustomDialog(CommonConstants.no_email_app);
        }
    }

    /**
     * Maps the error by type: IoFailureException opens the maintenance screen, TransferException
     * shows its message, SSLPeerUnverifiedException shows the SSL support dialog, and anything
     * else goes through ErrorHandler.
     */
    public void processError(Throwable error) {
        if (error instanceof IoFailureException) {
            startActivity(MaintenanceActivity.newIntent(this));
            return;
        } else if (error instanceof TransferException) {
            showCustomDialog(error.getMessage());
            return;
        } else if (error instanceof ServerErrorException) {
            ServerErrorException serverException = ((ServerErrorException) error);
            // A server error with code 500 shows an empty text, while any other code shows the
            // exception's message.
            showCustomDialog(serverException.errorCode == 500 ? "" : error.getMessage());
            return;
        } else if (error instanceof SSLPeerUnverifiedException) {
            DialogFactory.showSSLErrorSupportDialog(getSupportFragmentManager(), this);
            return;
        }

        // handleError returns a pair, and its second element is the text shown.
        showCustomDialog(new ErrorHandler(new ActivityErrorHandler(this)).handleError(error).second);
    }

    public void publishLoadingProgress(String message) {
        baseLoadingImplementation.setLoadingMessage(message);
    }

    /**
     * Overridable factory that onCreate calls once; the default is a LoadingOverlay on this
     * activity.
     */
    protected BaseLoader initBaseLoader() {
        return new LoadingOverlay(this);
    }

    /**
     * Writes through to preferences immediately, without waiting for onPause, and updates the
     * in-memory value; it does not push the value to baseLoader.
     */
    public void setCounter(int counter) {
        saveCounter(counter);
        this.loaderCounter = counter;
    }

    @Override
    public void showCustomDialog(int idResId) {
        baseLoadingImplementation.showCustomDialog(idResId);
    }

    @Override
    public void showCustomDialog(String text) {
        baseLoadingImplementation.showCustomDialog(text);
    }

    @Override
    public void showCustomDialog(String text, Bundle bundle) {
        // With TAG_SSL_SUPPORT set, the loading indicator is dismissed before the SSL support
        // dialog is shown; otherwise the bundle is passed to an error dialog with the standard
        // button text.
        if (bundle.getBoolean("TAG_SSL_SUPPORT", false)) {
            dismissLoading();
            DialogFactory.showSSLErrorSupportDialog(getSupportFragmentManager(), this);
        } else {
            DialogFactory.showErrorDialogCustomHeaderAdditionalArguments(getSupportFragmentManager(), this, text, bundle, getString(CommonConstants.dialog_button_text));
        }
    }

    @Override
    public void showCustomDialog(ResolvableException e) {
        baseLoadingImplementation.showCustomDialog(e);
    }

    public void showCustomDialog(TextException e) {
        showCustomDialog(e.getErrorMessage(this));
    }

    /**
     * The snackbar's own content is replaced by the inflated layout, which must contain a TextView
     * with CommonUsesViewIds.message; the transparent background and zero padding leave its look
     * to that layout.
     */
    public void showCustomSnackBar(@LayoutRes int layout, @StringRes int text) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
        View customSnackView = LayoutInflater.from(this).inflate(layout, null);
        ((TextView) customSnackView.findViewById(CommonUsesViewIds.message)).setText(text);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.removeAllViews();
        snackbarLayout.addView(customSnackView);
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbar.show();
    }

    public void showFinalDialog(@StringRes int message) {
        baseLoadingImplementation.showFinalDialogRes(message);
    }

    @Override
    public void showFinalDialog(String text) {
        baseLoadingImplementation.showFinalDialog(text);
    }

    @Override
    public void showLoading() {
        baseLoadingImplementation.showLoading();
    }

    /**
     * Goes straight to baseLoader instead of the loading implementation, setting the progress
     * value and then the message.
     */
    public void showProgress(int currentSize, String mess) {
        baseLoader.setProgress(currentSize);
        baseLoader.setProgressMessage(mess);
    }
}
