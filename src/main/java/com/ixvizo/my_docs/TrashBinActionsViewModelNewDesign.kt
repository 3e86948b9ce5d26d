/*
 * Drives the trash bin's restore and erase actions, from picking items through a confirmation
 * dialog to the repository call. action() stores the chosen items and posts a TrashBinDialogData
 * carrying a dialog id. The UI reports the confirmed id back through dialogClick(), which runs the
 * matching appDataManager call on the stored items. That call signals progress through loader,
 * success through updateStructure and successMessage, and failure through processError. The
 * pending selection is written to the saved-state Bundle as JSON and read back in onCreate(), so a
 * confirmation can still act after the screen is recreated.
 */
package com.ixvizo.my_docs

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import app.mydocs.repository.MyDocsRepository
import app.ui3.SingleLiveEvent
import com.DrataVoApplication
import com.google.gson.Gson
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.permission.CheckPermissionViewModel
import com.dratavo.R
import com.ixvizo.LiveDataEvent as Event
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.IMultiSelectItem
import com.dratavo.mydocs.data.Project
import com.dalreza.choice.adapter.model.ChoiceItem

/**
 * ViewModel holding one pending trash selection between the user's choice and their confirmation.
 */
class TrashBinActionsViewModelNewDesign(private val model: MyDocsRepository, bundle: Bundle?, state: SavedStateHandle
) : CheckPermissionViewModel(bundle, state) {
    companion object {
        private const val RESTORE_DIALOG_ID = 92
        private const val DELETE_DIALOG_ID = 93
        private const val TAG_PROJECTS = "PROJECTS"
        private const val TAG_FOLDERS = "FOLDERS"

        /**
         * Goes through ViewModelProvider, so repeated calls with the same store return the same
         * instance and its pending selection.
         */
        fun create(
                store: ViewModelStore,
                registryOwner: SavedStateRegistryOwner,
                defaultArgs: Bundle?
        ): TrashBinActionsViewModelNewDesign{
            return ViewModelProvider(
                    store,
                    DefaultViewModelFactory(
                            DrataVoApplication.appComponent.myDocsRepository,
                            registryOwner,
                            defaultArgs)
            )[TrashBinActionsViewModelNewDesign::class.java] as TrashBinActionsViewModelNewDesign
        }
    }

    /**
     * Posted with true after a restore or erase succeeds, so observers can reload the trash
     * contents.
     */
    val updateStructure = SingleLiveEvent<Any>()

    /**
     * One-shot dialog request; its id is what dialogClick() expects back on confirmation.
     */
    val dialog = SingleLiveEvent<TrashBinDialogData>()

    /**
     * Items waiting for confirmation: replaced by action(), added to by onCreate(), and read by
     * eraseItems(), restoreItems() and onSaveInstanceState().
     */
    private var items = mutableListOf<IMultiSelectItem>()

    /**
     * Deletes the stored items, showing the loader for the whole subscription and hiding it on
     * success or error.
     */
    private fun eraseItems() {
        appDataManager
                .deleteTrashItems(items)
                .doOnSubscribe { loader.postValue(Event(true)) }
                .doFinally { loader.postValue(Event(false)) }
                .subscribe(
                        { updateStructure.postValue(true)
                            successMessage.postValue(Event(R.string.success)) },
                        this::processError
                ).also {
                    // Kept in compositeDisposable so this work is disposed together with the other
                    // subscriptions held there.
                    compositeDisposable.add(it)
                }
    }

    /**
     * Runs when the restore dialog is confirmed: passes the stored items to loadProjectGroup and
     * reports the outcome the same way as eraseItems().
     */
    private fun restoreItems() {
        appDataManager
                .loadProjectGroup(items)
                .doOnSubscribe { loader.postValue(Event(true)) }
                .doFinally { loader.postValue(Event(false)) }
                .subscribe(
                        {
                            updateStructure.postValue(true)
                            successMessage.postValue(Event(R.string.success))
                        },
                        this::processError
                ).also { compositeDisposable.add(it) }
    }

    private fun showDeleteDialog(list: List<IMultiSelectItem>) {
        val title = R.string.action_erase_title_new_design
        // One item picks the single-document text; two or more pick the multiple-documents text.
        val message = if (list.size == 1) R.string.action_erase_single_document_message_new_design else R.string.action_erase_multiple_documents_message_new_design
        val data = TrashBinDialogData(
                DELETE_DIALOG_ID,
                this.getString(title),
                this.getString(message),
                this.getString(R.string.action_delete_new_design)
        )

        dialog.postValue(data)
    }

    private fun showRestoreDialog(list: List<IMultiSelectItem>) {
        val title = R.string.action_restore_new_design
        // Only the single-item message names the item, taken from list[0].name.
        val message = if (list.size == 1) {
            val itemName = list[0].name
            this.getString(R.string.action_restore_single_document_message_new_design, itemName)
        } else {
            this.getString(R.string.action_restore_multiple_documents_message_new_design)
        }
        val data = TrashBinDialogData(
                RESTORE_DIALOG_ID,
                this.getString(title),
                message,
                this.getString(R.string.action_restore_new_design)
        )

        dialog.postValue(data)
    }

    fun action(action: String, item: IMultiSelectItem) {
        action(action, listOf(item))
    }

    fun action(action: String, selection: List<IMultiSelectItem>) {
        // The previous selection is replaced, so a confirmed dialog acts only on the latest
        // choice.
        items.clear()
        items.addAll(selection)

        // Any other action string still replaces the selection but posts no dialog.
        if (action == ChoiceItem.RESTORE_TRASH_BIN.action) {
            showRestoreDialog(selection)
        } else if (action == ChoiceItem.DELETE_TRASH_BIN.action || action == ChoiceItem.DELETE.action) {
            showDeleteDialog(selection)
        }
    }

    /**
     * Returns true only for this ViewModel's two dialog ids, so callers can pass other ids
     * elsewhere.
     */
    fun dialogClick(id: Int): Boolean {
        when (id) {
            RESTORE_DIALOG_ID -> restoreItems()
            DELETE_DIALOG_ID -> eraseItems()
            else -> return false
        }

        return true
    }

    // Restores the selection stored by onSaveInstanceState
    fun onCreate(data: Bundle?) {
        if (data == null) return

        val jsonProjects: String? = data.getString(TAG_PROJECTS)
        val jsonFolders: String? = data.getString(TAG_FOLDERS)
        // A null or empty string adds nothing; otherwise the JSON is parsed back into Project
        // objects.
        if (jsonProjects?.isNotEmpty() == true) {
            val projects: Array<Project> = Gson().fromJson(jsonProjects, Array<Project>::class.java)
            items.addAll(listOf(*projects))
        }

        // Same null-or-empty check for the folders entry.
        if(!TextUtils.isEmpty(jsonFolders)) {
            val folders: Array<Folder> = Gson().fromJson(jsonFolders, Array<Folder>::class.java)
            items.addAll(listOf(*folders))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // With an empty selection no keys are written, and onCreate() then adds nothing.
        if (items.isEmpty().not()) {

            val projectsList = arrayListOf<Project>()
            val foldersList = arrayListOf<Folder>()

            // Relies on isFolder being true only for Folder objects and false only for Project
            // objects; otherwise the cast throws a ClassCastException.
            items.forEach { it ->
                if (it.isFolder) {
                    foldersList.add(it as Folder)
                } else {
                    projectsList.add(it as Project)
                }
            }

            val projects: Array<Project> = projectsList.toTypedArray()
            val folders: Array<Folder> = foldersList.toTypedArray()

            // Both keys are always written. With only one folder selected, projects becomes "[]",
            // which onCreate() parses into an empty array.
            val jsonProjects: String = Gson().toJson(projects)
            val jsonFolders: String = Gson().toJson(folders)
            outState.putString(TAG_PROJECTS, jsonProjects)
            outState.putString(TAG_FOLDERS, jsonFolders)
        }
    }

    /**
     * Id, title, message and button text for the confirmation dialog.
     */
    class TrashBinDialogData(
            val id: Int,
            val title: String,
            val message: String,
            val buttonText: String)
}
