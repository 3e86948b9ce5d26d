/*
 * Starts the presenter once injection is done and passes it the activity's intents, results and
 * dialog clicks. It acts on the presenter's routing calls by starting the next screen and then
 * finishing. When the presenter reports no connection, the activity shows a single no-internet
 * dialog and waits for a network change. On that change it closes the dialog and asks the
 * presenter to try again with the current intent. The negative button of both the update and the
 * new-version dialogs opens the store page; after that the update dialog closes the app, and the
 * new-version dialog hands control back to the presenter.
 */
package com.dalreza.login_screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.DrataVoApplication;
import com.dalreza.di.component.screen_scopes.DaggerSplashScreenComponent;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.di.ActivityModule;
import com.dalreza.login_screen.splash.SplashContract;
import com.dalreza.login_screen.working_flow.WorkingFlowActivity;
import com.dratavo.common_uses.dialog.NoInternetFragmentDialog;
import com.dratavo.mydocs.activity.MyDocsActivity;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * The launcher screen: its presenter reads the launching intent (deep links, pushes, shared files),
 * checks the app version, signs the stored user in and then routes to the screens that follow.
 */
public class SplashActivity extends AbstractLoginActivity implements SplashContract.SplashView {

    /**
     * Set by inject() in onCreate, so no code may touch it before that call.
     */
    @Inject
    SplashContract.SplashPresenter presenter;

    /**
     * The pending wait for a network change. It is disposed in onDestroy and before each new wait,
     * so no more than one wait is ever live.
     */
    private Disposable networkWaiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate and before the presenter is used. ActivityModule gets
        // this activity so that the handlers built by the component can start flows from it.
        DaggerSplashScreenComponent.builder()
                .appComponent(DrataVoApplication.appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // attachView comes before onCreate so the presenter can call back into the view while it
        // handles the launch intent.
        presenter.attachView(this);
        presenter.onCreate(savedInstanceState, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would keep returning the launch intent, and the retry in
        // showInternetConnectionError would replay the old intent.
        setIntent(intent);
        presenter.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the network callback so it cannot reach a destroyed activity or a detached
        // presenter.
        if (networkWaiting != null) {
            networkWaiting.dispose();
        }
        presenter.detachView();
        super.onDestroy();
    }

    public void verifyUser(String hash, Intent intent) {
        presenter.verifyUser(hash, intent);
    }

    @Override
    protected Intent getRouteToMyDocsIntent(LoginDataContainer loginDataContainer) {
        return MyDocsActivity.createBaseIntent(this, loginDataContainer);
    }

    @Override
    public void showInternetConnectionError() {
        // The tag lookup keeps repeated connection errors from stacking a second dialog on top of
        // the first.
        if (getSupportFragmentManager().findFragmentByTag(NoInternetFragmentDialog.TAG) == null) {
            new NoInternetFragmentDialog().show(getSupportFragmentManager(), NoInternetFragmentDialog.TAG);
        }
        // Starts over once the connection is back.
        if (networkWaiting != null) {
            networkWaiting.dispose();
        }
        // Every state the observable emits, whatever its value, closes the dialog and asks the
        // presenter to repeat. The subscription is not disposed after the first emission.
        networkWaiting = getNetworkChangeObservable().subscribe(state -> {
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(NoInternetFragmentDialog.TAG);
            if (dialog != null) {
                // dismissAllowingStateLoss avoids an IllegalStateException when the network change
                // arrives after the activity state has been saved.
                dialog.dismissAllowingStateLoss();
            }
            presenter.onClickRepeat(getIntent());
        });
    }

    @Override
    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Finishing here keeps the splash out of the back stack, so Back does not run the start-up
        // chain again. showLoginScreen and showWorkingFlowScreen do the same.
        finish();
    }

    @Override
    public void showNewVersionDialog() {
        LoginDialogFactory.showNewVersionDialog(this, getSupportFragmentManager());
    }

    @Override
    public void showUpdateDialog() {
        LoginDialogFactory.showUpdateDialog(this, getSupportFragmentManager());
    }

    @Override
    public void showLoginScreen() {
        startActivity(LoginActivity.getLoginIntent(this));
        finish();
    }

    @Override
    public void showWorkingFlowScreen(String filePath) {
        startActivity(WorkingFlowActivity.getStartIntent(this, filePath));
        finish();
    }

    @Override
    public void onClickPositive(Object data, int dialogId) {
        // Dialog ids this screen does not own go to the base class, so the dialogs handled there
        // keep working.
        if (dialogId == LoginDialogFactory.ID_UPDATE_DIALOG) {
            // The installed version is no longer supported: close.
            finishAffinity();
        } else if (dialogId == LoginDialogFactory.ID_NEW_VERSION_DIALOG) {
            presenter.onCloseNewVersionDialog();
        } else {
            super.onClickPositive(data, dialogId);
        }
    }

    @Override
    public void onNegativeClick(int dialogId) {
        // Both version dialogs send the user to the store first. Only after that does the dialog
        // id choose between closing the app and carrying on.
        if (dialogId == LoginDialogFactory.ID_UPDATE_DIALOG || dialogId == LoginDialogFactory.ID_NEW_VERSION_DIALOG) {
            openStorePage();
            if (dialogId == LoginDialogFactory.ID_UPDATE_DIALOG) {
                finishAffinity();
            } else {
                presenter.onCloseNewVersionDialog();
            }
        } else {
            super.onNegativeClick(dialogId);
        }
    }

    private void openStorePage() {
        try {
            // The market scheme opens the store app. If no app handles that scheme, the catch
            // falls back to the store's web page for the same package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
