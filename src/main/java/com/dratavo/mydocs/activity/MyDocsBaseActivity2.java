package com.dratavo.mydocs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.ErrorHandler;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.dialog.ProjectActionsDialog;
import com.dratavo.mydocs.fragments.FoldersTabFragment;
import com.dratavo.mydocs.fragments.ProjectsFragment;
import com.dalreza.data.AppDataManager;
import com.dalreza.data.entity.FoldersWithProjectsStructure;
import com.dalreza.addressbook.AddressBookActivity;
import com.dalreza.my_account.activity.MyAccountActivity;
import com.dalreza.other_apps.OtherAppsActivity;
import com.dalreza.right_menu.RightMenuItem;
import com.dalreza.right_menu.RightMenuView;
import com.dratavo.mydocs.activity.onboarding.OnboardingActivity;
import com.dratavo.mydocs.settings.SettingsActivity;
import com.dalreza.trash_bin.TrashBinFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.utils.ActionsDialogFactory;
import com.utils.TrialUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.fab.FabState;
import app.fab.FabViewState;
import app.fab.FirstTimeState;
import app.hints2.BaseHints;
import app.mydocs.dialogs.NewFolderDialogFragment;
import app.mydocs.list.FolderSelectListener;
import app.prefs.UserPreferences;
import app.ui2.KeyboardUtils;
import holder.TripleHolder;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * The documents screens built on the folder tabs and the projects list: the add button, the right
 * menu drawer, the trial banner, a file waiting to be uploaded, and the manage
 * actions (copy, rename, delete, clear, move, tag, add pages) on the projects list.
 */
