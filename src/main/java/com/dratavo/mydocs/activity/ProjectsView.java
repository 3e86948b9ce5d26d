/*
 * Declares the callbacks through which the documents screen is driven, split into the delivery of
 * loaded folder and project structures and the opening of screens, dialogs and results that
 * project actions lead to. It extends ApiView, so an implementor also has to meet that interface's
 * contract. Project ids arrive as String, primitive long or boxed Long depending on the method, so
 * callers must convert to the type each one declares.
 */
package com.dratavo.mydocs.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dratavo.common_uses.mvp_base.ApiView;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.data.entity.FoldersWithProjectsStructure;

import java.util.List;

import io.reactivex.functions.Action;

/**
 * The documents screen as its presenters see it: the folder and project structures they load, and
 * the screens and dialogs the project actions open.
 */
public interface ProjectsView extends ApiView {

    // loaded structures

    void onFolderStructure(FolderStructure folderStructure);

    /**
     * Takes the same ProjectsStructure type as onProjectsLoaded, so only the method called, not
     * the argument type, separates the two deliveries.
     */
    void onFoldersStructure(ProjectsStructure projectsStructure);

    void onProjectsLoaded(ProjectsStructure projectsStructure);

    void onFoldersWithProjectsLoaded(FoldersWithProjectsStructure structure);

    /**
     * The three parts of one load of the current folder: its projects, the other projects and the
     * folder tree.
     */
    void onCurrentFolderLoaded(ProjectsStructure regular, ProjectsStructure folders, FolderStructure projectsFolders);

    void onProjectSelected(Project project);

    void reload();

    void reloadProjects();

    void onUpdateBase();

    void onNoData();

    void hideLoading();

    // project actions

    void startEditor(Bundle pendingArgs);

    void openProjectsList(@NonNull List<Project> projectsList);

    void finishWithResult(int resultCode, String resultMessage);

    void openProjectDetails(Project project);

    void openProjectInfo(String projectId);

    void showProjectOptions(Project project);

    void onProjectOpen(Project project);

    /**
     * Unlike startEditor, which receives a prepared Bundle, this takes the editor's name, URL and
     * system id separately together with a request code.
     */
    void openEditor(String name, String url, String systemId, int requestCode);

    void openAuditTrail();

    void openSendToSign(long projectId);

    void openS2sStatus(long projectId);

    void openS2sOptions();

    /**
     * The id is a boxed Long, so null can be passed here, unlike the primitive long ids of
     * openSendToSign, openS2sStatus and openShare.
     */
    void shareProject(Long projectId);

    void openShare(long tag, int permissionCode);

    void openShareAuth();

    void openSignNowMarket(String signNowAppPackage, String signNowAppScheme);

    void openSignNow(String signNowToken, String projectId);

    void selectDestination(List<Project> projectList);

    void sendEmailToSender(Project project);

    void showVerifyEmailDialog(String reciepent, String projectId);

    void openFax(String projectId);

    void openEmail(String aid);

    void openPrintScreen(String docId);

    void openSaveToCloud(String name, String url, String title);

    void openDalleTro(boolean isDocument, String docId);

    void openTags(Project project);

    void openFinishOptions();

    void openWebSite(String url, String title);

    void openRating();

    void openMarket(String type);

    void openLocation(PermissionResponse response, int titleRes, int requestCode);

    void onPermissionResult(PermissionResponse response, int requestId);

    void showMessage(PermissionResponse response);

    void showLocationError(int messageRes);

    void showFolderDialog(String oldFolderName);

    void showAddPageMenu(Project item);

    /**
     * Shares the copy flag, document id and tag with shareDocumentAction, which additionally takes
     * the permission action and the PIN.
     */
    void showPinDialog(boolean myCopy, String docId, String tag);

    void shareDocumentAction(boolean myCopy, String docId, String tag, int permissionAction, String pin);

    /**
     * This dialog variant takes a request code, while unshareProject takes the same project and
     * copy flag without one.
     */
    void unshareProjectDialog(Project project, boolean myCopy, int requestCode);

    void unshareProject(Project project, boolean myCopy);

    void unshareDocument(Project project);

    void shareViaMessenger(String type, String viewsLeft, String title);

    void copyProjectToMyBox(Project project);

    void onTrashProjectRestore(Project project);

    void setCancelAction(Action cancelAction);

    void onActionDone();

    void onEditorInput(Bundle b);

    void openMessageDialog(String url, String title, String action, String message);

    void onEmailDialog(String url, String title, String action, String message, Bundle args);

    /**
     * The result dialogs differ in their message source: this one takes the text itself,
     * showResultDialogByRes and showCustomResult take a string resource id, and showSendDialog
     * takes a message key.
     */
    void showResultDialog(boolean success, String message);

    void showResultDialogByRes(boolean success, @StringRes int message);

    void showSendDialog(boolean success, String messageKey);

    void showCustomResult(boolean success, @StringRes int message);

    void showErrorMessage(String header, String message);

    void showResendS2sDialog();

    void onSignNowChecked();

    void showConfirmDialog(String title, String message);

    void loadUserData();

    void logout(boolean showLogin);
}
