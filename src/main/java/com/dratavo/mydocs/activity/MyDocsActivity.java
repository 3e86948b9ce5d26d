/*
 * Document browser screen that builds its own launch intents, routes results from child screens,
 * and keeps the folder tabs and projects fragments in step with data from mainPresenter. The
 * static createBaseIntent overloads choose this class or MyDocsActivityNewDesign and add login
 * extras; onCreate reads those extras, wires the trash bin and right menu, and replays an editor
 * action on first creation only. Presenter callbacks such as onFoldersLoaded and onProjectsLoaded
 * forward results to FoldersTabFragment and ProjectsFragment when those exist. The hints popup and
 * the window's not-touchable flag share state: touches stay blocked from onCreate until showPopup
 * or onUpdateBase lifts the flag.
 */
package com.dratavo.mydocs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.Retryable;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.dialog.ProjectActionsDialog;
import com.dratavo.mydocs.fragments.FoldersTabFragment;
import com.dratavo.mydocs.fragments.ProjectsFragment;
import com.dalreza.data.entity.FoldersWithProjectsStructure;

import app.login.AuthResult;
import com.dalreza.login_screen.data.LoginDataContainer;
import app.hints2.BaseHints;
import app.hints2.MyDocsHints;
import app.dialog3.DialogManager;
import app.ui2.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;

import java.text.ParseException;

public class MyDocsActivity extends MyDocsBaseActivity2 implements Retryable {

    private static final String TAG = MyDocsActivity.class.getSimpleName();

    private View trashBinView;
    /**
     * Created lazily by showPopup, once; back presses hide it and onUpdateBase shows it again.
     */
    private MyDocsHints actionsPopup;
    /**
     * Mirrors the last value passed to setKeepScreenOn; onUpdateBase clears the window flag
     * without resetting this field.
     */
    private boolean keepScreenOn = false;

    /**
     * Picks MyDocsActivityNewDesign only when both the new design and the feature flag are on.
     * With a null authResult the intent carries no extras; otherwise the router container and the
     * weak-password flag are added for onCreate to read.
     */
    public static Intent createBaseIntent(Context context, AuthResult authResult) {
        boolean redesignEnabled = AppUtils.hasNewDesign(context) && AppUtils.isFeatureEnabled(context);
        Class<?> activityClass =
                redesignEnabled
                        ? MyDocsActivityNewDesign.class
                        : MyDocsActivity.class;
        final Intent intent = AppUtils.createActivityIntent(context, activityClass);

        if(authResult == null) {
            return intent;
        }

        intent.putExtra("ROUTER_CONTAINER", authResult.getRouterContainer());
        intent.putExtra("INTENT_PASSWORD_WEAK", authResult.isPasswordWeak());
        return intent;
    }

    public static Intent createBaseIntent(Context context, LoginDataContainer loginData) {
        // The cast selects the AuthResult overload so the class choice is shared; the same two
        // extras are then taken from loginData.
        final Intent intent = createBaseIntent(context, (AuthResult) null);
        if (loginData == null) {
            return intent;
        }
        intent.putExtra("ROUTER_CONTAINER", loginData.getRouterContainer());
        intent.putExtra("INTENT_PASSWORD_WEAK", loginData.isPasswordWeak());
        return intent;
    }

    /**
     * Nests the caller's intent as the EDITOR_ACTION extra; onCreate hands the whole launch intent
     * to handleEditorAction when that key is present.
     */
    public static Intent createEditorIntent(Context context, AuthResult authResult, Intent intent){
        final Intent resultIntent = createBaseIntent(context, authResult);
        if(intent != null){
            resultIntent.putExtra("EDITOR_ACTION", intent);
        }
        return resultIntent;
    }

