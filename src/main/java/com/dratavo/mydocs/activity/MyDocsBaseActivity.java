/*
 * Base activity for the document-list screens. It answers the calls of several view and
 * dialog-callback interfaces, mostly by passing them to one of five presenters or by showing a
 * dialog or another screen. onCreate builds and attaches the presenters, the sync manager, the
 * share view model and one CompositeDisposable, so it must run before any other method here is
 * used. Every Rx subscription started here joins that CompositeDisposable, and onDestroy disposes
 * it before detaching the presenters. Results come back through request codes: onActivityResult
 * handles screen results, onClickPositive and onNegativeClick handle dialog buttons, and
 * onItemChosen and onItemsChanged handle bottom menus. A few fields carry state between calls: a
 * pending action, an error-dialog OK action, the emitter of the last unlock request and the
 * rate-box flag.
 */
package com.dratavo.mydocs.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;

import payment.ui.PaymentRepository;

import app.bottommenu.ActionMenuItem;
import app.bottommenu.BottomMenuDialog;
import app.bottommenu.BottomMenuAdapter;
import app.bottommenu.DialogConfig;
import app.bottommenu.MenuItem2;

import com.DrataVoApplication;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvizo.base.ScreenViewModel;
import com.ixvizo.common.BottomMenuNewDesignType;
import com.ixvizo.print.PrintActivityNewDesign;
import com.ixvizo.s2s.status.S2SStatusActivityNewDesign;
import com.ixvizo.share.ShareEventType;
import com.ixvizo.share.ShareViewModelNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppDataCleaner;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.DialogCallbacks;
import com.dratavo.common_uses.data.entity.LoginResponse;
import app.data.project.OperationsSyncManager;
import com.dratavo.editor.activity.EditorActivityV2;
import com.dratavo.editor.activity.WebSiteActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.LoginManager;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.dialog.MultiselectActionsDialogFragment;
import com.dratavo.mydocs.dialog.ProjectActionsDialog;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.dratavo.mydocs.fragments.FoldersTabFragment;
import com.dratavo.mydocs.fragments.ProjectsFragment;
import com.dratavo.mydocs.payment.PaymentActivity;
import com.dratavo.mydocs.ratebox.RateBoxDialogFragment;
import com.dratavo.mydocs.view.FolderActionsView;
import com.dratavo.mydocs.view.ManagedActionsView;
import com.dalreza.choice.adapter.model.ChoiceItem;
import com.utils.ActionsDialogFactory;
import com.dalreza.data.entity.FoldersWithProjectsStructure;
import com.dalreza.dalletro.L2fActivity;
import com.dalreza.login_screen.LoginActivity;
import com.dalreza.s2s.activity.creation.S2SActivity;
import com.dalreza.s2s.activity.status.S2SStatusActivity;
import com.dalreza.share.ShareActivity;
import com.dalreza.tags_screen.TagsActivity;
import com.dalreza.trash_bin.TrashBinFragment;
import com.dalreza.workflow_auth.activity.finish_options.AuthFinishOptionsActivity;
import com.dalreza.workflow_auth.activity.open_options.AuthOptionsActivity;

import app.dialog3.CustomDialog;
import app.dialog3.DialogManager;

import errors.PermissionException;

import com.ixvizo.LiveDataEventObserver;

import fingerprint2.FingerprintAvailability;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlin.Unit;

import app.ui2.ErrorDialogListener;
import app.ui2.KeyboardUtils;
import app.ui2.RateBoxCounter;

import app.mydocs.list2.HighlightPrefs;

import app.hints2.BaseHints;

import holder.TripleHolder;

import app.dialog.TextInputDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import torvalin.DialogUtils;

import app.common.DialogFactory;

import app.prefs.FlaggedString;
import app.prefs.UserPreferences;

import app.mydocs.presenter.ManagedActionsPresenter;
import app.mydocs.presenter.MyDocsActionPresenter;
import app.mydocs.presenter.MyDocsFolderPresenter;

import app.mydocs.repository.MyDocsRepository;

import dialog.ActionResultDialog;

import app.mydocs.selection.MyDocsActionView;

import app.dialogs.VerifyCodeDialog;

import com.dalreza.workflow_auth.data.WorkFlowType;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Each view interface is satisfied here, many of them with one-line forwards to a presenter or to
 * another method of this class. Subclasses are told apart with instanceof checks (MyDocsActivity,
 * SearchActivity) where behaviour depends on the concrete screen.
 */
