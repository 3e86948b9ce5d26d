/*
 * Shows folders and projects in ProjectsFragment, keeping the current folder and project in the
 * MyDocsSession singleton. onCreate wires the right menu and trash bin, hides the FAB for cloud
 * and special folders, applies the tab and highlight IDs from intent extras, and in filled-form
 * mode stacks a FilledFormsFragment on top. onResume runs processPendingUpload and reloads through
 * mainPresenter, whose load callbacks pass structures to the fragment. Back navigation either
 * returns the parent folder id to the caller or loads that parent in place.
 */
package com.dratavo.mydocs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.dialog.ProjectActionsDialog;
import com.dratavo.mydocs.fragments.ProjectsFragment;
import com.dalreza.data.entity.FoldersWithProjectsStructure;

import dialog.ActionResultDialog;

import com.dratavo.mydocs.fragments.FilledFormsFragment;

import app.ui2.KeyboardUtils;

public class ProjectsActivity extends MyDocsBaseActivity2 {

    private View trashBinView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projects);

        findViewById(R.id.v3_right_menu).setOnClickListener(this::onRightMenuClicked);
        // fabState must exist before updateMenuForFolder, which only hides the FAB when fabState
        // is non-null.
        fabState = createFabState();
        updateMenuForFolder();
        setupTrashBin();

        // tab_name is null when the extra is missing, and it is passed to selectTab as it is.
        String tabName = getIntent().getStringExtra("tab_name");
        ProjectsFragment fragment = getProjectsFragment();
        if (fragment != null) {
            fragment.selectTab(tabName);

            // Highlights are applied only when the "IDS" extra is present; the array is handed
            // over unchanged.
            if (hasSelectedIds()) {
                getProjectsFragment().setHighlightIds(getIntent().getLongArrayExtra("IDS"));
            }
        }

        // Intents from createFilledFormIntent always carry "IDS", so those intents show highlights
        // instead of this fragment.
        if (isFilledFormMode()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.projects_fragment_container,
                    FilledFormsFragment.newInstance(MyDocsSession.getInstance().getCurrentProject()), "FilledFormsFragment"
            );
            // Adding to the back stack lets Back remove the filled-forms fragment and reveal the
            // list.
            ft.addToBackStack(null);
            ft.commit();
        }

        setupDrawer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        processPendingUpload();

        Fragment fragment = getProjectsFragment();
        if (fragment != null) {
            // No reload happens while the fragment has an "encrypted" child fragment showing.
            if (fragment.getChildFragmentManager().findFragmentByTag("encrypted") == null) {
                reloadFoldersWithProjects();
            }
        }
    }

    private void reloadFoldersWithProjects() {
        mainPresenter.reloadFoldersWithProjects(false, null);
    }

    /**
     * Builds an intent with folder id -17, the INBOX tab, the filled-form flag and the IDs to
     * highlight.
     */
    public static Intent createFilledFormIntent(Context context, long[] ids) {
        Intent intent = new Intent(context, ProjectsActivity.class);
        intent.putExtra("key_folder_id", -17L);
        intent.putExtra("tab_name", "INBOX");
        intent.putExtra("key_is_filled_form", true);
        return intent
                .putExtra("IDS", ids)
                ;
    }

    private void updateMenuForFolder()
    {
        long id = MyDocsSession.getInstance().getCurrentFolder().getId();
        if(fabState != null) {
            // The FAB is hidden for cloud folders, for ids in specialFolderIds and for -14;
            // nothing in this class shows it again.
            if(Folder.isCloudFolder(id) || ProjectsFragment.specialFolderIds.contains(id) || -14L == id)
            {
                fabState.hide();
            }
        }
    }

    private void setupTrashBin()
    {
        trashBinView = findViewById(R.id.trashBin);
        trashBinView.setOnClickListener(this::onTrashBinClick);
    }

    @Override
    public void onStructuresLoaded(ProjectsStructure projects, ProjectsStructure projectsAll,
                                   FolderStructure folderStructure) {
        // Merges the folder structure with projects into one FoldersWithProjectsStructure and
        // reuses the onFoldersLoaded display path.
        onFoldersLoaded(new FoldersWithProjectsStructure(folderStructure, projects));
    }

    private boolean hasSelectedIds()
    {
        return getIntent().hasExtra("IDS");
    }

    private boolean isFilledFormMode() {
        return getIntent().getBooleanExtra("key_is_filled_form", false)
                && !getIntent().hasExtra("IDS");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only when they are RESULT_OK and carry data.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // 198 refreshes the list and reports the outcome.
                case 198:
                    onActionDone();
                    showSendDialog(data.getBooleanExtra("key_result", false), data.getStringExtra("key_result_string"));
                    break;
                // the add screen's answer: a kept file is uploaded in onResume, which follows
                case 4321:
                    // The data is read now; the upload itself happens in processPendingUpload
                    // during the onResume that follows.
                    readUploadIntent(data);
                    break;
            }
        }
    }

    private void onFolderStructureLoaded(long folderId, FoldersWithProjectsStructure structure) {
        // The session folder is set before display, so later back navigation starts from the
        // folder shown.
        MyDocsSession.getInstance().setCurrentFolder(structure.folderStructure, folderId);
        onFoldersLoaded(structure);
    }

    private void onTrashStructureLoaded(FolderStructure structure) {
        // A null structure means the root folders have not arrived yet, so the user is asked to
        // retry.
        if (structure == null) {
            showCustomDialog("Trash bin is not loaded yet. Try again");
            return;
        }
        // The trash bin is opened through the base class only when the folder with id -100 exists
        // in the structure.
        Folder folderTrash = structure.getFolder(-100L);

        if (folderTrash != null) {
            super.openTrashBin();
        } else {
            showCustomDialog("Trash bin is not implement yet!");
        }
    }

    private void onTrashBinClick(View view) {
        clearFolderSelection();
        mainPresenter.loadRootFolders(false, structure -> onTrashStructureLoaded(structure));
    }

    private void onRightMenuClicked(View view) {
        super.onRightMenuClick(view);
    }

    @Override
    public void handleBackPressedBase() {
        // The parent of the session's current folder decides where Back goes.
        long parent = MyDocsSession.getInstance().getCurrentFolder().getParent();

        // When the parent is a FOLDER_IDS_NAMES value but not a SEPARATE_FOLDERS key, its id goes
        // back to the caller under "parentFolderIdKey" and the activity closes; otherwise the
        // parent is loaded here and becomes the current folder.
        if (!Folder.SEPARATE_FOLDERS.keySet().contains(parent) && Folder.FOLDER_IDS_NAMES.values().contains(parent)) {
            Intent intent = new Intent();
            intent.putExtra("parentFolderIdKey", parent);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            mainPresenter.loadFoldersWithProjects(parent, true,
                    structure -> onFolderStructureLoaded(parent, structure));
        }
    }

    @Override
    public void onFolderStructure(FolderStructure folderStructure) {

    }

    /**
     * Only the session changes here; no reload is started.
     */
    @Override
    public void switchToFolder(Folder folder) {
        clearFolderSelection();
        MyDocsSession.getInstance().setCurrentFolder(folder);
    }

    @Override
    public void onProjectSelectionChanged(Project project) {
        // Folder selection is cleared and the keyboard hidden before the actions dialog opens.
        clearFolderSelection();
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        showProjectActions(project);
    }

    @Override
    public void onFoldersLoaded(FoldersWithProjectsStructure foldersWithProjectsStructure) {
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        ProjectsFragment fragment = getProjectsFragment();
        if (fragment != null) {
            fragment.showFoldersWithProjects(foldersWithProjectsStructure);
        }
    }

    @Override
    public void onProjectsLoaded(ProjectsStructure projectsStructure) {
        KeyboardUtils.hideKeyboard(this.getCurrentFocus());
        ProjectsFragment fragment = getProjectsFragment();
        if (fragment != null) {
            fragment.showProjects(projectsStructure);
        }
    }

    @Override
    public void showSendDialog(boolean isSuccess, String message){
        // The message is turned from HTML into text before the dialog, tagged "result", is added.
        ActionResultDialog dialog = ActionResultDialog.newInstance(isSuccess, AppUtils.htmlToText(message));

        getSupportFragmentManager().beginTransaction()
                .add(dialog, "result")
                .commit();
    }

    private void showProjectActions(Project project) {
        // The project is stored in the session first, so the dialog and any later screens can read
        // it as the current project.
        MyDocsSession.getInstance().setCurrentProject(project);
        ProjectActionsDialog.show(getSupportFragmentManager(), this, project);
    }
}
