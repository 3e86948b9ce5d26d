/*
 * Provides the base activity with three jobs: a counted loading overlay run through a BaseLoader,
 * a connectivity banner driven by a registered NetworkChangeReceiver, and error dialogs shown
 * through BaseLoadingImplementation and DialogFactory. onCreate must run first, because it builds
 * the loading implementation and the loader, registers the receiver, restores the lost-connection
 * flag and inflates the banner. While the activity is resumed, the loader's pending-show count
 * lives in loaderCounter. Across pause and resume it is kept in SharedPreferences, and it is reset
 * to 0 on a fresh start. Network changes flip isConnectionLost, animate the banner and complete
 * the Single handed out by getNetworkChangeObservable.
 */
package com.dratavo.common_uses.mvp_base;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dratavo.common_uses.NetworkChangeReceiver;
import com.dratavo.common_uses.ErrorHandler;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.CustomDialog;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.exception.NetworkError;
import com.dratavo.common_uses.exception.NetworkNotAvailable;
import com.dratavo.common_uses.mvp_base.exception.TextException;

import app.exception.ResolvableException;
import com.dratavo.common_uses.utils.SupportUtils;
import com.dratavo.common_uses.utils.TextViewLeakUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class BaseActivity extends AppCompatActivity
        implements BaseLoadingView, CustomDialog.ClickListener {

    public static final String EVENT_OPENED_ACTIVITY = "onCreate() : ";
    public static final String EVENT_RESUMED_ACTIVITY = "onResume() : ";
    public static final String EVENT_STOP_ACTIVITY = "onStop() : ";
    public static final String EVENT_PAUSE_ACTIVITY = "onPause() : ";
    public static final String EVENT_START_ACTIVITY = "onStart() : ";
    public static final String EVENT_DESTROY_ACTIVITY = "onDestroy() : ";
    private static final String COUNTER = "counter";

    /**
     * Length in milliseconds of each banner height animation, both growing and collapsing.
     */
    protected static final int CONNECTION_STATUS_ANIMATION_DURATION = 500;
    /**
     * How long the success banner stays fully open before it collapses, in milliseconds.
     */
    protected static final int CONNECT_STATUS_BANNER_DURATION = 3000;
    /**
     * Bundle key that carries isConnectionLost across activity recreation.
     */
    private static final String CONNECTION_STATE_KEY = "CONNECTION_STATE_KEY";
    /**
     * Preferences file holding one loader counter per activity class, keyed by the class's full
     * name.
     */
    private static final String LOADER_PREFERENCES_NAME = "LOADER_PREFERENCES_NAME";

    private BaseLoader baseLoader;
    private BroadcastReceiver receiver;
    /**
     * Taken from the runtime subclass, so each concrete activity gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set after a disconnection is seen and cleared only when connectivity returns, so the success
     * banner appears only after an earlier loss.
     */
    protected boolean isConnectionLost;
    private BaseLoadingImplementation baseLoadingImplementation;

    /**
     * Number of pending loader show calls. BaseLoaderDefault reads and writes it through
     * getCounter and setCounter instead of keeping its own count.
     */
    private int loaderCounter;

    private TextView connectionStatus;
    /**
     * Created once, on the first loss, and reused afterwards. Its start height is fixed at
     * creation time.
     */
    private ValueAnimator showAnimation;
    /**
     * Created once, on the first recovery, and reused afterwards. Its start height is fixed at
     * creation time.
     */
    private ValueAnimator hideAnimation;
    /**
     * Pending one-shot timer that starts the hide animation after a recovery.
     */
    private Disposable connectionBannerTimerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The implementation holds this activity only weakly.
        baseLoadingImplementation = new BaseLoadingImplementation(this);
        // Built before the counter is restored in onResume, which passes the count to this loader.
        baseLoader = initBaseLoader();

        // Only a fresh start zeroes the stored counter. After recreation the stored count is kept,
        // so onResume can put the overlay back.
        if (savedInstanceState == null) {
            saveCounter(0);
        }
        if (receiver == null) {
            receiver = new NetworkChangeReceiver(this::onNetworkStateChanged);
        }
        // Registered on every onCreate and unregistered in onDestroy.
        registerReceiver(receiver, NetworkChangeReceiver.getIntentFilter());
        // A recreated activity keeps its "lost" state, so it still shows the success banner when
        // connectivity comes back.
        isConnectionLost = savedInstanceState != null &&
                savedInstanceState.getBoolean(CONNECTION_STATE_KEY, false);
        // The banner is added to this content frame, and the frame's first child gets padded to
        // make room for it.
        rootView = findViewById(android.R.id.content);
        if (connectionStatus == null) {
            // Runs after rootView is set, so the banner is inflated against the content frame.
            initBannerView();
        }
    }

    /**
     * Hook for subclasses to supply another loader. It is called once per onCreate.
     */
    protected BaseLoader initBaseLoader() {
        return new BaseLoaderDefault(this);
    }

    /**
     * Reads the active network from ConnectivityManager. A connected network matters only if a
     * loss was recorded: then the flag is cleared, the success banner is shown and the waiting
     * Single completes. Example: a connect event with no earlier loss does nothing. A disconnected
     * state shows the lost banner on every call, including each onPostResume while offline.
     */
    protected void onNetworkStateChanged() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            if (isConnectionLost) {
                isConnectionLost = false;
                onConnectionSuccess();
                // The emitter is null until someone subscribes, and it is disposed once the
                // subscriber leaves. A Single delivers only once, so later reconnects reach only a
                // newer subscriber.
                if (netStateEmitter != null && !netStateEmitter.isDisposed()) {
                    netStateEmitter.onSuccess("Internet available");
                }
            }
        } else {
            onConnectionLost();
            isConnectionLost = true;
        }
    }

    private SingleEmitter<String> netStateEmitter;

    public Observable<String> getNetworkChangeObservable() {
        // On each subscription the new emitter replaces the one stored in the shared field, so
        // only the most recent subscriber gets the next "Internet available" value.
        return Single.<String>create(e -> netStateEmitter = e).toObservable();
    }

    protected void onConnectionLost() {
        // Subclasses can turn off the banner by overriding needToShowConnectionStatus.
        if (!needToShowConnectionStatus()) {
            return;
        }

        showConnectionLostBanner();
    }

    protected void onConnectionSuccess() {
        // Subclasses can turn off the banner by overriding needToShowConnectionStatus.
        if (!needToShowConnectionStatus()) {
            return;
        }
        showConnectionSuccessBanner();
    }

    protected ContentFrameLayout rootView;

    private void showConnectionLostBanner() {
        try {
            // ViewGroup.addView throws if the banner already has a parent, as on a second loss.
            // The exception is printed and the already attached banner is reused.
            rootView.addView(connectionStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }

        connectionStatus.setText(R.string.connection_status_lost);
        connectionStatus.setTextColor(ContextCompat.getColor(this, R.color.connection_lost_banner_text_color));
        connectionStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.connection_lost_banner_background));
        if (showAnimation == null) {
            // Grows from the hide animation's current height, or from 0 if there is none, up to
            // the banner height dimension in pixels. The range is set only when this animator is
            // first created.
            showAnimation = ValueAnimator.ofFloat(hideAnimation == null ? 0.0f : (float) hideAnimation.getAnimatedValue(), getResources().getDimensionPixelSize(R.dimen.connection_status_banner_height));
            showAnimation.setDuration(CONNECTION_STATUS_ANIMATION_DURATION);
            showAnimation.addUpdateListener(animation -> {
                // Each frame pads the content below by the same amount as the banner height, so
                // the banner pushes the content down instead of covering it.
                int currentPadding = (int) (float) animation.getAnimatedValue();
                setNextLayoutMargin(currentPadding);
                // Обновляем высоту вью баннера
                connectionStatus.getLayoutParams().height = currentPadding;
                connectionStatus.setVisibility(View.VISIBLE);
            });
        }
        // Drops a pending auto-hide from an earlier recovery, so a new loss banner is not
        // collapsed three seconds later.
        if (connectionBannerTimerSubscription != null && !connectionBannerTimerSubscription.isDisposed()) {
            connectionBannerTimerSubscription.dispose();
        }
        // Stops a running collapse, so the two animators do not both drive the height.
        if (hideAnimation != null && hideAnimation.isRunning()) {
            hideAnimation.cancel();
        }
        if (!showAnimation.isRunning()) {
            showAnimation.start();
        }
    }

    private void initBannerView() {
        // Inflated without attaching. It is only added to rootView when a loss is shown.
        connectionStatus = (TextView) getLayoutInflater().inflate(R.layout.connection_status_banner, rootView, false);
        connectionStatus.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
        // Lifted above its siblings in the content frame so it draws on top of them.
        connectionStatus.setTranslationZ(100);
        connectionStatus.setVisibility(View.GONE);
    }

    /**
     * Recolours the banner already placed by the loss path in place, then collapses it after
     * CONNECT_STATUS_BANNER_DURATION.
     */
    private void showConnectionSuccessBanner() {
        connectionStatus.setVisibility(View.VISIBLE);
        connectionStatus.setText(R.string.connection_status_success);
        connectionStatus.setTextColor(ContextCompat.getColor(this, R.color.connection_success_banner_text_color));
        connectionStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.connection_success_banner_background));
        if (hideAnimation == null) {
            // Collapses to 0, starting from the show animation's current height when this animator
            // is created, or from the full banner height if nothing was shown yet.
            hideAnimation = ValueAnimator.ofFloat(showAnimation == null ?
                    getResources().getDimensionPixelSize(R.dimen.connection_status_banner_height)
                    : (float) showAnimation.getAnimatedValue(), 0);
            hideAnimation.setDuration(CONNECTION_STATUS_ANIMATION_DURATION);
            hideAnimation.addUpdateListener(animation -> {
                int currentPadding = (int) (float) animation.getAnimatedValue();
                setNextLayoutMargin(currentPadding);

                // Обновляем высоту вью баннера
                connectionStatus.getLayoutParams().height = currentPadding;
            });
        }
        // Observable.interval emits on a computation thread, so observeOn moves the animator start
        // onto the main thread. Disposing after the first tick makes the timer fire once, 3000 ms
        // after recovery.
        connectionBannerTimerSubscription = Observable.interval(CONNECT_STATUS_BANNER_DURATION, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    hideAnimation.start();
                    connectionBannerTimerSubscription.dispose();
                });
    }

    /**
     * Only a ViewGroup at index 0 is padded, and other views are left as they are. The banner is
     * appended later by addView, so index 0 is the view that was in place before it.
     */
    private void setNextLayoutMargin(int currentPadding) {
        View child = rootView.getChildAt(0);
        if (child instanceof ViewGroup) {
            ((ViewGroup) child).setPadding(0, currentPadding, 0, 0);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Checks connectivity again on every resume. While offline, this re-runs the loss path
        // each time.
        onNetworkStateChanged();
    }

    @Override
    protected void onDestroy() {
        // Cancels the auto-hide so it cannot start the animator after destruction.
        if (connectionBannerTimerSubscription != null && !connectionBannerTimerSubscription.isDisposed()) {
            connectionBannerTimerSubscription.dispose();
        }
        TextViewLeakUtil.clearTextLineCache();
        super.onDestroy();
        try {
            // If unregisterReceiver throws IllegalArgumentException, the success banner path runs
            // instead.
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            onConnectionSuccess();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the stored count, and BaseLoaderDefault.setCounter adds the overlay again when the
        // count is positive and the overlay is not already in the view tree.
        loaderCounter = restoreCounter();
        baseLoader.setCounter(loaderCounter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists the count, so a recreated instance of the same class can restore it.
        saveCounter(loaderCounter);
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
    public void publishLoadingProgress(String msg) {
        baseLoadingImplementation.publishLoadingProgress(msg);
    }

    @Override
    public void showLoading() {
        baseLoadingImplementation.showLoading();
    }

    @Override
    public void dismissLoading() {
        baseLoadingImplementation.dismissLoading();
    }

    @Override
    public void showCustomDialog(int errorTextId) {
        baseLoadingImplementation.showCustomDialog(errorTextId);
    }

    @Override
    public void showCustomDialog(TextException e) {
        baseLoadingImplementation.showCustomDialog(e);
    }

    public void showCustomDialog(ResolvableException e) {
        // Turns the exception into text using this activity, then shows the generic error dialog.
        showCustomDialog(e.resolveMessage(this));
    }

    @Override
    public void showCustomDialog(String errorText) {
        baseLoadingImplementation.showCustomDialog(errorText);
    }

    @Override
    public void showCustomDialog(String errorText, Bundle arguments) {
        // The arguments Bundle must be non-null. With TAG_SSL_SUPPORT set, the loading overlay is
        // dismissed and the SSL support dialog replaces the error text. Otherwise the error dialog
        // is shown with the default header.
        if (arguments.getBoolean("TAG_SSL_SUPPORT", false)) {
            dismissLoading();
            DialogFactory.showSSLErrorSupportDialog(getSupportFragmentManager(), this);
        } else {
            DialogFactory.showErrorDialogCustomHeaderAdditionalArguments(
                    getSupportFragmentManager(), this, errorText, arguments,
                    getString(R.string.dialog_error_header_default));
        }
    }

    @Override
    public void onClickPositive(Object id, int dialogId) {
        // Each id is checked independently and only 666 returns early. Id 123 closes the activity
        // only when the subclass allows it and the connection is lost at that moment.
        if (dialogId == 123 && needToCloseWithNetworkError() && isConnectionLost) {
            finish();
        }

        if (dialogId == 666) {
            finish();
            return;
        }
        if (dialogId == 120) {
            openEmailForSupport();
        }
        if (dialogId == 141) {
            Utils.routeToPlayMarketDrataVo(this);
            finish();
        }
        if (dialogId == 144) {
            String site = getString(R.string.upgrade_to_business_url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Marks the view intent with EXTRA_GOTO_WEB set to true before opening the upgrade
            // address.
            i.putExtra(EXTRA_GOTO_WEB, true);
            i.setData(Uri.parse(site));
            startActivity(i);
        }
    }

    @Override
    public void onNegativeClick(int dialogId) {
        // For id 121 the activity closes. For id 141 the email intent is started first, then the
        // activity finishes.
        if (dialogId == 121) {
            finish();
            return;
        }

        if (dialogId == 141) {
            openEmailForSupport();
            finish();
        }
    }

    public static final String EXTRA_GOTO_WEB = "gotoweb";

    @Override
    public void onCanceled(int dialogId) {
        // Cancelling dialog 121 closes the activity, just like its negative button.
        if (dialogId == 121) {
            finish();
        }
    }

    @Override
    public void showFinalDialog(int messageTextId) {
        baseLoadingImplementation.showFinalDialog(messageTextId);
    }

    @Override
    public void showFinalDialog(String messageText) {
        baseLoadingImplementation.showFinalDialog(messageText);
    }

    public void processError(Throwable error) {
        // NetworkNotAvailable shows its own message. NetworkError shows empty text for code 500
        // and its message for any other code. Everything else except SSLPeerUnverifiedException
        // goes to ErrorHandler, and the second element of its result is cast to String and shown.
        if (error instanceof NetworkNotAvailable) {
            showCustomDialog(error.getMessage());
        } else if (error instanceof NetworkError) {
            NetworkError ne = (NetworkError) error;
            if (ne.code == 500) {
                showCustomDialog("");
            } else {
                showCustomDialog(error.getMessage());
            }
        } else {
            // An SSL failure shows the support dialog only, not the generic error dialog.
            if (error instanceof SSLPeerUnverifiedException) {
                DialogFactory.showSSLErrorSupportDialog(getSupportFragmentManager(), this);
                return;
            }
            String errorText = (String) new ErrorHandler(this::showCustomDialog)
                    .handleError(error)
                    .second;
            showCustomDialog(errorText);
        }
    }

    //данный способ показа Snackbar не использует глобальный стиль!
    public void showCustomSnackBar(int layoutId, int messageText) {
        // The snackbar is created with empty text because its content is replaced below.
        // messageText is a string resource id, and the layout must contain a TextView with id
        // message.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);

        View customView = LayoutInflater.from(this).inflate(layoutId, null);
        ((TextView) customView.findViewById(R.id.message)).setText(messageText);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        // Swaps the snackbar's own children for the custom view and makes the container
        // transparent with zero padding, so the inflated layout alone sets the look.
        snackbarLayout.removeAllViews();
        snackbarLayout.addView(customView);
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbar.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super, so the flag is in the bundle that the system keeps.
        outState.putBoolean(CONNECTION_STATE_KEY, isConnectionLost);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void saveCounter(int counter) {
        SharedPreferences sp = getSharedPreferences(LOADER_PREFERENCES_NAME, MODE_PRIVATE);
        // apply writes asynchronously. Keying by the runtime class name keeps each activity
        // subclass's count separate.
        sp.edit().putInt(getClass().getName(), counter).apply();
    }

    private int restoreCounter() {
        SharedPreferences sp = getSharedPreferences(LOADER_PREFERENCES_NAME, MODE_PRIVATE);
        // Returns 0 when this class has never stored a count.
        return sp.getInt(getClass().getName(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back presses are dropped while the loader reports that back is blocked.
        if (canPressBack()) {
            super.onBackPressed();
        }
    }

    protected boolean canPressBack() {
        return !baseLoader.isBackBlocked();
    }

    /**
     * Default hook: dialog 123 closes the activity when the connection is lost.
     */
    protected boolean needToCloseWithNetworkError() {
        return true;
    }

    /**
     * Default hook: connectivity banners are shown.
     */
    protected boolean needToShowConnectionStatus() {
        return true;
    }

    public BaseLoader getBaseLoader() {
        return baseLoader;
    }

    public int getCounter() {
        // Shared with BaseLoaderDefault, which keeps its show/hide count here.
        return loaderCounter;
    }

    public void setCounter(int counter) {
        this.loaderCounter = counter;
    }

    public boolean isConnectionLost() {
        return isConnectionLost;
    }

    public void openEmailForSupport() {
        // Starts the email intent only when it resolves to an exported activity. Otherwise it
        // shows the missing-mail-app error.
        Intent intent = SupportUtils.getEmailSupportIntent(this);
        final ActivityInfo activityInfo = intent.resolveActivityInfo(getPackageManager(),
                intent.getFlags());

        if (activityInfo != null && activityInfo.exported) {
            startActivity(intent);
        } else {
            showCustomDialog(R.string.error_havent_mail_app);
        }
    }
}