    /**
     * Bundle form of the editor launch; the bundle's EXTRA_UID string array is also copied to the
     * top level of the intent, and a bundle without that key puts null there.
     */
    public static Intent createEditorIntentWithBundle(Context context, AuthResult authResult, Bundle bundle) {
        final Intent intent = createBaseIntent(context, authResult);
        if(bundle != null) {
            intent.putExtra("EDITOR_ACTION", bundle);
            intent.putExtra(Intent.EXTRA_UID, bundle.getStringArray(Intent.EXTRA_UID));
        }
        return intent;
    }

    /**
     * Stores the info first, then shows the inbound fax number only when a projects fragment
     * exists and the number is non-empty.
     */
    private void applyUserInfo(MyDocsRepository rep, UserInfo userInfo) {
        rep.saveUserInfo(userInfo);
        final ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null && !userInfo.inboundFax.isEmpty()) {
            projectsFragment.showFaxNumber(userInfo.inboundFax);
        }
    }

    private static void logError(Throwable throwable) {
        Log.e(TAG, throwable.toString());
    }

    private void handleRightMenuClick(View view) {
        super.onRightMenuClick(view);
    }

    /**
     * Runs the optional action, then reloads folders with projects into the projects fragment;
     * declared to throw because Action.run may throw, and the runWhenReady lambda passes that on.
     */
    private void runAndRefreshProjects(Action action) throws Exception {
        if (action != null) {
            action.run();
        }
        final ProjectsFragment fragment = getProjectsFragment();
        if (fragment != null) {
            mainPresenter.reloadFoldersWithProjects(false, fragment::onFoldersLoaded);
        }
    }

    /**
     * Defers the action and the refresh until the folders fragment reports ready; with no folders
     * fragment nothing runs at all, not even the action.
     */
    public void runWhenFoldersReady(Action action) {
        final FoldersTabFragment fragment = getFoldersFragment();
        if (fragment != null) {
            fragment.runWhenReady(() -> runAndRefreshProjects(action));
        }
    }

    private void clearKeepScreenOn() {
        setKeepScreenOn(false);
    }

    @Override
    protected boolean needToCloseWithNetworkError() {
        return false;
    }

    /**
     * The value controls FLAG_NOT_TOUCHABLE, not a screen-on flag: true makes the window ignore
     * touches and false restores them.
     */
    void setKeepScreenOn(boolean value) {
        keepScreenOn = value;
        if (value) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Request code 2226 rebuilds fabState before the connection check, so that happens for any
     * result, even a cancelled one or while offline. With the connection lost, everything after
     * the check is skipped, including the 2225 and 3333 handling at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2226) {
            fabState = createFabState();
            if (shouldShowFab()) {
                fabState.refresh();
            }
        }
        if (isConnectionLost) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            // 198 and 4001 refresh the listings; 4321 must read the upload intent before
            // processing the pending upload.
            if (requestCode == 198) {
                onActionDone();
                runWhenFoldersReady(null);
            }
            else if (requestCode == 4001) {
                mainPresenter.loadFolder(null);
            }
            else if (requestCode == 4321) {
                readUploadIntent(data);
                processPendingUpload();
            }
            else if (requestCode == 2226) {
                if (data != null) {
                    // -20 is the fallback when the result has no parentFolderIdKey; onFolderLoaded
                    // makes the loaded structure current, and the folder list is reloaded as well.
                    long destFolderId = data.getLongExtra("parentFolderIdKey", -20L);
                    mainPresenter.loadFolderStructure(destFolderId, true, fs -> onFolderLoaded(destFolderId, fs));
                    mainPresenter.loadFolders();

                }
            }
        }

        // Clears the pending action for 2225 whatever the result code, provided the connection is
        // up.
        if (requestCode == 2225) {
            setPendingAction(null);
        }
        // After 3333 the user info is refetched: the loading indicator shows on subscribe and
        // hideLoadingWhenDone runs on success or error; errors are only logged.
        if (requestCode == 3333) {
            MyDocsRepository rep = DrataVoApplication.appComponent.getMyDocsRepository();
            rep.getUserInfo()
                    .doOnSubscribe(this::showUserInfoLoading)
                    .doFinally(this::hideLoadingWhenDone)
                    .subscribe(userInfo -> applyUserInfo(rep, userInfo), MyDocsActivity::logError);
        }
    }

    /**
     * Makes folderId current in the session before the UI applies the structure.
     */
    private void openFolder(long folderId, FoldersWithProjectsStructure fs) {
        MyDocsSession.getInstance().setCurrentFolder(fs.folderStructure, folderId);
        onFoldersLoaded(fs);
    }

    /**
     * The trash opens only if the loaded structure contains folder -100; a null structure and a
     * structure lacking that folder show different messages.
     */
    private void onTrashLoaded(FolderStructure structure) {
        if (structure == null) {
            showCustomDialog("Trash bin is not loaded yet. Try again");
        } else if (structure.getFolder(-100L) != null) {
            super.openTrashBin();
        } else {
            showCustomDialog("Trash bin is not implement yet!");
        }
    }

    /**
     * Clears any folder selection, then reloads the root folders, and onTrashLoaded decides from
     * that result.
     */
    private void onTrashBinClick(View view) {
        clearFolderSelection();
        mainPresenter.loadRootFolders(false, this::onTrashLoaded);
    }

    private void onFolderLoaded(long folderId, FolderStructure structure) {
        MyDocsSession.getInstance().setCurrentFolder(structure, folderId);
        onFolderStructure(structure);
    }

    private void showUserInfoLoading(Disposable d) {
        showLoadingProgress("");
    }

    @Override
    public void onUpdateBase() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (actionsPopup != null && !actionsPopup.isShown()) {
            actionsPopup.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (actionsPopup != null && actionsPopup.isShown()) {
            actionsPopup.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Moves one level up. tabId starts as the current tab and becomes the parent only when the
     * parent isn't a root folder and the current folder isn't a separate one. On a non-large
     * screen, a folder whose parent id equals its own id finishes the activity instead of loading.
     */
    @Override
    public void handleBackPressedBase() {
        MyDocsSession session = MyDocsSession.getInstance();
        Folder current = session.getCurrentFolder();

        long moveTo = current.getParent();
        long tabId = getFoldersFragment().getCurrentTabId();
        if (!(Folder.isRootFolder(moveTo) || Folder.isSeparateFolder(current.getId()))) {
            tabId = moveTo;
        }
        getFoldersFragment().selectFolder(tabId);
        if (!getResources().getBoolean(R.bool.large_screen) && (moveTo == current.getId())) {
            finish();
        } else {
            // A copy is needed because tabId is reassigned above and so can't be captured by the
            // lambda.
            long folderId = tabId;
            mainPresenter.fetchFoldersWithProjects(tabId, false,true, fs -> openFolder(folderId, fs));
        }
    }

    @Override
    protected void onConnectionSuccess() {
        super.onConnectionSuccess();
        if (mainPresenter != null) {
            mainPresenter.loadFolder(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyDocsSession.getInstance();
        setContentView(R.layout.activity_mydocs);
        // Blocks touches until the hints popup shows or the flag is cleared, unless the hints
        // action flag is already set.
        if (!BaseHints.isActionFlagSet(this) && actionsPopup == null) {
            setKeepScreenOn(true);
        }
        findViewById(R.id.v3_right_menu).setOnClickListener(this::handleRightMenuClick);
        fabState = createFabState();
        setupTrashBin();
        setupDrawer();

        boolean isPasswordWeak =
                getIntent().getBooleanExtra("INTENT_PASSWORD_WEAK", false);
        if (isPasswordWeak) {
            DialogManager.showErrorMessageWithDetails(
                    getSupportFragmentManager(),
                    this,
                    getString(R.string.error_weak_password),
                    getString(R.string.error_weak_password_header));
            // Removing the extra means later reads of this intent no longer report a weak
            // password, so the dialog isn't raised from it again.
            getIntent().removeExtra("INTENT_PASSWORD_WEAK");
        }

        // Only on first creation; a recreated activity would otherwise replay the editor action.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            if (intent != null && intent.hasExtra("EDITOR_ACTION")) {
                handleEditorAction(intent);
            }
        }
    }

    public void setupTrashBin() {
        trashBinView = findViewById(R.id.trashBin);
        trashBinView.setOnClickListener(this::onTrashBinClick);
    }

    public void openFolderById(long folderId) {
        getFoldersFragment().selectFolder(folderId);
    }

    /**
     * Hides the keyboard, then applies the structure to the folders fragment only if it has
     * folders, so an empty list keeps the current tabs; the projects fragment always receives it.
     */
    @Override
    public void onFoldersLoaded(FoldersWithProjectsStructure fs) {
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        final FoldersTabFragment foldersFragment = getFoldersFragment();
        if (foldersFragment != null && !fs.folderStructure.rows.folders.isEmpty()) {
            foldersFragment.applyStructure(fs.folderStructure);
        }
        final ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null) {
            projectsFragment.onFoldersLoaded(fs);
        }
    }

    /**
     * isAdded skips a fragment that exists but isn't attached to the activity.
     */
    @Override
    public void prepareRetry() {
        ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null && projectsFragment.isAdded()) {
            projectsFragment.refresh();
        }
    }

    @Override
    public void onRetry() {
        ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null && projectsFragment.isAdded()) {
            projectsFragment.hideShimmer();
        }
    }

    @Override
    public void resetProjects() {
        if (getProjectsFragment() != null) {
            getProjectsFragment().clearProjects();
            getProjectsFragment().refreshView();
        }
    }

    @Override
    public void onFoldersStructure(ProjectsStructure projectsStructure) {
        if (getFoldersFragment() != null) {
            getFoldersFragment().updateProjects(projectsStructure);
        }
    }

    @Override
    public void onProjectsLoaded(ProjectsStructure projectsStructure) {
        final ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null) {
            KeyboardUtils.hideKeyboard(getCurrentFocus());
            projectsFragment.onStructureLoaded(projectsStructure);
        }
    }

    @Override
    public void onProjectSelectionChanged(Project project) {
        clearFolderSelection();
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        MyDocsSession session = MyDocsSession.getInstance();
        session.setCurrentProject(project);
        showProjectActions(project);
    }

    public void showProjectActions(Project project) {
        ProjectActionsDialog.show(getSupportFragmentManager(), this, project);
    }

    /**
     * Builds the popup once, with the fabState and tab host current at that moment. It shows only
     * when hidden, with no checkboxes displayed and the hints flag unset; the right menu closes
     * first, and touch blocking is lifted 300 ms later.
     */
    public void showPopup(RecyclerView view) {
        if (actionsPopup == null) {
            actionsPopup = new MyDocsHints(this, fabState, view, getFoldersFragment().getTabHost());
        }

        if (!actionsPopup.isShown() && !isCheckBoxShown() && !BaseHints.isActionFlagSet(this)) {

            closeRightMenu();

            actionsPopup.show();

            if (keepScreenOn) {
                Handler handler = new Handler();
                handler.postDelayed(this::clearKeepScreenOn, 300);
            }
        }
    }

    /**
     * Same non-empty rule as onFoldersLoaded, without forwarding to the projects fragment.
     */
    @Override
    public void onFolderStructure(FolderStructure folderStructure) {
        final FoldersTabFragment foldersFragment = getFoldersFragment();
        if (foldersFragment != null && !folderStructure.rows.folders.isEmpty()) {
            foldersFragment.applyStructure(folderStructure);
        }
    }

    /**
     * The View parameter gives it the signature of a click handler; the view itself is ignored.
     */
    public void finish(View view) {
        finish();
    }
}
