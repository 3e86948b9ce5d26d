/*
 * Drives the start screen shown before login in MVP style: button taps go to a
 * WorkingFlowPresenter, which calls back into the view methods here to open the login, sign-up,
 * onboarding, support, add-document or editor screens. Protected projects go through a
 * PermissionPresenter. requestData shows an unlock dialog and returns a Single whose emitter waits
 * in pendingCallback until the dialog's buttons resolve it. Results from the add-document screen
 * (request 1000) and the editor (request 1001) go back to the presenter from onActivityResult. Rx
 * subscriptions sit in a CompositeDisposable that onCreate creates and onDestroy disposes, so
 * routeToEditor depends on onCreate having run.
 */
package com.dalreza.login_screen.working_flow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.dialog3.DialogManager;
import app.mydocs.presenter.PermissionPresenter;
import app.screens.SettingsDialog;
import app.prefs.FlaggedString;

import com.DrataVoApplication;
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.DialogUtils;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.exception.SilentException;
import com.dratavo.common_uses.mvp_base.ApiView;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.tools.PreventDoubleClickListener;
import com.dratavo.databinding.ActivityStartWorkingFlowBinding;
import com.dratavo.editor.activity.EditorActivityV2;
import com.dratavo.mydocs.activity.ActionLauncherMD;
import com.dratavo.mydocs.activity.AddFormActivity;
import com.dratavo.mydocs.activity.onboarding.OnboardingActivity;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.dalreza.login_screen.LoginActivity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import com.dalreza.login_screen.LoginDialogFactory;

/**
 * Activity for working flow screen
 */
