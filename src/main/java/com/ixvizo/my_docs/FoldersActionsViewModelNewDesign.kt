/*
 * A view model that turns folder menu actions into screen intents, confirmation dialogs and
 * data-manager requests to create, rename, delete, restore and share folders. onClickButton parses
 * the folder from the bundle's JSON and passes it with the menu item's action to onAction, which
 * stores the folder and branches on the action string. Dialog results come back through
 * onDialogClick, and its rename and delete paths read the stored folder, so onAction must already
 * have run for that folder. Each request shows the loader while subscribed and adds its disposable
 * to compositeDisposable. On success it posts a success message and updateStructure, plus
 * disableMultiselect for all but createFolder, and failures go to processError.
 */
package com.ixvizo.my_docs

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import app.api.UnauthorizedException
import com.DrataVoApplication
import com.google.gson.Gson
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.base.ScreenViewModel
import com.ixvizo.permission.CheckPermissionViewModel
import com.ixvizo.project_simple_action.ProjectSimpleActionActivityNewDesign
import com.ixvizo.smart_folder.SmartFolderActivityNewDesign
import com.dratavo.R
import com.dratavo.mydocs.data.Folder
import com.dalreza.share.ShareActivity
import app.common.DialogFactory
import dialog.CustomDialog
import com.ixvizo.LiveDataEvent as Event
import app.ui3.SingleLiveEvent
import app.bottommenu.ActionMenuItem
import app.bottommenu.MenuItem2
import com.dratavo.common_uses.exception.NetworkError
import com.utils.mapers.delete.FolderDeleteMapper
import com.utils.mapers.delete.ShareFolderDeleteMapper
import com.utils.mapers.delete.SmartFolderDeleteMapper

class FoldersActionsViewModelNewDesign(bundle: Bundle?, state: SavedStateHandle) : CheckPermissionViewModel(bundle, state) {

    private var dataManager = DrataVoApplication.appComponent.appDataManager
    /**
     * Set by onAction and read with !! by deleteFolder and renameFolder, so those throw if no
     * action has stored a folder yet.
     */
    private var folder: Folder? = null
    val disableMultiselect = SingleLiveEvent<Any>()
    val updateStructure = SingleLiveEvent<Any>()

    /**
     * Disposing the composite cancels every request in flight. With RxJava, any disposable added
     * to a disposed composite afterwards is disposed at once, so later requests from this view
     * model are cut off as well.
     */
    override fun processError(e: Throwable?) {
        if (e is UnauthorizedException) {
            compositeDisposable.dispose()
            hideLoader()
            userUnauthorized.value = true
        } else super.processError(e)
    }

    /**
     * Asks for the SHARE_FOLDER permission with the folder id as a string. If allowed, it opens
     * the email share screen with request code 133. Otherwise it either shows the denial message
     * and passes the response on with the share label and parentIntent, or it offers contact
     * support.
     */
    fun checkSharePermissions(folderId: Long, parentIntent: Intent) {
        val checkPermissionsDisposable =
            getCheckPermissionObservable(PERMISSION_SHARE, folderId.toString())
                .subscribe({ response ->
                    if (response.isAllowed) {
                        openActivity.value = ScreenViewModel.RequestCodeIntent(
                            133,
                            ShareActivity.createEmailShareIntent(context, folderId)
                        )
                    } else {
                        // An empty message and the social-login error text both fall through to
                        // the contact-support dialog instead of being shown.
                        if (!TextUtils.isEmpty(response.message) && response.message != getString(
                                R.string.social_login_error
                            )
                        ) {
                            onErrorHandle(response.message)
                            handlePermissionResponse(
                                response,
                                R.string.form_action_fragment_button_share,
                                parentIntent
                            )
                        } else {
                            showContactSupportDialog()
                        }
                    }
                }) { e -> processError(e) }

        compositeDisposable.add(checkPermissionsDisposable)
    }