public abstract class MyDocsBaseActivity
        extends BaseActivity
        implements
        ProjectsView,
        ManagedActionsView,
        FolderActionsView,
        MyDocsActionView,
        DialogCallbacks,
        ErrorDialogListener,
        BottomMenuAdapter.OnItemChosenListener,
        BottomMenuAdapter.OnItemsChangedListener {

    /**
     * Request code for editor launches made by openDocument. handleRatingResult only considers
     * showing the rate box for this code. The same value 200 is also used as a dialog request code
     * in onClickPositive and as the permission action in unshareProject and unshareDocument.
     */
    protected static final int EDITOR_REQUEST_CODE = 200;

    /**
     * Default EventBus instance. It is registered as a sticky subscriber in onResume and
     * unregistered in onPause, so onEventMainThread only receives events while the screen is
     * resumed.
     */
    protected EventBus sessionTracker;

    /**
     * Folder and project loading presenter. It and the four presenters below are created and
     * attached in onCreate and detached in onDestroy, so they are null before onCreate and must
     * not be used after onDestroy.
     */
    public MyDocsFolderPresenter mainPresenter;
    public FormLoadPresenter projectPresenter;
    /**
     * Keeps the selected items and runs manage actions. Its state is restored in onCreate and
     * saved in onSaveInstanceState and saveState.
     */
    public ManagedActionsPresenter fileActionsPresenter;
    public MyDocsActionPresenter actionPresenter;
    /**
     * A different class from actionPresenter, even though both share the simple name
     * MyDocsActionPresenter. It is only attached and detached here.
     */
    public app.mydocs.selection.MyDocsActionPresenter actionsHelper;
    /**
     * Emitter of the Single most recently returned by requestData and subscribed. Only the latest
     * one is kept. It is completed by handleResult, by cancelUnlock with (false, "Cancelled") and
     * by onNegativeClick for code 134 with (false, "cancelled"). Because a SingleEmitter ignores
     * every success after its first, a later completion of the same emitter has no effect.
     */
    private SingleEmitter<FlaggedString> resultCallback;
    /**
     * True between onResume and onPause. refreshLoginState returns early while this is false.
     */
    protected boolean isResumed;

    /**
     * Filled only by setCancelAction and run by runPending. It goes back to null only after the
     * wrapped cancel action has run without throwing.
     */
    @Nullable
    private Action pendingAction;

    /**
     * Whether the rate box is still due. It is computed in handleRatingResult, written to the
     * instance state in onSaveInstanceState and read back in onRestoreInstanceState under the same
     * key.
     */
    private boolean shouldStartRateBox;

    protected AnalyticsTracker analytics;
    protected ShareViewModelNewDesign shareViewModel;

    /**
     * Sync manager created in onCreate. refreshLoginState, loadUserData and the negative button of
     * dialog 130 use it. sendUnconfirmedOperations builds its own instance instead.
     */
    private OperationsSyncManager userRepository;
    /**
     * The single open indefinite search snackbar, or null. showSearchHint replaces it and
     * hideSearchHint dismisses and clears it.
     */
    @Nullable
    private Snackbar searchHint;
    /**
     * One-shot action for the OK button of the error dialog. handleErrorDialogOkButton clears it
     * before running it.
     */
    @Nullable
    private Action errorDialogOkAction;
    /**
     * Collects the Rx subscriptions started in this class, so that onDestroy can cancel them all
     * and no callback reaches a destroyed activity.
     */
    protected CompositeDisposable disposables;
    protected String selectedProjectId;

    /**
     * The editor is not opened here. The pending arguments, together with the current intent, go
     * into the payment flow, which opens the payment screen only when billing reports that it is
     * available.
     */
    @Override
    public void startEditor(final Bundle pendingArgs) {
        startPayment(getIntent(), pendingArgs);
    }

    @Override
    public void openProjectsList(@NonNull List<Project> projectsList) {
        DialogFactory.showClearProjectDialog(getSupportFragmentManager(), projectsList, this);
    }

    /**
     * Runs with the result of isSyncPending. A true value shows the editor-operations dialog with
     * code 130; the negative button of that dialog is handled in onNegativeClick.
     */
    private void showRetryDialog(Boolean shouldShow) {
        if (shouldShow) {
            DialogManager.showEditorOperationsDialog(getSupportFragmentManager(), this, 130);
        }
    }

    /**
     * The result intent carries the message under "message" and is set before the screen finishes
     * or stays open.
     */
    @Override
    public void finishWithResult(int resultCode, String resultMessage) {
        Intent intent = new Intent();
        intent.putExtra("message", resultMessage);
        setResult(resultCode, intent);
        // On the new design, MyDocsActivity stays open and shows the message above the tab host.
        // On any other screen or design the activity finishes and returns the result to its
        // caller.
        if (AppUtils.hasNewDesign(this) && this instanceof MyDocsActivity)
            DialogUtils.showMessage(this, null, resultMessage, getTabHostHeight(), null);
        else
            finish();
    }

    public void openFolderDialog(Folder folder) {
        DialogFactory.showRenameFolderDialog(getSupportFragmentManager(), this, folder);
    }

    @Override
    public void openProjectDetails(Project project) {
        // The project is stored as the selected item before the dialog opens, so the manage
        // presenter can act on it when the dialog reports back through onClickPositive.
        fileActionsPresenter.setSelectedItem(project);
        DialogFactory.showCopyTemplateDialog(getSupportFragmentManager(), project, this);
    }

    @Override
    public void openProjectInfo(String projectId) {
        DialogFactory.showCopyProjectDialog(getSupportFragmentManager(), projectId, this);
    }

    @Override
    public void showProjectOptions(Project project) {
        ProjectActionsDialog.show(getSupportFragmentManager(), this, project);
    }

    @Override
    public void openAuditTrail() {
        AuditTrailActivity.start(this);
    }

    @Override
    public void openSendToSign(long projectId) {
        S2SActivity.start(this, projectId);
    }

    @Override
    public void openS2sStatus(long projectId) {
        // The new design opens its status screen with the id under "PROJECT_ID_KEY". The old
        // design uses the static starter of the old status screen.
        if (AppUtils.hasNewDesign(this)) {
            Intent intent = AppUtils.createActivityIntent(this, S2SStatusActivityNewDesign.class);
            intent.putExtra("PROJECT_ID_KEY", projectId);
            startActivity(intent);
        } else {
            S2SStatusActivity.start(this, projectId);
        }
    }

    @Override
    public void shareProject(Long projectId) {
        // The old design opens the share screen at once with request code 75. The new design first
        // asks for the share method in a bottom menu.
        if (!AppUtils.hasNewDesign(this))
            ShareActivity.startShare(this, projectId, false, 75);
        else {
            // The project id rides in the menu arguments, because onItemChosen only receives that
            // bundle and the menu id back.
            Bundle data = new Bundle();
            data.putLong("projectId", projectId);
            // Dialog id 201 is the id that onItemChosen matches to start the share screen with the
            // chosen method.
            BottomMenuDialog.create(getSupportFragmentManager())
                    .setTitle(getString(R.string.share_method))
                    .setItems(Arrays.asList(
                            new ActionMenuItem("Email", R.drawable.new_design_ic_email),
                            new ActionMenuItem("Link", R.drawable.new_design_ic_link_to_fill)
                    ))
                    .setDialogId(201)
                    .setArgs(data)
                    .build()
                    .show();
        }
    }

    @Override
    public void openSignNowMarket(String signNowAppPackage, String signNowAppScheme) {
        // The market link is built from two string resources around the app scheme, followed by
        // the package name.
        String signNowMarketLink = getString(R.string.sign_now_integration_market_link_part_first)
                + signNowAppScheme
                + getString(R.string.sign_now_integration_market_link_part_second)
                + signNowAppPackage;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(signNowMarketLink)));
    }

    /**
     * projectList must not be empty, because the folder id of its first project is sent as the
     * source folder. The move screen starts with request code 198.
     */
    @Override
    public void selectDestination(List<Project> projectList) {
        String[] projectIds = new String[projectList.size()];
        boolean hasFolder = false;

        for (int i = 0; i < projectList.size(); i++) {
            projectIds[i] = projectList.get(i).project_id;
            // hasFolder becomes true as soon as any project in the list has the share type. The
            // !hasFolder test only keeps it from being set again.
            if (projectList.get(i).isShareType() && !hasFolder) {
                hasFolder = true;
            }
        }
        startActivityForResult(SelectDestinationActivity.newMoveIntent(
                this, projectIds, projectList.get(0).folder_id, hasFolder),
                198);
    }

    /**
     * True while a fragment with the rate-box tag is attached, whatever its state.
     */
    protected boolean isRateBoxShown() {
        return getSupportFragmentManager()
                .findFragmentByTag(RateBoxDialogFragment.TAG) != null;
    }

    @Override
    public void sendEmailToSender(Project project) {
        Project.Sender sender = project.sender;
        // Zero means no error has been chosen yet. Example: a sender whose from address is set but
        // with no app for mailto gives error_havent_mail_app. A null sender or a null from address
        // gives error_havent_sender_contact.
        int errorMessage = 0;
        if (sender != null && sender.from != null) {
            Intent intent = new Intent(Intent.ACTION_SENDTO)
                    .setData(Uri.parse("mailto:" + project.sender.from));
            // resolveActivity checks that some app can take the mailto intent before starting it.
            // Otherwise startActivity would throw.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return;
            }
            errorMessage = R.string.error_havent_mail_app;
        }
        if (errorMessage == 0) {
            errorMessage = R.string.error_havent_sender_contact;
        }
        showCustomDialog(errorMessage);
    }

    @Override
    public void showVerifyEmailDialog(String reciepent, String projectId) {
        VerifyCodeDialog.showVerify(getSupportFragmentManager(),
                getString(R.string.my_account_email_settings_verify_email_dialog_title),
                getString(R.string.my_account_email_settings_verify_dialog_message),
                reciepent, projectId);
    }

    @Override
    public void openFax(String projectId) {
        startActivityForResult(FaxActivity.createIntent(this, projectId), 135);
    }

    @Override
    public void showErrorDialog(@StringRes int messageRes) {
        DialogManager.showErrorResource(this.getSupportFragmentManager(), this, messageRes);
    }

    @Override
    public void onUpdateBase() {

    }

    @Override
    public void onNoData() {

    }

    @Override
    public void showCreateFolderDialog() {
        // Only dismisses the verify-code dialog if it is showing. No folder dialog is opened here,
        // and onSignNowChecked below does the same.
        VerifyCodeDialog.dismissIfShown(getSupportFragmentManager());
    }

    @Override
    public void showFolderDialog(String oldFolderName) {
        // Passes the given folder name as the result of the verify-code dialog.
        VerifyCodeDialog.postResult(getSupportFragmentManager(), oldFolderName);
    }

    @Override
    public void onSignNowChecked() {
        VerifyCodeDialog.dismissIfShown(getSupportFragmentManager());
    }

    @Override
    public Single<TripleHolder> fetchStructure(Action action) {
        // Both loadProjects and getUpdateAllSingle come through here, so every structure reload
        // uses the same presenter call.
        return mainPresenter.loadFolderAndProjects(action);
    }

    @Override
    public void refreshFolders() {
        // Reloads the folder list with a loading indicator. null means there is no action to run
        // after the load.
        mainPresenter.loadFolderWithLoading(null, false);
    }

    /**
     * Runs the action stored by setCancelAction. It is called by showConfirmDialog for each result
     * of its dialog and by showPermissionGranted.
     */
    @Override
    public void runPending() {
        if (pendingAction != null) {
            try {
                pendingAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProjectOpen(Project project) {
        actionPresenter.setProjectAndOpen(project);
    }

    @Override
    public void onItemChosen(MenuItem2 menuItem, Bundle menuData, int menuId) {
        // Only the share-method menu built in shareProject (id 201) is handled. The key of the
        // chosen ActionMenuItem is passed as the share method, with request code 75.
        if (menuId == 201) {
            ShareActivity.startShareNewDesign(this, menuData.getLong("projectId"),
                    false, 75, ((ActionMenuItem) menuItem).getKey());
        }
    }

    @Override
    public void onItemsChanged(List<? extends MenuItem2> menuItems, int menuId, Bundle menuData) {
        // Only the add-pages menu from showAddPageMenu (id 205) is handled. Each of its items has
        // an id equal to its page count, from 1 to 5.
        if (menuId == 205) {
            int pagesCount = 0;
            for (MenuItem2 menuItem : menuItems) {
                if (menuItem instanceof ActionMenuItem) {
                    ActionMenuItem actionItem = (ActionMenuItem) menuItem;
                    if (actionItem.isSelected()) {
                        // When several items are selected, the last one in list order wins.
                        // Example: with item "3" selected, addEmptyPages(3) is called. With none
                        // selected, 0 is passed.
                        pagesCount = actionItem.getId();
                    }
                }
            }
            fileActionsPresenter.addEmptyPages(pagesCount);
        }
    }

    protected FoldersTabFragment getFoldersFragment() {
        // Returns null when no fragment sits in the folders_fragment container, so callers check
        // for null before using it.
        return (FoldersTabFragment) getSupportFragmentManager().findFragmentById(R.id.folders_fragment);
    }

    protected ProjectsFragment getProjectsFragment() {
        ProjectsFragment projectsFragment = null;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.projects_fragment);
        // A projects fragment that has no view yet is treated as absent, so callers never update a
        // list that is not there.
        if (fragment instanceof ProjectsFragment && fragment.getView() != null) {
            projectsFragment = (ProjectsFragment) fragment;
        }
        return projectsFragment;
    }

    @Override
    public void showResultDialog(boolean success, String message) {
        ActionResultDialog dialog = ActionResultDialog.newInstance(success, message);
        // Uses commit, which throws if called after the state has been saved. showSendDialog uses
        // commitAllowingStateLoss for the same dialog and tag.
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "result")
                .commit();
    }

    @Override
    public void showResultDialogByRes(boolean success, int message) {
        showResultDialog(success, getString(message));
    }

    @Override
    public void showErrorMessage(String header, String message) {

        // An empty message, or the social-login error text, shows the contact-support dialog
        // instead of the message itself.
        if (TextUtils.isEmpty(message) || message.equals(getString(R.string.social_login_error))) {
            DialogManager.showDefaultContactSupportDialog(getSupportFragmentManager(), this);
        } else if (!TextUtils.isEmpty(message)) {
            // A null header is replaced by an empty string before it reaches the details dialog.
            DialogManager.showErrorMessageWithDetails(
                    getSupportFragmentManager(),
                    this, message, header == null ? "" : header);
        }

    }

    @Override
    public void unshareProjectDialog(Project project, boolean myCopy, int requestCode) {
        // Unsharing goes through the same protected share call as opening a document, using the
        // caller's request code as the permission action.
        shareDocumentAction(myCopy, project.project_id, project.provideCorrectSysId(), requestCode, null);

    }

    @Override
    public void unshareProject(Project project, boolean myCopy) {
        // Same as unshareProjectDialog, with a fixed permission action of 200.
        shareDocumentAction(myCopy, project.project_id, project.provideCorrectSysId(), 200, null);
    }

    @Override
    public void shareViaMessenger(String type, String viewsLeft, String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/plain");
        // "SMS" is a placeholder for the device's default SMS app. Any other value is used
        // directly as the package that must take the ACTION_SEND intent.
        if (type.equals("SMS")) {
            type = Telephony.Sms.getDefaultSmsPackage(this);
        }
        shareIntent.setPackage(type);
        // The message template is filled with viewsLeft first and the title second.
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.message_via_messengers_template),
                viewsLeft, title));
        try {
            startActivityForResult(shareIntent, 72);
        } catch (Exception e) {
            e.printStackTrace();
            // When the Messenger package cannot be started, one more attempt is made with its lite
            // package. If that also fails, or the package was any other app, an "app is not
            // installed" error is shown.
            if (type.equals("com.facebook.orca")) {
                shareIntent.setPackage("com.facebook.mlite");
                try {
                    startActivityForResult(shareIntent, 72);
                    return;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            DialogManager.showErrorMessage(getSupportFragmentManager(), this, getString(R.string.app_is_not_installed));
        }
    }

    @Override
    public void openMarket(String type) {
        // Tries the market: scheme first. Without an app for it, ActivityNotFoundException falls
        // back to the web store page for the same package. Both use request code 87.
        try {
            startActivityForResult(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + type)),
                    87);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            startActivityForResult(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + type)),
                    87);
        }
    }

    public void showLoadingProgress(String message) {
        // The message is published as loading progress, so it appears in the loading indicator
        // rather than in a dialog.
        publishLoadingProgress(message);
    }

    @Override
    public void showLocationError(int messageRes) {
        DialogManager.showErrorMessageWithDetails(getSupportFragmentManager(),
                this, getString(messageRes), "");
    }

    @Override
    public void openRating() {
        // Opens the store page of this app, using its own package name.
        openMarket(getPackageName());
    }

    @Override
    public void openEmailForSupport() {
        super.openEmailForSupport();
    }

    @Override
    public void openPrintScreen(String docId) {
        // The print screen class depends on the design flag. The document id goes under
        // "key_project_id", with request code 2227.
        Intent printIntent = AppUtils.createActivityIntent(this, AppUtils.hasNewDesign(this) ? PrintActivityNewDesign.class : PrintActivity.class);
        printIntent.putExtra("key_project_id", docId);
        this.startActivityForResult(printIntent, 2227);
    }

    @Override
    public void onActionDone() {
    }

    @Override
    public void openWebSite(String url, String title) {
        // 2224 is the request code for every web-editor launch whose caller does not give its own
        // code.
        openWebEditor(url, title, 2224);
    }

    @Override
    public void hideLoading() {
        // Hides only the loading indicator; the screen stays open.
        dismissLoading();
    }

    @Override
    public void showCustomResult(boolean success, int message) {
        // The new design shows the text above the tab host and ignores the success flag. The old
        // design shows a result dialog that uses it.
        if (AppUtils.hasNewDesign(this)) {
            DialogUtils.showMessage(this, null, getString(message), getTabHostHeight(), null);
        } else
            showSendDialog(success, getString(message));
    }

    @Override
    public void openMessageDialog(String url, String title, String action, String message) {
        // The editor action is written into this activity's intent before the payment error dialog
        // opens. A later payment start made with getIntent() then carries that action.
        handleEditorAction(url, title, action);
        DialogManager.showPaymentError(getSupportFragmentManager(), this, message);
    }

    @Override
    public void onEmailDialog(String url, String title, String action, String message, final Bundle args) {
        handleEditorAction(url, title, action);
        DialogManager.showPaymentErrorWithArgs(getSupportFragmentManager(), this, message, args);
    }

    @Override
    public void unshareDocument(Project project) {
        String docName = project.project_id;
        // The project id is used both as the document id and as the tag.
        shareDocumentAction(false, docName, String.valueOf(docName), 200, null);

    }

    @Override
    public void onTrashProjectRestore(Project project) {
        // The project goes to the trash-bin fragment found by its tag. When that fragment is not
        // attached, nothing happens.
        TrashBinFragment trashFragment = (TrashBinFragment) getSupportFragmentManager().findFragmentByTag(TrashBinFragment.TAG);
        if (trashFragment != null)
            trashFragment.deleteProject(project);
    }

    /**
     * This hook and the three below are empty here. onCurrentFolderLoaded calls three of them, so
     * subclasses override them to show the loaded data.
     */
    @Override
    public void onFolderStructure(FolderStructure folderStructure) {
    }

    @Override
    public void onFoldersStructure(ProjectsStructure projectsStructure) {
    }

    @Override
    public void onProjectsLoaded(ProjectsStructure projectsStructure) {
    }

    @Override
    public void onFoldersWithProjectsLoaded(FoldersWithProjectsStructure structure) {
    }

    @Override
    public void onProjectsTabChanged(long[] highlightedProjectIds) {
        // Both the session position and the tab key sent to the folders fragment are fixed values.
        // The highlighted ids are saved only when the folders fragment exists.
        MyDocsSession session = MyDocsSession.getInstance();
        session.setSelectedPosition(2, 2);
        if (getFoldersFragment() != null) {
            getFoldersFragment().onTabChanged(String.valueOf(-21L));
            HighlightPrefs.getInstance().saveIds(highlightedProjectIds);
        }

    }

    @Override
    public void onProjectSelected(Project project) {
        // Same tab switch as onProjectsTabChanged, but nothing is saved for highlighting.
        MyDocsSession.getInstance().setSelectedPosition(2, 2);
        if (getFoldersFragment() != null)
            getFoldersFragment().onTabChanged(String.valueOf(-21L));
    }

    public void showError(String message) {
        DialogManager.showErrorMessage(this.getSupportFragmentManager(), this, message);
    }

    /**
     * Turns a denied response into an error item, so a denial reaches the error consumer of the
     * subscriber as a PermissionException.
     */
    private static ObservableSource<PermissionResponse> toPermissionObservable(PermissionResponse response) {
        if (!response.isAllowed()) {
            return Observable.error(new PermissionException(response));
        } else {
            return Observable.just(response);
        }
    }

    // Runs the editor action from the intent once the server allows it
    protected void checkEditorActionPermission(Intent intent) {
        // Nothing happens unless the intent carries an EDITOR_ACTION bundle. The document id is
        // the first EXTRA_UID entry, or "" when that array is missing or empty.
        if (intent != null && intent.hasExtra("EDITOR_ACTION")) {
            String actionId = intent.getBundleExtra("EDITOR_ACTION").getString("ACTION_ID");
            String[] docIdCollection = intent.getStringArrayExtra(Intent.EXTRA_UID);
            String docId = docIdCollection != null && docIdCollection.length > 0 ? docIdCollection[0] : "";
            // An empty document id skips the request completely. No permission is asked and no
            // action runs.
            if (!TextUtils.isEmpty(docId)) {
                // The permission request feeds toPermissionObservable. An allowed response runs
                // the intent's action through handleIntentAction. A denial or any other error goes
                // to onPermissionError with the action id.
                Disposable permissionSubscribe = actionPresenter.requestPermission(actionId, docId)
                        .flatMap(response -> toPermissionObservable(response))
                        .subscribe(response -> onPermissionGranted(intent, response),
                                e -> onPermissionError(actionId, e));
                disposables.add(permissionSubscribe);
            }
        }
    }

    private void onPermissionGranted(Intent intent, PermissionResponse response) {
        handleIntentAction(intent);
    }

    private void onPermissionError(String actionId, Throwable error) {
        // A denial opens the payment error dialog. Its arguments carry the denied action id under
        // "permissionKey", and plan 2 when the response asks for a premium subscription.
        if (error instanceof PermissionException) {
            Bundle args = new Bundle();
            args.putString("permissionKey", actionId);
            if (((PermissionException) error).getResponse().isNeedPremiumSubscription()) {
                args.putInt("selected_payment_plan", 2);
            }
            DialogManager.showPaymentErrorWithArgs(getSupportFragmentManager(), this, error.getMessage(), args);
            return;
        }
        // Errors that are not permission denials go to the general error handling of the base
        // activity.
        processError(error);
    }

    public void startPayment(@Nullable final Intent intent, @Nullable final Bundle pendingArgs) {
        PaymentRepository paymentRepository = new PaymentRepository();
        // On the Samsung marketplace no billing check is made, so the payment screen never opens
        // from here.
        if (!UserPreferences.getInstance(DrataVoApplication.getAppContext()).isSamsungMarketplace()) {
            // Each value emitted by the billing check is passed to openPaymentIfAllowed, so the
            // screen opens once per true value.
            Disposable paymentSubscribe = paymentRepository.observeBillingAvailable()
                    .subscribe(isPaymentAvailable -> openPaymentIfAllowed(intent, pendingArgs, isPaymentAvailable));
            disposables.add(paymentSubscribe);
        }
    }

    public void launchPayment() {
        startPayment(null, null);
    }

    private void openPaymentIfAllowed(@Nullable Intent intent, @Nullable Bundle pendingArgs, Boolean isPaymentAvailable) {
        // The payment screen opens with request code 77 only when billing is available. It gets
        // the original intent and the pending arguments.
        if (isPaymentAvailable) {
            analytics.logItemView("payment_screen");
            startActivityForResult(
                    PaymentActivity.createIntent(this, intent, pendingArgs),
                    77
            );
        }
    }

    /**
     * Gives EventBus a main-thread handler method, so that registerSticky in onResume finds this
     * class to be a subscriber. The events themselves are ignored here.
     */
    public void onEventMainThread(@SuppressWarnings("unused") Object event) {
    }

    @Override
    public void onPermissionResult(PermissionResponse response, int requestId) {
        // && binds tighter than ||. The payment branch is taken when the location title is
        // "Payment", or when the message equals the payment_message string.
        if (!TextUtils.isEmpty(response.locationTitle) && (response.locationTitle.equals("Payment"))
                || !TextUtils.isEmpty(response.message) && response.message.equals(getString(R.string.payment_message))) {
            // When this screen's intent holds an editor action, that intent is passed to the
            // payment screen so the action can be resumed. Otherwise payment starts with no
            // intent.
            if (getIntent().hasExtra("EDITOR_ACTION")) {
                startPayment(getIntent(), null);
            } else {
                launchPayment();
            }
        } else {
            // A non-payment response opens its location. The -1 request code makes openLocation
            // use its default code, 2224.
            openLocation(response, requestId, -1);
        }
    }

    protected void cancelUnlock() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            // Acts only while the unlock dialog is attached. The waiting Single is then resolved
            // as not unlocked before the dialog is dismissed.
            Fragment unlockDialog = manager.findFragmentByTag("unlockProjectDialog");
            if (unlockDialog != null) {
                dismissLoading();
                if (resultCallback != null) {
                    resultCallback.onSuccess(new FlaggedString(false, "Cancelled"));
                }
                ((CustomDialog) unlockDialog).dismissAllowingStateLoss();
            }
        }

    }

    public void showSnackbar(int message) {

        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        // The short snackbar is tinted with the app's blue background colour.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.snack_blue_bg));
        snackbar.show();
    }

    public void showUnlockDialog(final Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        // The tag check keeps a second unlock dialog from stacking on top of an open one.
        if (manager != null && manager
                .findFragmentByTag("unlockProjectDialog") == null) {
            DialogManager.showCustomDialogWithArgs(getSupportFragmentManager(), this, "unlockProjectDialog", args);
        }
    }

    @Override
    public void showPinDialog(boolean myCopy, String docId, String tag) {
        TextInputDialog dialog = new TextInputDialog();
        // The entered PIN goes to onPinEntered, together with the copy flag, the document id and
        // the tag that were given here.
        dialog.setCallback(input -> onPinEntered(myCopy, docId, tag, input));
        getSupportFragmentManager().beginTransaction().add(dialog, "pinDialog")
                .commit();
    }

    @Override
    public void handleResult(final Bundle args, final FlaggedString result) {
        // The bundle is not used. Only the result is passed to the waiting Single, if there is
        // one.
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    @Override
    public void onCurrentFolderLoaded(ProjectsStructure regular,
                                      ProjectsStructure folders, FolderStructure projectsFolders) {
        // Each structure goes to its hook in this fixed order: regular projects, then folders,
        // then the folder structure.
        onProjectsLoaded(regular);
        onFoldersStructure(folders);
        onFolderStructure(projectsFolders);
    }

    public void onNoop() {
    }

    @Override
    public void onFolderChanged(Folder folder) {
    }

    @Override
    public void copyProjectToMyBox(Project project) {
        // In the trash bin, copying to the user's own box means restoring the project there.
        TrashBinFragment trashFragment = (TrashBinFragment) getSupportFragmentManager().findFragmentByTag(TrashBinFragment.TAG);
        if (trashFragment != null)
            trashFragment.restoreProject(project);
        else {
            Action action = null;
            // On the search screen, the search runs again after the copy, so the results show the
            // new project. Other screens pass no follow-up action.
            if (this instanceof SearchActivity)
                action = ((SearchActivity) this)::performSearch;
            actionPresenter.copyProjectToMyBox(project, action);
        }
    }

    @Override
    public void showSendDialog(boolean success, String messageKey) {
        ActionResultDialog dialog = ActionResultDialog.newInstance(success, messageKey);
        // Unlike showResultDialog, this commit is allowed after the state has been saved, at the
        // cost of the dialog being lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "result")
                .commitAllowingStateLoss();
    }

    @Override
    public Single<FlaggedString> requestData(String docId) {

        Bundle args = new Bundle();
        args.putString("projectId", docId);
        // The unlock dialog is shown as soon as requestData is called, not when the Single is
        // subscribed.
        showUnlockDialog(args);

        // The emitter is stored only when the Single is subscribed. The dialog's answer then
        // completes it through handleResult, cancelUnlock or onNegativeClick.
        return Single.create(this::setResultCallback);
    }

    @Override
    public void logout(boolean showLogin) {
        // The analytics user id is reset before the logout chain starts, so later events are no
        // longer tied to the user.
        analytics.resetUserId();
        FirebaseCrashlytics.getInstance().log("Logout called");

        // Steps in order: the unread-notification check, mapping to the LoginManager, then
        // clearing the app data in onLogoutStart. Because that step comes before observeOn, it
        // runs on the io thread. Success and failure both end in finishSession, so the user is
        // logged out even when the check fails.
        final Disposable logoutSubscribe = Single.just(DrataVoApplication.appComponent.getMyDocsRepository())
                .flatMap(MyDocsRepository::checkUnreadNotifications)
                .toObservable()
                .map(MyDocsBaseActivity::getLoginManager)
                .doOnNext(this::onLogoutStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginManager -> MyDocsBaseActivity.this.onLogoutSuccess(showLogin, loginManager), e -> MyDocsBaseActivity.this.onLogoutError(showLogin, e));
        disposables.add(logoutSubscribe);
    }

    @Override
    public void openLocation(PermissionResponse response, int titleRes, int requestCode) {
        // Only a non-empty location that matches the web URL pattern is opened. Anything else is
        // dropped with no message.
        if (!TextUtils.isEmpty(response.location) && Patterns.WEB_URL.matcher(response.location).matches()) {
            openWebEditor(
                    response.location,
                    TextUtils.isEmpty(response.locationTitle) ? getString(titleRes) : response.locationTitle,
                    requestCode != -1 ? requestCode : 2224
            );
        }
    }

    @Override
    public void openShareAuth() {
        AuthOptionsActivity.start(this, WorkFlowType.SHARE, 76);
    }

    @Override
    public void openSignNow(String signNowToken, String projectId) {
        // The SignNow app is opened through its launch intent. It gets a custom action, the token
        // under "JWT" and the project id, in a new and separate task, with request code 73.
        String packageStr = "com.signnow.android";
        Intent newIntent = this.getPackageManager().getLaunchIntentForPackage(packageStr);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        newIntent.setAction("dratavo.import");
        newIntent.putExtra("JWT", signNowToken);
        newIntent.putExtra("PROJECT_ID", projectId);
        startActivityForResult(newIntent, 73);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first, so the fields it fills are set before any presenter is attached.
        DrataVoApplication.appComponent.inject(this);
        sessionTracker = EventBus.getDefault();

        mainPresenter = new MyDocsFolderPresenter();
        mainPresenter.attachView(this);

        projectPresenter = new FormLoadPresenter();
        projectPresenter.attachView(this);

        fileActionsPresenter = new ManagedActionsPresenter();
        fileActionsPresenter.attachView(this);
        // savedInstanceState is null on a fresh start and holds the saved presenter state after
        // re-creation.
        fileActionsPresenter.restoreState(savedInstanceState);

        actionPresenter = new MyDocsActionPresenter();
        actionPresenter.attachView(this);
        actionPresenter.restoreState(savedInstanceState);

        actionsHelper = new app.mydocs.selection.MyDocsActionPresenter();
        actionsHelper.attachView(this);

        // Created before initShareViewModel and initShareEvents, and before any method that adds
        // subscriptions can run.
        disposables = new CompositeDisposable();

        userRepository = new OperationsSyncManager(this);
        // initShareEvents observes the view model, so it must come after initShareViewModel.
        initShareViewModel(savedInstanceState);
        initShareEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("*****", "onDestroy");

        // Subscriptions are disposed before the presenters detach, so no pending callback can
        // reach a detached presenter.
        disposables.dispose();
        projectPresenter.detachView();
        fileActionsPresenter.detachView();
        mainPresenter.detachView();
        actionPresenter.detachView();
        actionsHelper.detachView();
    }

    @Override
    protected void onConnectionSuccess() {
        // isConnectionLost is read before the super call, so the reload happens only after a real
        // loss of connection.
        if (isConnectionLost)
            mainPresenter.loadFolderWithLoading(null, false);
        super.onConnectionSuccess();
        refreshLoginState();
    }

    /**
     * The profile refresh runs only while MyDocsActivity is resumed; a true result from
     * isSyncPending shows the retry dialog with request code 130.
     */
    protected void refreshLoginState() {
        // Only MyDocsActivity does the sync check, and only while it is resumed.
        if (!isResumed || !(this instanceof MyDocsActivity)) {
            return;
        }

        LoginResponse loginResponse = UserPreferences.getInstance(this).getLoginResponse();
        if (loginResponse != null) {
            // A true result shows the retry dialog. Errors go to processError. With no stored
            // login response, nothing is checked.
            Disposable loginDisposable = userRepository.isSyncPending(loginResponse.userId)
                    .subscribe(loginResult -> showRetryDialog(loginResult),
                            this::processError);
            disposables.add(loginDisposable);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the key written in onSaveInstanceState. The value defaults to false.
        shouldStartRateBox = savedInstanceState.getBoolean("shouldStartRateBox", false);
    }

    public void refreshIfOnline() {
        // Projects are only reloaded when connected. Offline, the call does nothing.
        if (!isConnectionLost) {
            mainPresenter.reloadProjects(false);
        }
    }

    @Override
    public void reloadProjects() {
        // true and null are passed to the presenter with no follow-up action. All the showProject*
        // callbacks and refresh reload through here.
        mainPresenter.reloadFoldersWithProjects(true, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch looks at the result code. The request code is only checked inside the
        // RESULT_OK branch.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A successful share-auth flow (code 76 from openShareAuth) opens the document and
                // skips everything else.
                if (requestCode == 76 && resultCode == Activity.RESULT_OK) {
                    actionPresenter.openDocument();
                    return;
                }

                if (data != null) {
                    String hintMessage = data.getStringExtra("HINT_MESSAGE");
                    // On the new design, a returned HINT_MESSAGE is shown once the next layout
                    // pass is done. By then the tab host height that positions the message is
                    // known.
                    if (AppUtils.hasNewDesign(this) && hintMessage != null) {
                        final View root = rootView;
                        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                DialogUtils.showMessage(MyDocsBaseActivity.this, null, hintMessage, getTabHostHeight(), null);
                                // The listener removes itself after showing the message, so the
                                // message appears once and not on every later layout pass.
                                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                        // The folders are reloaded so the list reflects what the returned screen
                        // changed. Returning here skips the request-specific messages below.
                        if (getFoldersFragment() != null)
                            getFoldersFragment().loadFolders(null);
                        else
                            mainPresenter.reloadFoldersWithProjects(true, null);
                        return;
                    }
                }

                // Email (134) shows a snackbar only on the old design. Fax (135) always does. Save
                // to cloud (136) shows its returned message in a result dialog.
                if (requestCode == 134 && !AppUtils.hasNewDesign(this)) {
                    showSnackbar(R.string.email_sent);
                } else if (requestCode == 135) {
                    showSnackbar(R.string.fax_sent);
                } else if (requestCode == 136 && data != null && data.hasExtra("message")) {
                    String message = data.getStringExtra("message");
                    if (!TextUtils.isEmpty(message)) {
                        ActionResultDialog dialog = ActionResultDialog.newInstance(true, message);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(dialog, "result")
                                .commitAllowingStateLoss();
                    }
                }

                break;
            case Activity.RESULT_CANCELED:
                // A cancelled screen can explain itself with a bundle holding a title and a
                // message, which are shown through showErrorMessage.
                if (data != null && data.hasExtra("key_activity_cancel_reason_dialog_bundle")) {
                    showErrorMessage(
                            data.getBundleExtra("key_activity_cancel_reason_dialog_bundle")
                                    .getString("key_activity_cancel_reason_dialog_title"),
                            data.getBundleExtra("key_activity_cancel_reason_dialog_bundle")
                                    .getString("key_activity_cancel_reason_dialog_message")
                    );
                }
                break;

            default:
                break;
        }
    }

    protected void handleRatingResult(int requestCode, Intent data) {
        // The flag needs a stored login and a reached editor milestone (see hasLoginResponse). It
        // keeps that value unless the rate box is shown now, and it is saved with the instance
        // state.
        shouldStartRateBox = hasLoginResponse();
        // The rate box is shown only for the editor request code, when the editor returned a
        // MY_DOCS action.
        if (shouldStartRateBox
                && requestCode == EDITOR_REQUEST_CODE
                && data != null
                && data.getBundleExtra("EDITOR_ACTION") != null
                && "MY_DOCS".equals(data.getBundleExtra("EDITOR_ACTION").getString("ACTION_ID"))) {
            shouldStartRateBox = false;
            showRateBox();
        }
    }

    public void showRateBox() {
        Context context = getApplicationContext();
        LoginResponse response = LoginManager.getInstance().getLoginResponse();
        if (response != null) {
            // The rate box is shown only when the user is eligible, has not seen it yet and the
            // counter says it is due. Without a login response, nothing is shown.
            if (RateBoxCounter.isRateBoxEligible(context, response.userId, null)
                    && !RateBoxCounter.hasShownRateBox(context, response.userId)
                    && RateBoxCounter.shouldShowRateBox(context, response.userId, null)) {
                DialogFragment rateBoxFragment = new RateBoxDialogFragment();
                // Not cancelable, so a back press or a tap outside cannot dismiss the rate box.
                rateBoxFragment.setCancelable(false);
                rateBoxFragment.show(getSupportFragmentManager(), RateBoxDialogFragment.TAG);
            }
        }
    }

    @SuppressWarnings("SpellCheckingInspection")
    private void openWebEditor(String url, String title, int requestCode) {
        // An empty title is replaced by the generic editor title.
        startActivityForResult(WebSiteActivity.createIntent(this, url,
                TextUtils.isEmpty(title) ? getString(R.string.editor) : title),
                requestCode);
    }

    /**
     * Writes into this activity's own intent, not a new one. The second argument becomes
     * ACTION_ID, only when the first is non-empty. The third becomes ACTION_TYPE. The first
     * becomes the single EXTRA_UID entry. Later reads of getIntent(), for example in
     * onPermissionResult, then see an editor action.
     */
    private void handleEditorAction(String systemId, String projectId, String doc) {
        Bundle editorOptions = new Bundle();
        if (!TextUtils.isEmpty(systemId))
            editorOptions.putString("ACTION_ID", projectId);
        if (!TextUtils.isEmpty(doc))
            editorOptions.putString("ACTION_TYPE", doc);
        getIntent().putExtra("EDITOR_ACTION", editorOptions);
        if (!TextUtils.isEmpty(systemId))
            getIntent().putExtra(Intent.EXTRA_UID, new String[]{systemId});
    }

    protected void handleIntentAction(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("EDITOR_ACTION")) {
                // The hint action flag is reset before the action is dispatched.
                BaseHints.resetActionFlag(this);
                Bundle extraActions = intent.getBundleExtra("EDITOR_ACTION");
                String actionId = extraActions.getString("ACTION_ID");
                String actionType = extraActions.getString("ACTION_TYPE");
                String[] docIdCollection = intent.getStringArrayExtra(Intent.EXTRA_UID);
                // The document id is the first EXTRA_UID entry, or "" when there is none. Every
                // branch receives it.
                String docId = docIdCollection != null && docIdCollection.length > 0 ? docIdCollection[0] : "";

                if (actionId.equals("PRINT")) {
                    actionPresenter.print(docId);
                } else if (actionId.equals("FAX")) {
                    actionPresenter.sendFax(docId);
                } else if (actionId.equals("SHARE")) {
                    actionPresenter.share(docId);
                } else if (actionId.equals("SHARE_SETTINGS")) {
                    actionPresenter.shareSettings(docId);
                } else if (actionId.equals("SEND_TO_SIGN")) {
                    actionPresenter.sendToSignFromMyForms(docId, "editor");
                } else if (actionId.equals("EMAIL")) {
                    actionPresenter.sendEmail(docId);
                } else if (actionId.equals("PEMAIL")) {
                    actionPresenter.sendPmail(docId);
                } else if (actionId.equals("EMBED")) {
                    actionPresenter.linkToFill(false, docId);
                } else if (actionId.equals("SAVE_AS") || actionId.equals("SAVE_EXPORT_TO_CLOUD")) {
                    // The export name comes from the current session project, which may differ
                    // from the document named by docId.
                    Project project = MyDocsSession.getInstance().getCurrentProject();
                    actionPresenter.saveAs(docId, Project.provideExportName(project), actionType);
                } else if (actionId.equals("SMS") || ChoiceItem.isMessenger(actionId)) {
                    Project project = MyDocsSession.getInstance().getCurrentProject();
                    // The link format defaults to "pdf" when the session has no current project.
                    // Otherwise it is the project's file type.
                    String format = "pdf";
                    if (project != null) {
                        format = project.fileType;
                    }
                    actionPresenter.sendLinkViaMessenger(docId, actionType, actionId, format);
                } else if (actionId.equals("SIGN_NOW")) {
                    actionPresenter.signNow(docId);
                } else if (actionId.equals("MY_DOCS")) {
                    // Request code 0 never matches the EDITOR_REQUEST_CODE check in handleRatingResult, so this
                    // only updates shouldStartRateBox and never shows the rate box.
                    handleRatingResult(0, null);
                }

            } else if (intent.getBooleanExtra("LOGOUT", false)) {

                logoutUser();
            } else if (intent.hasExtra("forceClose")) {

                showErrorDialog(R.string.opened_on_another_device);
            }
        }
    }

    public void logoutUser() {
        // The saved fingerprint login is cleared first, so the next launch cannot log in with it.
        FingerprintAvailability.clearSavedLogin();
        logout(true);
    }

    @Override
    public void reload() {
        // Opens the login screen as a logout, then closes every activity of this task with a
        // cancelled result.
        Intent intent = LoginActivity.createLogoutIntent(this);
        startActivity(intent);
        setResult(Activity.RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * Used as the source of Single.create, so it runs once for each subscription to the Single
     * from requestData.
     */
    private void setResultCallback(SingleEmitter<FlaggedString> callback) {
        this.resultCallback = callback;
    }

    @Override
    public void showMessage(PermissionResponse response) {
        // A response with no message shows nothing.
        if (!TextUtils.isEmpty(response.message))
            showErrorMessage(null, response.message);
    }

    /**
     * The Boolean from the notification check is discarded. Only the LoginManager singleton moves
     * on down the chain.
     */
    private static LoginManager getLoginManager(Boolean isAvailable) {
        return LoginManager.getInstance();
    }

    private void onLogoutStart(LoginManager ignored) {
        // Runs on the io thread of the logout chain, before the main-thread success callback.
        AppDataCleaner.clear(this);
    }

    private void onLogoutSuccess(boolean showLogin, LoginManager ignored) {
        finishSession(showLogin);
    }

    private void onLogoutError(boolean showLogin, Throwable error) {
        // The error is logged, but the session still ends the same way as on success.
        DrataVoApplication.logError("AFAWP", error);
        finishSession(showLogin);
    }

    private void finishSession(boolean showLogin) {
        // Debug mode is turned off at every logout.
        DrataVoApplication.debugEnabled = false;
        if (showLogin) {
            // The session's current folder goes back to the user's own box, so the next login
            // starts there.
            MyDocsSession.getInstance().setCurrentFolder(Folder.MY_BOX_FOLDER);
            Intent intent = LoginActivity.createLogoutIntent(this);
            startActivity(intent);
        }
        // All activities of the task are closed, whether or not the login screen was started.
        finishAffinity();
    }

    public void hideLoadingWhenDone() {
        dismissLoading();
    }

    private void onSubscribeLoading(Disposable ignored) {
        showLoading();
    }

    @Override
    public void loadUserData() {
        LoginResponse loginResponse = UserPreferences.getInstance(this).getLoginResponse();
        if (loginResponse != null) {
            // Shows the loading indicator while the sync runs and hides it when the sync ends
            // either way. The result is ignored and errors are only printed.
            Disposable loadUserSubscribe = userRepository.syncFromMyDocs(loginResponse.userId)
                    .doOnSubscribe(this::onUserLoadLoading)
                    .doFinally(this::onLoadComplete)
                    .subscribe(MyDocsBaseActivity::ignoreResult, Throwable::printStackTrace);
            disposables.add(loadUserSubscribe);
        }
    }

    private void onUserLoadLoading(Disposable ignored) {
        showLoading();
    }

    private void onLoadComplete() {
        dismissLoading();
        // After loading, the sync check runs again only when connected.
        if (!isConnectionLost)
            refreshLoginState();
    }

    private static void ignoreResult(Boolean ignored) {
    }

    @Override
    public void shareDocumentAction(boolean myCopy, String docId, String tag, int permissionAction, String pin) {
        // Opening, sharing, unsharing and PIN retries all end up in this one presenter call.
        projectPresenter.shareDocument(myCopy, docId, tag, permissionAction, pin);
    }

    @Override
    public void showActionMasks(final int[] manageMask, final int[] commonActionMask) {

        MultiselectActionsDialogFragment.show(getSupportFragmentManager(), this, manageMask, commonActionMask, null);

    }

    @Override
    public void onMultiSelect(final ArrayList<IMultiSelectItem> selected) {

        DialogFactory.showDeleteProjectDialog(getSupportFragmentManager(), selected, this);

    }

    @Override
    public void setPendingAction(Action pendingAction) {
        // The action is handed to loadFolder and is not stored in pendingAction. Only
        // setCancelAction fills that field.
        mainPresenter.loadFolder(pendingAction);
    }

    @Override
    public void setCancelAction(Action cancelAction) {
        // The cancel action is wrapped, so pendingAction is cleared after it runs. If it throws,
        // the field stays set and runPending prints the exception.
        pendingAction = () -> runPendingAction(cancelAction);
    }

    private void runPendingAction(Action cancelAction) throws Exception {
        cancelAction.run();
        pendingAction = null;
    }

    @Override
    public void openEditor(String name, String url, String systemId, int requestCode) {
        Intent intent = new Intent(this, DrataVoEditorActivityV2.class);
        // The system id goes under "systemIdKey". The common editor arguments add the name, the
        // url and a temporary PDF file in the app files folder.
        intent.putExtra("systemIdKey", systemId);

        EditorActivityV2.setCommonArgumentsForEditorIntent(intent, name, url,
                new File(AppUtils.getAppFilesDir(this), ".tmp_rt.pdf"));

        startActivityForResult(intent, requestCode);
    }

    @Override
    public void openSaveToCloud(String name, String url, String title) {
        // Request code 136 makes onActivityResult show the message returned by the save-to-cloud
        // screen.
        startActivityForResult(SaveToCloudActivity.createIntentWithFormat(this, name, url, title), 136);
    }

    @Override
    public void openDalleTro(boolean isDocument, String docId) {
        startActivityForResult(
                (isDocument) ? L2fActivity.intentForDocument(this, docId)
                        : L2fActivity.intentForProject(this, docId,
                        MyDocsSession.getInstance().getCurrentProject() != null
                                ? MyDocsSession.getInstance().getCurrentProject().folder_id : -20L),
                99);
    }

    @Override
    public void openTags(Project project) {
        // Request code 1234 is not among the codes that onActivityResult matches.
        startActivityForResult(TagsActivity.createIntent(this, project), 1234);
    }

    @Override
    public void openEmail(String aid) {
        startActivityForResult(EmailActivity.createIntent(this, aid), 134);
    }

    @Override
    public void showAddPageMenu(final Project item) {
        if (AppUtils.hasNewDesign(this)) {
            List<ActionMenuItem> pages = new ArrayList<>();
            // Builds five items labelled and numbered 1 to 5, with the first one preselected.
            // onItemsChanged reads the selected id as the page count.
            for (int i = 1; i <= 5; i++) {
                pages.add(new ActionMenuItem(String.valueOf(i), null, i, i == 1));
            }
            BottomMenuDialog.create(getSupportFragmentManager())
                    .setTitle(getString(R.string.project_action_add_new_page))
                    .setItems(pages)
                    .setDialogId(205)
                    .setMenuType(BottomMenuNewDesignType.MenuWithTitle)
                    .setActionTitles(getString(R.string.add), getString(R.string.cancel))
                    .setCloseAfterSelectItem(false)
                    .build()
                    .show();
        } else
            DialogFactory.showMergeProjectDialog(getSupportFragmentManager(), item, this);
    }

    @Override
    public void openFinishOptions() {
        Intent intent = AuthFinishOptionsActivity.createAttachmentsIntent(this);
        startActivity(intent);
    }

    /**
     * The first tab (the user's own documents) was selected: its documents are reloaded.
     */
    public void onMyBoxSelected() {
        refreshIfOnline();
    }

    public void clearFolderSelection() {
        FoldersTabFragment tabFragment = getFoldersFragment();
        // Cancels the folder requests in flight, so a slow earlier load cannot overwrite the
        // folder that is opened next.
        if (tabFragment != null)
            tabFragment.disposeRequests();
    }

    @Override
    public void openS2sOptions() {
        AuthOptionsActivity.start(this, WorkFlowType.S2S, 74);
    }

    public void openFolder(Folder folder) {
        clearFolderSelection();

        // The session folder is set before either layout reads it back.
        MyDocsSession.getInstance().setCurrentFolder(folder);

        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("FilledFormsFragment");
        // An open FilledFormsFragment is popped, so the folder contents are not hidden behind it.
        if (fragment != null)
            getSupportFragmentManager().popBackStack();

        // Large screens show the folder in place: the header is updated, the list cleared and
        // refreshed, and the folder's contents fetched. Small screens open ProjectsActivity.
        if (getResources().getBoolean(R.bool.large_screen)) {
            ProjectsFragment projectsFragment = getProjectsFragment();
            if (projectsFragment != null) {
                projectsFragment.updateFolderHeader(MyDocsSession.getInstance().getCurrentFolder());
                projectsFragment.clearProjects();
                projectsFragment.refresh();
            }

            mainPresenter.fetchFoldersWithProjects(folder.getId(), false, true, null);
        } else {
            Intent intent = new Intent(this, ProjectsActivity.class);
            intent.putExtra("key_folder_id", MyDocsSession.getInstance().getCurrentFolder().id);
            // The current tab title goes with the folder id only when the folders fragment exists
            // and its title is not empty. The result returns with code 2226.
            if (getFoldersFragment() != null && !TextUtils.isEmpty(getFoldersFragment().getCurrentTabTitle()))
                intent.putExtra("tab_name", getFoldersFragment().getCurrentTabTitle());
            startActivityForResult(intent, 2226);
        }
    }

    @Override
    public void openShare(final long tag, final int permissionCode) {
        ShareActivity.startShareForResult(this, tag, permissionCode, 75);
    }

    @Override
    public void onEditorInput(final Bundle b) {
        // The entered text and the project id are read from the keys that the input dialog fills.
        final String title = b.getString("inputText");
        final String systemId = b.getString("projectId");
        projectPresenter.runProtectedAction(systemId, title, b);
    }

    protected boolean hasLoginResponse() {
        LoginManager loginManager = LoginManager.getInstance();
        LoginResponse loginResponse = loginManager.getLoginResponse();
        // Needs both a stored login and the editor milestone of that user, not only a login
        // response.
        return loginResponse != null && RateBoxCounter.isEditorMilestoneReached(getApplicationContext(), loginResponse.userId, null);
    }

    @Override
    public void showCustomDialog(int messageRes) {
        showCustomDialog(getString(messageRes));
    }

    @Override
    public void showCustomDialog(String message) {
        // Same fallback as showErrorMessage: an empty message or the social-login error shows the
        // contact-support dialog.
        if (TextUtils.isEmpty(message) || message.equals(getString(R.string.social_login_error))) {
            DialogManager.showDefaultContactSupportDialog(getSupportFragmentManager(), this);
        } else
            super.showCustomDialog(message);
    }

    public void showGoToSettingsDialog(String message) {
        DialogManager.showGoToSettingsDialog(getSupportFragmentManager(), this, message);

    }

    @Override
    public void onClickPositive(Object data, int requestCode) {
        // The base class handles the click first, then the request codes below. Each of them is
        // checked on its own, not in an else chain.
        super.onClickPositive(data, requestCode);
        if (requestCode == 456) {
            Bundle extras = (Bundle) data;
            String documentType = extras.getString("KEY_BUNDLE_ACTION");
            String documentName = extras.getString("KEY_BUNDLE_PROJECT_ID");
            String extraAction = extras.getString("KEY_BUNDLE_PARAM_FIRST");
            // RESEND_ACTION asks for the verification email again. Any other action checks whether
            // the user is verified before that action goes on.
            if (documentType.equals("RESEND_ACTION"))
                actionPresenter.verifyAccountEmail();
            else {
                actionPresenter.checkUserVerified(extraAction, documentName);
            }
        }
        if (requestCode == 200) {
            // Unsharing by email goes through the share view model. Its finished events come back
            // in onShareStatus.
            Bundle args = (Bundle) data;
            shareViewModel.setProjectId(args.getLong("projectId"));
            shareViewModel.setShareType(args.getInt("SHARE_TYPE"));
            boolean unshareFolder = args.getBoolean("IS_FOLDER");
            if (unshareFolder)
                shareViewModel.unshareFolderViaEmail();
            else
                shareViewModel.unshareDocumentViaEmail();
        }
        // A document's actions (ProjectActionsDialog): a manage choice (copy, rename, move, tag ...) runs on the
        // managed actions presenter, whose keys its ACTION_ID is; any other (share, send to sign ...) goes to the
        // action presenter, as the phone list hands the same choices to its view models.
        if (requestCode == ProjectActionsDialog.ID && data instanceof Bundle) {
            String action = ((Bundle) data).getString("ACTION_ID");
            // The project is rebuilt from the JSON that the dialog stored in its result bundle.
            Project project = new com.google.gson.Gson().fromJson(
                    ((Bundle) data).getString(ProjectActionsDialog.TAG_PROJECT), Project.class);
            if (ProjectActionsDialog.getManageItems(project).stream().noneMatch(item -> item.action.equals(action))) {
                actionPresenter.onActionSelected(action, project);
            } else {
                fileActionsPresenter.runAction(action, project);
            }
        }
        // Every positive click, whatever its code, is also passed to the manage presenter.
        fileActionsPresenter.onDialogResult(data, requestCode);
    }

    @Override
    public void showResendS2sDialog() {
        dialog.CustomDialog confirmDialog = dialog.CustomDialog.newSimpleInstance(
                getString(R.string.dialog_resend_s2s_title),
                getString(R.string.dialog_resend_s2s_text),
                getString(R.string.dialog_resend_s2s_btn_neg),
                getString(R.string.dialog_resend_s2s_btn_pos)
        );
        // Each result that the dialog's subject emits asks the action presenter to resend.
        confirmDialog.getResultSubject().subscribe(o -> onResendConfirmed(o));
        confirmDialog.show(getSupportFragmentManager(), "resend_s2s");
    }

    @Override
    public void showConfirmDialog(String title, String message) {
        dialog.CustomDialog confirmDialog = dialog.CustomDialog.newSimpleInstance(
                title,
                message,
                getString(R.string.yes),
                getString(R.string.no)
        );
        // Each result of this dialog runs the pending action set by setCancelAction, if there is
        // one.
        confirmDialog.getResultSubject().subscribe(o -> runPending());
        confirmDialog.show(getSupportFragmentManager(), "confirm_action");
    }

    private void onResendConfirmed(Object ignored) {
        actionPresenter.sendToSignSettingsFromPermission();
    }

    @Override
    public void onNegativeClick(int requestCode) {
        super.onNegativeClick(requestCode);
        // The negative button of the retry dialog (code 130) runs the sync again. It shows loading
        // while it runs and sends errors to processError.
        if (requestCode == 130) {
            LoginResponse loginResponse = UserPreferences.getInstance(this).getLoginResponse();
            if (loginResponse != null) {
                Disposable resendSubscribe = userRepository.syncFromMyDocs(loginResponse.userId)
                        .doOnSubscribe(this::onSubscribeLoading)
                        .doFinally(this::dismissLoading)
                        .subscribe(MyDocsBaseActivity::ignoreResult, this::processError);
                disposables.add(resendSubscribe);
            }
        }
        // Cancelling dialog 134 resolves the waiting Single as not done, so its subscriber does
        // not wait forever.
        if (requestCode == 134 && resultCallback != null) {
            resultCallback.onSuccess(new FlaggedString(false, "cancelled"));
        }
    }

    protected void initShareEvents() {
        // LiveDataEventObserver passes each event on to onShareEvent, which hands it to
        // onShareStatus.
        shareViewModel.getEvent().observe(this, new LiveDataEventObserver<>(this::onShareEvent));
    }

    protected void initShareViewModel(Bundle savedInstanceState) {
        shareViewModel = ShareViewModelNewDesign.getInstance(this, savedInstanceState);
    }

    protected void observeSuccess(ScreenViewModel screenViewModel) {
        // For subclasses: success messages of the given view model are shown as image dialogs by
        // onSuccessMessage, for as long as this activity is alive.
        LiveDataEventObserver<Object> eventObserver = new LiveDataEventObserver<>(data -> {
            onSuccessMessage(data);
            return Unit.INSTANCE;
        });
        screenViewModel.getSuccessMessage().observe(this, eventObserver);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Presenter state and the rate-box flag are written before super, so they are in the
        // bundle the base class saves.
        fileActionsPresenter.saveState(outState);
        actionPresenter.saveState(outState);
        outState.putBoolean("shouldStartRateBox", shouldStartRateBox);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Sticky registration delivers the last sticky event at once, in addition to the events
        // posted while the screen is resumed.
        sessionTracker.registerSticky(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sessionTracker.unregister(this);
        isResumed = false;
        // Called on every pause, after the event bus is unregistered.
        AppDataCleaner.release(this);
    }

    private Unit onShareEvent(ShareEventType eventType) {
        onShareStatus(eventType);
        return null;
    }

    void onShareStatus(ShareEventType status) {
        // Only the two "unsharing by email finished" events are handled. The message depends on
        // whether a folder or a document was unshared, and the list is reloaded afterwards.
        if (status == ShareEventType.UnsharingEmailFinished || status == ShareEventType.UnsharingFolderEmailFinished) {
            String message = getString(status == ShareEventType.UnsharingFolderEmailFinished ? R.string.share_folder_is_unshared : R.string.share_document_is_unshared);
            DialogUtils.showMessage(this, null, message, getTabHostHeight(), null);
            if (getFoldersFragment() != null)
                getFoldersFragment().loadFolders(null);
            else
                mainPresenter.reloadFoldersWithProjects(true, null);
        }
    }

    int getTabHostHeight() {
        TabHost tabHost = findViewById(R.id.tab_host);
        // Returns 0 when the layout has no tab host. Messages use this height as their offset.
        return tabHost == null ? 0 : tabHost.getHeight();
    }

    private Object onSuccessMessage(Object data) {
        if (data instanceof DialogConfig.DialogBuilder.DialogContent) {
            DialogConfig.DialogBuilder.DialogContent msg = (DialogConfig.DialogBuilder.DialogContent) data;
            String title = msg.getTitle().toString();
            String text = msg.getText().toString();
            String button = msg.getButton().toString();
            // A missing image resource is passed on as 0.
            Integer style = msg.getImageRes();
            CustomDialog dialog = CustomDialog.newImageInstance(text, title, button, msg.getRequestCode(), style == null ? 0 : style);
            DialogManager.showDialog(getSupportFragmentManager(), dialog, "");
        }
        return data;
    }

    private void onPinEntered(boolean myCopy, String docId, String action, String input) {
        // An empty PIN shows an error, and the dialog is not reopened. A non-empty PIN retries the
        // share call with permission action 0.
        if (TextUtils.isEmpty(input)) {
            showCustomDialog(R.string.form_action_fragment_pin_empty);
        } else {
            shareDocumentAction(myCopy, docId, action, 0, input);
        }
    }

    // the documents list as ManagedActionsView shows it

    public void resetProjects() {
        // Clears the list and redraws it empty. It does nothing while the projects fragment or its
        // view is missing.
        ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null) {
            projectsFragment.clearProjects();
            projectsFragment.refreshView();
        }
    }

    /**
     * Keeps the state of the action presenters.
     */
    @Override
    public void saveState(Bundle bundle) {
        fileActionsPresenter.saveState(bundle);
        actionPresenter.saveState(bundle);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Restores both presenters from the same bundle that saveState wrote.
        fileActionsPresenter.restoreState(bundle);
        actionPresenter.restoreState(bundle);
    }

    public void onProjectSelectionChanged(Project project) {
        // Pending folder requests are cancelled and the keyboard is hidden. The project becomes
        // the session's current project before its action dialog opens.
        clearFolderSelection();
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        MyDocsSession.getInstance().setCurrentProject(project);
        ProjectActionsDialog.show(getSupportFragmentManager(), this, project);
    }

    @Override
    public void checkMultiSelect() {
        // Leaves multi-select mode in the projects list, if that list is shown.
        ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null) {
            projectsFragment.finishSelection();
        }
    }

    @Override
    public void openProject(Project project) {
        onProjectOpen(project);
    }

    @Override
    public void openProject(boolean viewOnly, String projectId, String systemId, int requestCode, String pin) {
        shareDocumentAction(viewOnly, projectId, systemId, requestCode, pin);
    }

    @Override
    public void openDocument(String filename, String id, String userId, String md5, Bundle argBuilder) {
        // The id is passed as both the name and the system id, and userId as the url.
        // EDITOR_REQUEST_CODE is used, the code that handleRatingResult looks for.
        openEditor(id, userId, id, EDITOR_REQUEST_CODE);
    }

    @Override
    public void unlockProtectedDocument(Bundle bundle) {
        onEditorInput(bundle);
    }

    @Override
    public void showUploadStatus(boolean uploadMode, String filename, String path, int progress, String pdfUrl) {
        if (uploadMode) {
            // Upload progress is shown as the file name followed by the percent, for example
            // "a.pdf 40%". When the upload mode is off, the indicator is hidden.
            publishLoadingProgress(filename + " " + progress + "%");
        } else {
            dismissLoading();
        }
    }

    @Override
    public void showProgressMessage(boolean isAdding, String title) {
        if (isAdding) {
            publishLoadingProgress(title);
        } else {
            dismissLoading();
        }
    }

    @Override
    public Single<TripleHolder> loadProjects(Action sortAction) {
        // The methods from here to showProjectSelected only forward to the loading and display
        // methods above.
        return fetchStructure(sortAction);
    }

    @Override
    public void showProjects(List<Project> projects) {
        ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null) {
            projectsFragment.showProjectList(projects);
        }
    }

    @Override
    public void showFilteredProjects(List<Project> projects) {
        showProjects(projects);
    }

    @Override
    public void hideProjects() {
        resetProjects();
    }

    @Override
    public void showEmptyView() {
        resetProjects();
    }

    @Override
    public void showProjectAdded(Project project) {
        reloadProjects();
    }

    @Override
    public void showProjectEdit(Project project) {
        reloadProjects();
    }

    @Override
    public void showProjectDelete(Project project) {
        reloadProjects();
    }

    @Override
    public void refresh() {
        reloadProjects();
    }

    @Override
    public void updateAll(Action onLoaded) {
        mainPresenter.loadFolder(onLoaded);
    }

    @Override
    public Single<TripleHolder> getUpdateAllSingle(Action onLoaded) {
        return fetchStructure(onLoaded);
    }

    @Override
    public void showSortOrder(Action sortAction) {
        // Sorting and filtering both reload the current folder, with the action run by the
        // presenter.
        mainPresenter.loadFolder(sortAction);
    }

    @Override
    public void showFilter(Action sortAction) {
        showSortOrder(sortAction);
    }

    @Override
    public void showFolder(Folder currentFolder) {
        openFolder(currentFolder);
    }

    @Override
    public void showProjectOpened(Project item) {
        onProjectOpen(item);
    }

    @Override
    public void showProjectSelected(Project item) {
        onProjectSelectionChanged(item);
    }

    @Override
    public void showSelectedItems(ArrayList<IMultiSelectItem> items) {
        // The manage presenter gets the selection before the counter is updated.
        fileActionsPresenter.setSelectedItems(items);
        showCount(items.size());
    }

    @Override
    public void showSelectionMode(boolean isSelectionMode, int size) {
        // Leaving selection mode also clears the selection state in the list. The count is shown
        // either way.
        if (!isSelectionMode) {
            checkMultiSelect();
        }
        showCount(size);
    }

    @Override
    public void showCount(int size) {
        ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null) {
            projectsFragment.showCount(size);
        }
    }

    @Override
    public void showSearchHint(String text) {
        // Any earlier hint is dismissed first, so at most one search hint is on screen.
        hideSearchHint();
        searchHint = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_INDEFINITE);
        searchHint.show();
    }

    @Override
    public void hideSearchHint() {
        if (searchHint != null) {
            searchHint.dismiss();
            searchHint = null;
        }
    }

    @Override
    public void showDocumentInfo(String name, String iconPath, String type, String content) {
        // Document info is shown through the error-message dialog, with the name as its header and
        // the content as its text.
        showErrorMessage(name, content);
    }

    @Override
    public void showResultDialog(boolean success, int message) {
        showResultDialogByRes(success, message);
    }

    @Override
    public void showPopup(int message) {
        showSnackbar(message);
    }

    @Override
    public void showCopyDialog(String uniqueFileName) {
        ActionsDialogFactory.showCopyDialog(getSupportFragmentManager(), uniqueFileName, this);
    }

    @Override
    public void showRenameDialog(Project project) {
        ActionsDialogFactory.showRenameDialog(getSupportFragmentManager(), project, this);
    }

    @Override
    public void renameFolder(Folder folder) {
        ActionsDialogFactory.showRenameFolderDialog(getSupportFragmentManager(), this, folder);
    }

    @Override
    public void showDeleteDialog(ArrayList<IMultiSelectItem> items) {
        ActionsDialogFactory.showDeleteDialog(getSupportFragmentManager(), items, this);
    }

    @Override
    public void showClearDialog(List<Project> projects) {
        ActionsDialogFactory.showClearDialog(getSupportFragmentManager(), projects, this);
    }

    @Override
    public void showAddPagesDialog(Project project) {
        ActionsDialogFactory.showAddPagesDialog(getSupportFragmentManager(), project, this);
    }

    @Override
    public void startMoveActivity(List<Project> projects) {
        selectDestination(projects);
    }

    @Override
    public void startSendActivity(Project project) {
        sendEmailToSender(project);
    }

    @Override
    public void startTagActivity(Project project) {
        openTags(project);
    }

    @Override
    public void showPermissionRequest(PermissionResponse permissionResponse, int permissionIndex) {
        // A permission request is handled the same way as a permission result: either payment or
        // the location is opened.
        onPermissionResult(permissionResponse, permissionIndex);
    }

    /**
     * A granted permission lets the action that waited for it go on.
     */
    @Override
    public void showPermissionGranted(PermissionResponse permissionResponse, int permissionIndex, int cloud) {
        runPending();
    }

    @Override
    public void showPermissionDenied(PermissionResponse permissionResponse) {
        // The denial dialog comes from the base activity.
        showNoPermissionDialog(permissionResponse);
    }

    @Override
    public void setErrorDialogOkButtonAction(Action action) {
        errorDialogOkAction = action;
    }

    @Override
    public void handleErrorDialogOkButton() {
        // The field is cleared before the action runs, so the action runs at most once, even if it
        // throws or sets a new action.
        Action action = errorDialogOkAction;
        errorDialogOkAction = null;
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                // An exception from the action goes to processError.
                processError(e);
            }
        }
    }

    @Override
    public void continuePaymentAction(Bundle paymentArguments) {
        // Payment resumes with this screen's intent, so any editor action stored in it by
        // handleEditorAction travels along.
        startPayment(getIntent(), paymentArguments);
    }

    @Override
    public void goToSettings() {
        startActivity(AppUtils.createAppSettingsIntent(getPackageName()));
    }

    /**
     * Sends the editor changes that the server has not confirmed yet, then reloads the documents.
     */
    @Override
    public void sendUnconfirmedOperations() {
        LoginResponse loginResponse = UserPreferences.getInstance(this).getLoginResponse();
        if (loginResponse == null) {
            return;
        }
        // A new sync manager is built here instead of using userRepository. Loading shows while it
        // runs, the projects reload on success, and errors go to processError.
        Disposable disposable = new OperationsSyncManager(this)
                .syncFromMyDocs(loginResponse.userId)
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(sent -> reloadProjects(), this::processError);
        disposables.add(disposable);
    }

    @Override
    public DialogFragment getCopyDialog(String tag) {
        // The tag argument is not used. The lookup always uses the copy-template tag of
        // ActionsDialogFactory, and the result is null when that dialog is not attached.
        return (DialogFragment) getSupportFragmentManager().findFragmentByTag(ActionsDialogFactory.TAG_COPY_TEMPLATE);
    }
}