public class WorkingFlowActivity extends BaseMvpActivity implements
        Contract.WorkingFlowView, ApiView {

    /**
     * Protected so WorkingFlowActivityPort can animate the same views.
     */
    protected ActivityStartWorkingFlowBinding binding;
    private Contract.WorkingFlowPresenter presenter;
    private PermissionPresenter projectManager;
    private CompositeDisposable disposables;
    /**
     * Emitter of the most recent Single from requestData, set only once that Single is subscribed;
     * handleResult and a negative click on the unlock dialog complete it.
     */
    private SingleEmitter<FlaggedString> pendingCallback;

    /**
     * Time of the previous header tap and the length of the current fast-tap run, both used by
     * onLogoTapped.
     */
    private long lastClickTime;
    private int clickCount;

    /**
     * In the new design the login flow gets the upload URL directly. Otherwise this activity
     * starts with the URL stored under url_to_upload, which guestUserCreated reads back later.
     */
    public static Intent getStartIntent(Context context, String urlToUpload) {
        if (AppUtils.isNewDesign(context)) {
            return LoginActivityNewDesign.getStartIntent(
                    context,
                    urlToUpload
            );
        } else {
            Intent intent = AppUtils.createActivityIntent(context, WorkingFlowActivity.class);

            // A null or empty URL adds no extra, so hasExtra in guestUserCreated stays false.
            if (!TextUtils.isEmpty(urlToUpload)) {
                intent.putExtra("url_to_upload", urlToUpload);
            }

            return intent;
        }
    }

    /**
     * Errors already wrapped as SilentException are ignored here; any other value is cast to
     * Throwable, so a non-Throwable argument would fail with a ClassCastException.
     */
    private void showThrowableError(Object error) {
        if (!(error instanceof SilentException)) {
            showCustomDialog(((Throwable) error).getMessage());
        }
    }

    private void onLogoTapped() {
        Log.d(TAG, "onCLickOr() called");
        // A tap less than 500 ms after the previous one adds to the count, and a slower tap resets
        // it to 0. The first fast tap makes it 1, so the settings dialog opens on the seventh tap
        // of a fast run, when the count reaches 6.
        long current = System.currentTimeMillis();
        if (current - lastClickTime < 500) clickCount++;
        else clickCount = 0;

        // The clock is read again here rather than reusing current, so the next gap is measured
        // from the end of this handling.
        lastClickTime = System.currentTimeMillis();
        if (clickCount > 5) {
            // Reset so another full fast run is needed before the dialog can reopen.
            clickCount = 0;

            // A non-cancellable progress dialog covers the 2 second delay before the settings
            // dialog appears.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.show();

            final SettingsDialog dialog = new SettingsDialog(this);
            // Closing the settings dialog triggers restartWithMessage.
            dialog.setDismissListener(this::restartWithMessage);

            new Handler().postDelayed(() -> {
                dialog.show();
                progressDialog.dismiss();
            }, 2000);
        }
    }

    /**
     * Shows a toast, logs out and relaunches the app
     */
    private void restartWithMessage() {
        Toast.makeText(this, "Application is restarting...", Toast.LENGTH_SHORT).show();
        presenter.clearGuestData();
        relaunchApp();
    }


    /**
     * Relaunch app
     */
    private void relaunchApp() {
        try {
            ((DrataVoApplication) getApplicationContext()).initDependencies();
            // If the package has no launch intent, the null dereference on the next line is caught
            // below and only logged, so finish is never reached.
            Intent it = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());

            // CLEAR_TOP with NEW_TASK starts the launcher activity in its task and clears any
            // activities above an existing instance.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            finish();
            startActivity(it);
        } catch (Exception e) {
            Log.e(TAG, "restartApp: ", e);
        }
    }

    /**
     * Does nothing here; WorkingFlowActivityPort overrides it to fade the screen's views.
     * showButtons and hideButtons call it.
     */
    protected void animateContent(boolean show) {
    }

    @Override
    protected boolean needToCloseWithNetworkError() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by showAddDocumentScreen, and 1001 is the one used by
        // openEditor.
        if (requestCode == 1000) {
            presenter.handleActivityAddResult(data, resultCode);
        } else if (requestCode == 1001) {
            presenter.handleEditorResult(data, resultCode);
        }
    }


    private void showUnlockProjectDialog(Bundle arg) {
        final FragmentManager fm = getSupportFragmentManager();
        // Checking for the tag stops a second unlock dialog from stacking if requestData runs
        // again while one is showing.
        if (fm != null && fm.findFragmentByTag("unlockProjectDialog") == null) {
            DialogManager.showCustomDialogWithArgs(getSupportFragmentManager(),
                    this,
                    "unlockProjectDialog",
                    arg);
        }
    }

    @Override
    public void onClickPositive(Object args, int dialogCode) {
        super.onClickPositive(args, dialogCode);
        // The unlock-password dialog and the continue-flow dialog are each matched with the same
        // code in onNegativeClick.
        if (dialogCode == DialogFactory.ID_DOCUMENT_IS_PROTECTED_DIALOG) {
            onPasswordEntered(args);
        } else if (dialogCode == LoginDialogFactory.ID_WORKING_FLOW_CONTINUE) {
            presenter.onClickContinue();
        }
    }

    /**
     * Arguments that are not a Bundle are ignored. The typed password and the projectId come from
     * the same Bundle, which is also passed whole to runProtectedAction.
     */
    private void onPasswordEntered(Object dialogArgs) {
        if (dialogArgs instanceof Bundle) {
            Bundle data = (Bundle) dialogArgs;

            // A missing or empty password shows an error and leaves pendingCallback unresolved, so
            // the dialog flow can be retried.
            if (TextUtils.isEmpty(data.getString("inputText"))) {
                DialogManager.showErrorMessageWithDetails(
                        getSupportFragmentManager(),
                        this,
                        getString(R.string.password_is_empty),
                        ""
                );
            } else {
                String password = data.getString("inputText");
                String projectId = data.getString("projectId");
                projectManager.runProtectedAction(projectId, password, data);
            }
        }
    }

    @Override
    public void showLoginScreen() {
        // finish removes this screen, so pressing back on the login screen does not return here.
        startActivity(LoginActivity.createLoginIntent(this));
        finish();
    }

    @Override
    public void showWhiteBackgroundLoading() {
        DialogUtils.showDialog(this);
    }

    @Override
    public Single<FlaggedString> requestData(String path) {
        Bundle arg = new Bundle();
        arg.putString("projectId", path);
        // The dialog appears as soon as this method runs, while the emitter is captured only when
        // the returned Single is subscribed.
        showUnlockProjectDialog(arg);
        return Single.create(this::setPendingCallback);
    }

    private void setPendingCallback(SingleEmitter<FlaggedString> pendingCallback) {
        this.pendingCallback = pendingCallback;
    }

    @Override
    public void handleResult(Bundle args, FlaggedString result) {
        // Stays null until a Single from requestData has been subscribed; until then the result is
        // dropped.
        if (pendingCallback != null) {
            pendingCallback.onSuccess(result);
        }
    }

    @Override
    public void showAddDocumentScreen() {
        startActivityForResult(AddFormActivity.createUploadIntent(this), 1000);
    }

    @Override
    public void guestUserCreated() {
        // When started with an upload URL, this activity's own Intent goes to the presenter as if
        // it were an add-document result with RESULT_OK.
        if (getIntent().hasExtra("url_to_upload")) {
            presenter.handleActivityAddResult(getIntent(), RESULT_OK);
        }
    }

    @Override
    public void showContactScreen() {
        ActionLauncherMD.openSupportPage(this);
    }

    @Override
    public void showDocumentAddedDialog() {
        LoginDialogFactory.showWorkingFlowContinueDialog(getSupportFragmentManager(), this);
    }

    @Override
    public void showRegistrationScreen() {
        startActivity(LoginActivity.createSignUpIntent(this));
        finish();
    }

    @Override
    public void startLoginFlow(Bundle arg) {
        startActivity(LoginActivity.createIntent(this, arg));
        finish();
    }

    @Override
    public void routeToEditor(Pair<String, String> pair) {
        String systemId = pair.first;
        String documentId = pair.second;
        // The pair holds the system id first and the document id second. FILL permission is
        // requested for the system id, and doFinally dismisses loading on both success and error.
        // Keeping the subscription in disposables lets onDestroy cancel it.
        disposables.add(projectManager.requestPermission("FILL", systemId)
                .doFinally(this::dismissLoading)
                .subscribe(secretKey -> openEditor(pair, systemId, documentId, secretKey),
                        this::showThrowableError));
    }

    private void openEditor(Pair<String, String> pair, String systemId, String documentId, Object secretKey) {
        // The emitted value is cast to PermissionResponse; if access is not allowed, nothing
        // opens.
        PermissionResponse response = (PermissionResponse) secretKey;

        if (response.isAllowed()) {
            Intent intent = AppUtils.createActivityIntent(this, DrataVoEditorActivityV2.class);
            // The system id goes in under systemIdKey and again through the shared editor
            // arguments, together with a fixed temporary PDF in the app files directory.
            intent.putExtra("systemIdKey", pair.first);
            EditorActivityV2.setCommonArgumentsForEditorIntent(intent, systemId, documentId,
                    new File(AppUtils.getAppFilesDir(this),
                            ".tmp_rt.pdf"));
            // The editor's result comes back through onActivityResult with code 1001 to
            // handleEditorResult.
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void showButtons() {
        animateContent(true);
    }

    @Override
    public void showOnBoarding() {
        startActivity(OnboardingActivity.createIntent(this));
    }

    @Override
    public void hideButtons() {
        animateContent(false);
    }

    @Override
    public void onNegativeClick(int dialogCode) {
        super.onNegativeClick(dialogCode);
        // Cancelling the unlock dialog completes the pending Single with a success value built
        // from false and cancelled, not an error, so subscribers get a normal emission.
        if (dialogCode == DialogFactory.ID_DOCUMENT_IS_PROTECTED_DIALOG && pendingCallback != null) {
            pendingCallback.onSuccess(new FlaggedString(false, "cancelled"));
        } else if (dialogCode == LoginDialogFactory.ID_WORKING_FLOW_CONTINUE) {
            presenter.onClickReset();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartWorkingFlowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new WorkingFlowPresenter();
        // The view is attached before the presenter's onCreate, so any view calls made during
        // onCreate reach this activity.
        presenter.attachView(this);
        presenter.onCreate(savedInstanceState);

        projectManager = new PermissionPresenter();
        // The permission presenter is attached to this activity as its view.
        projectManager.attachView(this);

        // PreventDoubleClickListener wraps each button so that a quick double tap does not start two flows.
        // The header is left unthrottled because its rapid taps drive onLogoTapped.
        binding.btnLogin.setOnClickListener(new PreventDoubleClickListener(this::onLoginClick));
        binding.btnRegister.setOnClickListener(new PreventDoubleClickListener(this::onRegisterClick));
        binding.btnAddDocument.setOnClickListener(new PreventDoubleClickListener(this::onAddDocumentClick));
        binding.btnOnboarding.setOnClickListener(new PreventDoubleClickListener(this::onOnboardingClick));
        binding.btnContact.setOnClickListener(new PreventDoubleClickListener(this::onContactClick));
        // The movement method together with the WEB_URLS auto-link mask makes web addresses in the
        // privacy text tappable.
        binding.tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPrivacyPolicy.setLinksClickable(true);
        binding.tvPrivacyPolicy.setAutoLinkMask(Linkify.WEB_URLS);
        binding.tvHeader.setOnClickListener(this::onHeaderClick);

        // Created last; routeToEditor adds to it and onDestroy disposes it.
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        projectManager.detachView();
        // Disposing cancels any permission request still in flight, so its callbacks cannot reach
        // a destroyed activity.
        disposables.dispose();
    }

    private void onLoginClick(View view) {
        presenter.onClickLogin();
    }

    private void onRegisterClick(View view) {
        presenter.onClickRegister();
    }

    private void onAddDocumentClick(View view) {
        presenter.onClickAddDocument();
    }

    private void onOnboardingClick(View view) {
        presenter.onClickOnBoarding();
    }

    private void onContactClick(View view) {
        presenter.onClickContact();
    }

    private void onHeaderClick(View view) {
        onLogoTapped();
    }
}