    fun createFolder(folderName: String?, parentMpId: Long) {
        val disposable = dataManager.createFolder(folderName, parentMpId)
            .doOnSubscribe { _ -> showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                successMessage.value = Event(R.string.folder_created)
                // Unlike the other actions, this posts the parent id (a Long) rather than true, so
                // observers can tell which folder gained a child.
                updateStructure.value = parentMpId
            }) { e ->
                if (e is NetworkError) {
                    // errorHandler may not exist yet, so it must be set up before handleError is
                    // called.
                    initErrorHandlerIfNecessary()
                    val data = errorHandler.handleError(e)
                    val errorMsg = data.first as Int?
                    if (errorMsg != null) {
                        // Only a NetworkError that the handler maps to 999 gets the
                        // subfolder-specific message and skips processError. Any other error,
                        // including a NetworkError with a null or different code, reaches
                        // processError below.
                        if (errorMsg == SUBFOLDER_CREATION_ERROR_CODE) {
                            errorMessage.value =
                                Event(R.string.create_subfolder_from_main_folder_error_new_design)
                            return@subscribe
                        }
                    }
                }

                processError(e)
            }

        compositeDisposable.add(disposable)
    }

    private fun deleteFolder() {
        // Smart is checked before shared, so a folder that is both uses SmartFolderDeleteMapper.
        val remove: FolderDeleteMapper = when {
            folder!!.isSmart -> SmartFolderDeleteMapper()
            folder!!.isSharedWithMe -> ShareFolderDeleteMapper()
            else -> FolderDeleteMapper()
        }

        val disposable = dataManager!!.deleteFolder(folder!!.id, remove)
            .doOnSubscribe { _ -> showLoader() }
            .doFinally { hideLoader() }
            .subscribe({ _ ->
                disableMultiselect.value = true
                successMessage.value = Event(R.string.folder_delete_success_message_new_design)
                updateStructure.value = true
            }) { e -> processError(e) }

        compositeDisposable.add(disposable)
    }

    /**
     * Completes the trash deletion flow once appDataManager.getProjectDetails for the folder id
     * succeeds. The response value is ignored, and only success or failure matters.
     */
    fun deleteFolderFromTrash(folder: Folder) {
        val disposable = appDataManager.getProjectDetails(folder.id)
            .doOnSubscribe { _ -> showLoader() }
            .doFinally { hideLoader() }
            .subscribe({ _ ->
                disableMultiselect.value = true
                successMessage.value = Event(R.string.folder_delete_success_message_new_design)
                updateStructure.value = true
            }) { e -> processError(e) }

        compositeDisposable.add(disposable)
    }

    private fun renameFolder(folderName: String) {
        // Only the exact empty string is rejected here. A name of " " passes and is sent to
        // renameFolder.
        if (folderName.isEmpty()) {
            errorMessage.value = Event(R.string.dialog_factory_rename_message)
            return
        }

        val disposable = dataManager!!.renameFolder(folder!!.id, folderName)
            .doOnSubscribe { _ -> showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                disableMultiselect.value = true
                successMessage.value = Event(R.string.folder_rename_success_message_new_design)
                updateStructure.value = true
            }) { e -> processError(e) }

        compositeDisposable.add(disposable)
    }

    /**
     * Reports a restore once appDataManager.getSingleProject for the folder id succeeds. Its
     * result is discarded.
     */
    fun restoreFolder(folder: Folder) {
        val disposable = appDataManager.getSingleProject(folder.id)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                successMessage.value = Event(R.string.folder_restore_success_message_new_design)
                updateStructure.value = true
                disableMultiselect.value = true
            }) { e -> processError(e) }
        compositeDisposable.add(disposable)
    }

    fun onAction(
        folder: Folder,
        action: String,
        supportFragmentManager: FragmentManager,
        intent: Intent? = null
    ) {
        // Stored before the branch, even for unknown actions, so that a later onDialogClick with
        // id 5 or 6 acts on this folder.
        this.folder = folder
        // Any action string not listed here does nothing beyond storing the folder. Every screen
        // opened here uses request code 133.
        when (action) {
            "RENAME" -> {
                val intent = ProjectSimpleActionActivityNewDesign.createFolderRenameIntent(
                    DrataVoApplication.getAppContext(), folder.id, folder.name
                )
                openActivity.value = ScreenViewModel.RequestCodeIntent(133, intent)
            }
            "DELETE" -> DialogFactory.showDeleteFolderDialog(
                supportFragmentManager, context, folder, false
            )
            "EDIT_SMART_FOLDER_KEY" -> {
                val intent = SmartFolderActivityNewDesign.intent(context)
                // The smart-folder screen receives the whole folder as Gson JSON under
                // PROJECT_JSON_KEY.
                intent.putExtra("PROJECT_JSON_KEY", Gson().toJson(folder))
                openActivity.value = ScreenViewModel.RequestCodeIntent(133, intent)
            }
            "DELETE_SMART_FOLDER_KEY" -> DialogFactory.showDeleteFolderDialog(
                supportFragmentManager, context, folder, true
            )
            "SHARE_SETTINGS" -> {
                val intent = ShareActivity.createIntent(context, folder.id, 1)
                openActivity.value = ScreenViewModel.RequestCodeIntent(133, intent)
            }
            "SHARE" -> {
                // Callers must pass an intent for SHARE, since the default null is dereferenced
                // with !! and throws.
                checkSharePermissions(folder.id, intent!!)
            }
            "TRASH_BIN_PUT_BACK" -> restoreFolder(folder)
            "TRASH_BIN_DELETE" -> {
                val dialog = CustomDialog.newSimpleInstance(
                    getString(R.string.delete_dialog_title),
                    getString(R.string.trashbin_delete_file),
                    getString(R.string.delete_dialog_positive),
                    getString(R.string.delete_dialog_negative)
                )
                // Any value emitted by the dialog's resultSubject starts the deletion, and the
                // emitted value itself is not inspected.
                dialog.resultSubject.subscribe { deleteFolderFromTrash(folder) }
                showDialog.value = dialog
            }
        }
    }

    fun onClickButton(
        args: Bundle,
        item: MenuItem2,
        supportFragmentManager: FragmentManager,
        parentIntent: Intent
    ) {
        // If FOLDER_JSON is absent, Gson returns null for the null string, and the !! below
        // throws.
        val folder = Gson().fromJson(args.getString("FOLDER_JSON"), Folder::class.java)
        // The item must be an ActionMenuItem, otherwise this cast throws ClassCastException.
        val action = (item as ActionMenuItem).action

        onAction(folder!!, action, supportFragmentManager, parentIntent)
    }

    // 5 is the rename dialog, 6 the delete dialog
    fun onDialogClick(data: Any, dialogId: Int): Boolean {
        // Returns true only for ids 5 and 6, so the caller can tell whether the click was handled
        // here.
        when (dialogId) {
            // For the rename dialog the payload must be a String, otherwise the cast throws.
            5 -> renameFolder(data as String)
            6 -> deleteFolder()
            else -> return false
        }
        return true
    }

    companion object {

        private const val PERMISSION_SHARE = "SHARE_FOLDER"
        /**
         * Compared against the first value that errorHandler.handleError returns for a
         * NetworkError in createFolder.
         */
        private const val SUBFOLDER_CREATION_ERROR_CODE = 999

        /**
         * Goes through ViewModelProvider, so the same store returns the same instance, built once
         * by DefaultViewModelFactory with the given owner and bundle.
         */
        fun create(
            store: ViewModelStore,
            owner: SavedStateRegistryOwner,
            bundle: Bundle?
        ): FoldersActionsViewModelNewDesign {
            return ViewModelProvider(
                store,
                DefaultViewModelFactory(null, owner, bundle)
            )[FoldersActionsViewModelNewDesign::class.java]
        }
    }
}