public abstract class MyDocsBaseActivity2 extends MyDocsBaseActivity
        implements FolderSelectListener, ProjectActionHost, ErrorHandler.ErrorHandlerListener,
        TrialUtils.ViewProvider {

    private static final String KEY_PENDING_UPLOAD_PATH = "pendingUploadPath";
    private static final String KEY_PENDING_UPLOAD_FOLDER = "pendingUploadFolderId";

    protected FabState fabState;

    public final ErrorHandler errorHandler = new ErrorHandler(this);

    private final TrialUtils trialUtils = new TrialUtils(this);

    @Nullable
    private DrawerLayout drawerLayout;

    private String pendingUploadPath;
    private long pendingUploadFolderId;

    private final RecyclerView.OnScrollListener fabScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The add button gets out of the way while the list moves down and comes back when it
            // moves up.
            if (fabState == null) {
                return;
            }
            if (dy > 0) {
                fabState.hide();
            } else if (dy < 0 && shouldShowFab()) {
                fabState.refresh();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingUploadPath = savedInstanceState.getString(KEY_PENDING_UPLOAD_PATH);
            pendingUploadFolderId = savedInstanceState.getLong(KEY_PENDING_UPLOAD_FOLDER);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trialUtils.refresh();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(KEY_PENDING_UPLOAD_PATH, pendingUploadPath);
        outState.putLong(KEY_PENDING_UPLOAD_FOLDER, pendingUploadFolderId);
        super.onSaveInstanceState(outState);
    }

    // add button

    /**
     * Until the first hints are seen the add button is the labelled first-time button; afterwards
     * it is the plain floating button. Null when the layout has neither. Either opens the add
     * screen.
     */
    @Nullable
    protected FabState createFabState() {
        View label = findViewById(R.id.fab_firsttime_textview);
        FabState state;
        if (!BaseHints.isActionFlagSet(this) && label != null && label.getParent() instanceof RelativeLayout) {
            state = new FirstTimeState((RelativeLayout) label.getParent());
        } else {
            FloatingActionButton fab = findFab(findViewById(R.id.include_fab_container));
            state = fab != null ? new FabViewState(fab) : null;
        }
        if (state != null) {
            state.getView().setOnClickListener(this::onAddClick);
        }
        return state;
    }

    /** The add screen for the folder shown; its answer comes back as request 4321. */
    private void onAddClick(View view) {
        Folder folder = MyDocsSession.getInstance().getCurrentFolder();
        startActivityForResult(AddFormActivity.createFolderIntent(this, folder.getName(), folder.getId()), 4321);
    }

    @Nullable
    private static FloatingActionButton findFab(@Nullable View view) {
        if (view instanceof FloatingActionButton) {
            return (FloatingActionButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                FloatingActionButton fab = findFab(group.getChildAt(i));
                if (fab != null) {
                    return fab;
                }
            }
        }
        return null;
    }

    /**
     * Documents can be added only to the user's own folders: not to a cloud, the encrypted
     * folder or a folder that only receives documents.
     */
    protected boolean shouldShowFab() {
        if (fabState == null) {
            return false;
        }
        long folderId = MyDocsSession.getInstance().getCurrentFolder().getId();
        return !Folder.isCloudFolder(folderId)
                && !ProjectsFragment.specialFolderIds.contains(folderId)
                && folderId != Folder.ENCRYPTED_FOLDER_ID;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return fabScrollListener;
    }

    /**
     * The folders list of the first tab: the add button follows its scrolling and the hints of
     * the main screen point at it.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(fabScrollListener);
        recyclerView.addOnScrollListener(fabScrollListener);
        if (this instanceof MyDocsActivity) {
            ((MyDocsActivity) this).showPopup(recyclerView);
        }
    }

    @Override
    public void onMyBoxSelected() {
        super.onMyBoxSelected();
        if (shouldShowFab()) {
            fabState.refresh();
        }
    }

    // right menu

    protected void setupDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout3);
        View rightMenu = findViewById(R.id.v3_right_menu);
        if (rightMenu instanceof RightMenuView) {
            UserInfo userInfo = UserPreferences.getInstance(this).getUserInfo();
            if (userInfo != null) {
                ((RightMenuView) rightMenu).bindUser(userInfo);
            }
            for (RightMenuItem item : RightMenuItem.values()) {
                View row = ((RightMenuView) rightMenu).findMenuItem(item.tag);
                if (row != null) {
                    row.setOnClickListener(v -> onRightMenuItemClick(item));
                }
            }
        }
    }

    /**
     * The right menu's rows, told apart by their tags, open what the new design's menu opens.
     */
    private void onRightMenuItemClick(RightMenuItem item) {
        closeRightMenu();
        switch (item) {
            case UPGRADE_NOW:
            case PRICING:
                launchPayment();
                break;
            case MY_ACCOUNT:
                MyAccountActivity.start(this);
                break;
            case AUDIT_TRAIL:
                AuditTrailActivity.start(this);
                break;
            case ADDRESS_BOOK:
                startActivity(AddressBookActivity.getIntent(this, false));
                break;
            case SETTINGS:
                startActivity(SettingsActivity.createIntent(this));
                break;
            case SUPPORT:
                ActionLauncherMD.openSupportPage(this);
                break;
            case HELP:
                startActivity(OnboardingActivity.createIntent(this));
                break;
            case OTHER_APPS:
                OtherAppsActivity.start(this);
                break;
            case LOGOUT:
                logoutUser();
                break;
            default:
                break;
        }
    }

    public void onRightMenuClick(View view) {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    protected void closeRightMenu() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    private boolean isRightMenuOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    @Override
    public void onBackPressed() {
        if (isRightMenuOpen()) {
            closeRightMenu();
            return;
        }
        if (isCheckBoxShown()) {
            checkMultiSelect();
            return;
        }
        handleBackPressedBase();
    }

    /**
     * Back once the menu and the multi-selection are closed; screens that walk up the folder tree
     * override it.
     */
    public void handleBackPressedBase() {
        super.onBackPressed();
    }

    // trash bin

    /**
     * Shows the trash bin over the projects list; back returns to the list.
     */
    public void openTrashBin() {
        clearFolderSelection();
        int containerId = findViewById(R.id.projects_fragment_container) != null
                ? R.id.projects_fragment_container : android.R.id.content;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, TrashBinFragment.newInstance(Folder.TRASH_BIN_ID), TrashBinFragment.TAG)
                .addToBackStack(TrashBinFragment.TAG)
                .commit();
    }

    // trial banner

    @Override
    public TrialUtils.TrialListener getView() {
        return getFoldersFragment();
    }

    public TrialUtils.TrialMode getContentState() {
        return trialUtils.getState();
    }

    // loading the folders and projects

    /**
     * Loads the current folder and its projects once the folder tabs are ready.
     */
    public void showInitialContent() {
        mainPresenter.fetchFoldersWithProjects(
                MyDocsSession.getInstance().getCurrentFolder().getId(), true, true, null);
    }

    /**
     * Reloads the folder tabs (or the folder and its projects when there are no tabs); the action
     * runs once they are shown.
     */
    public void refresh(Action onFinish) {
        FoldersTabFragment foldersFragment = getFoldersFragment();
        if (foldersFragment != null) {
            foldersFragment.loadFolders(onFinish);
        } else {
            mainPresenter.loadFolder(onFinish);
        }
    }

    public void refreshProjectsFolder() {
        ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null) {
            projectsFragment.updateFolderHeader(MyDocsSession.getInstance().getCurrentFolder());
        }
    }

    @Override
    public void onCurrentFolderLoaded(ProjectsStructure regular, ProjectsStructure folders,
                                      FolderStructure projectsFolders) {
        onStructuresLoaded(regular, folders, projectsFolders);
    }

    /**
     * One load of the current folder: its projects, all projects and the folder tree.
     */
    public void onStructuresLoaded(ProjectsStructure projects, ProjectsStructure projectsAll,
                                   FolderStructure folderStructure) {
        onProjectsLoaded(projects);
        onFoldersStructure(projectsAll);
        onFolderStructure(folderStructure);
    }

    @Override
    public void onFoldersWithProjectsLoaded(FoldersWithProjectsStructure structure) {
        onFoldersLoaded(structure);
    }

    public void onFoldersLoaded(FoldersWithProjectsStructure structure) {
        ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null) {
            projectsFragment.showFoldersWithProjects(structure);
        }
    }

    /**
     * The retry prompt for a failed load was cancelled: the list stops waiting for it.
     */
    public void onRetryCancelled() {
        ProjectsFragment projectsFragment = getProjectsFragment();
        if (projectsFragment != null && projectsFragment.isAdded()) {
            projectsFragment.hideShimmer();
        }
    }

    // selection

    @Override
    public void onFolderSelected(Folder folder) {
        switchToFolder(folder);
    }

    public void switchToFolder(Folder folder) {
        clearFolderSelection();
        MyDocsSession.getInstance().setCurrentFolder(folder);
    }

    protected boolean isCheckBoxShown() {
        ProjectsFragment projectsFragment = getProjectsFragment();
        return projectsFragment != null && projectsFragment.isSelectionActive();
    }

    // opening documents

    /**
     * Runs the editor action the screen was started with, once the server allows it.
     */
    protected void handleEditorAction(Intent intent) {
        checkEditorActionPermission(intent);
    }

    // a file picked on the add screen

    /**
     * Reads the add screen's answer: a new folder asks for its name, a scan opens the scanning
     * app (or its banner), a document added from a link opens; a file it returned (a photo, a
     * picked file or a cloud file) is kept until it is uploaded.
     */
    protected void readUploadIntent(Intent data) {
        if (data == null) {
            return;
        }
        Folder folder = MyDocsSession.getInstance().getCurrentFolder();
        if (data.getBooleanExtra("key_create_folder", false)) {
            NewFolderDialogFragment.showDialog(getSupportFragmentManager(), folder.getId(), folder.getName());
        } else if (data.getBooleanExtra("key_scan_document", false)) {
            ScanToFillBannerActivity.launch(this);
        } else if (data.getBooleanExtra("key_load_project", false) && data.hasExtra(Intent.EXTRA_UID)) {
            // a document the add screen already added (from a link): the list shows it and it opens
            String id = data.getStringArrayExtra(Intent.EXTRA_UID)[0];
            reloadProjects();
            shareDocumentAction(false, id, id, EDITOR_REQUEST_CODE, null);
        }
        String path = data.hasExtra("PATH") ? data.getStringExtra("PATH") : data.getStringExtra("url_to_upload");
        if (path != null) {
            pendingUploadPath = path;
            pendingUploadFolderId = data.getLongExtra("folderId",
                    MyDocsSession.getInstance().getCurrentFolder().getId());
        }
    }

    /**
     * Uploads the kept file into its folder and opens it in the editor; offline the file waits
     * for the next call.
     */
    protected void processPendingUpload() {
        if (pendingUploadPath == null || isConnectionLost) {
            return;
        }
        File file = new File(pendingUploadPath);
        long folderId = pendingUploadFolderId;
        pendingUploadPath = null;
        AppDataManager appDataManager = DrataVoApplication.appComponent.getAppDataManager();
        Disposable disposable = appDataManager.uploadFile(file, folderId, "")
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(response -> {
                    reloadProjects();
                    shareDocumentAction(false, response.id, response.id, EDITOR_REQUEST_CODE, null);
                }, this::processError);
        disposables.add(disposable);
    }

    // the projects list

    /**
     * Keeps a file still waiting for its upload.
     */
    @Override
    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        bundle.putString(KEY_PENDING_UPLOAD_PATH, pendingUploadPath);
        bundle.putLong(KEY_PENDING_UPLOAD_FOLDER, pendingUploadFolderId);
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        pendingUploadPath = bundle.getString(KEY_PENDING_UPLOAD_PATH);
        pendingUploadFolderId = bundle.getLong(KEY_PENDING_UPLOAD_FOLDER);
    }

    // manage actions

    /**
     * The documents list runs the manage actions on its own presenter, the one that answers their dialogs.
     */
    @Override
    public void onManageMenuItemClick(int actionId, Project project) {
        fileActionsPresenter.runAction(getManageActionKey(actionId), project);
    }

    @Override
    public void onMultiselectManageMenuItemClick(int actionId) {
        fileActionsPresenter.runSelectedAction(getManageActionKey(actionId));
    }

    // permissions and payment

    @Override
    public void onErrorHandle(String message) {
        showCustomDialog(message);
    }
}
