/*
 * Runs the actions a user picks for selected documents and folders, such as copy, rename, delete,
 * clear, move, tag, add pages and template conversion. An action name passed to onAction is looked
 * up in a map of handlers. A handler either starts another screen through openActivity or posts a
 * Bundle keyed by DIALOG_ID_KEY, which the view shows through DialogFactory. The dialog's positive
 * button comes back through onClickPositiveButton, which calls appDataManager and then posts
 * disableMultiselect, updateStructure and a message. All handlers read the shared items list, so
 * setItems or onCreate must fill it first.
 */
package com.ixvizo.my_docs

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuDialog
import com.DrataVoApplication
import com.google.gson.Gson
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.base.ScreenViewModel
import com.ixvizo.common.BottomMenuNewDesignType as DialogStyle
import com.ixvizo.permission.CheckPermissionViewModel
import com.ixvizo.project_simple_action.ProjectSimpleActionType
import com.ixvizo.project_simple_action.ProjectSimpleActionActivityNewDesign
import com.ixvizo.select_destination.SelectDestinationActivityNewDesign
import com.ixvizo.tag.TagActivityNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.IMultiSelectItem
import com.dratavo.mydocs.data.Project
import app.common.DialogFactory as CommonDialogFactory
import com.ixvizo.LiveDataEvent as Event
import app.ui3.SingleLiveEvent
import app.mydocs.repository.MyDocsRepository

class ManageActionsViewModelNewDesign(
    private val model: MyDocsRepository,
    bundle: Bundle?,
    state: SavedStateHandle
) : CheckPermissionViewModel(bundle, state) {

    companion object {
        private const val TAG_PROJECTS: String = "PROJECTS"
        private const val TAG_FOLDERS: String = "FOLDERS"

        /**
         * Returns the instance already held in the given store if there is one, and otherwise
         * builds it through DefaultViewModelFactory with the application's repository, the
         * saved-state owner and the bundle.
         */
        fun obtain(store: ViewModelStore, owner: SavedStateRegistryOwner, bundle: Bundle?): ManageActionsViewModelNewDesign {
            return ViewModelProvider(
                    store,
                    DefaultViewModelFactory(DrataVoApplication.appComponent.myDocsRepository, owner, bundle)).get(
                ManageActionsViewModelNewDesign::class.java)
        }
    }

    fun interface ActionHandler {
        fun execute()
    }

    private val items = ArrayList<IMultiSelectItem>()
    /**
     * Maps the action name to its handler; onAction ignores a name that is not a key here, and it
     * logs nothing for that name. Each handler reads items when it runs, not when the map is
     * built.
     */
    private var manageActionsMap: Map<String, ActionHandler> = mapOf(
        "COPY" to ActionHandler { processCopy() },
        "RENAME" to ActionHandler { showRenameScreen() },
        "DELETE" to ActionHandler { deleteDialog.postValue(items) },
        "CLEAR" to ActionHandler { showClearDialog() },
        "ADD_EMPTY_PAGES" to ActionHandler { checkAddEmptyPagesPermission() },
        "MOVE" to ActionHandler { startMoveActivity(projectsList) },
        "MARK_AS_TEMPLATE" to ActionHandler { confirmConvertToTemplate() },
        "CONTACT_WITH_SENDER" to ActionHandler { startSendActivity(currentProject) },
        "TAG" to ActionHandler {
            // Request code 133 is shared with the rename and new-design copy screens; the tag
            // screen gets the first item serialized as JSON.
            openActivity.postValue(ScreenViewModel.RequestCodeIntent(
                133, TagActivityNewDesign.createIntent(context, Gson().toJson(currentProject))))
        }
    )

    private val analyticsManager = DrataVoApplication.appComponent.analyticsTracker

    val updateStructure = SingleLiveEvent<Any>()
    val disableMultiselect = SingleLiveEvent<Any>()
    val showActionDialog = SingleLiveEvent<Bundle>()
    val emailSupport = SingleLiveEvent<Any>()
    val deleteDialog = SingleLiveEvent<List<IMultiSelectItem>>()

    /**
     * Requires items to be non-empty with a Project first: an empty list throws
     * IndexOutOfBoundsException and a Folder in front throws ClassCastException.
     */
    private val currentProject: Project
        get() = items[0] as Project

    fun getItems(): List<IMultiSelectItem> = items

    /**
     * Restores the selection written by onSaveInstanceState. All projects are added before all
     * folders, so the restored order groups projects first, and a null bundle leaves items
     * unchanged.
     */
    fun onCreate(bundle: Bundle?) {
        if (bundle == null) return
        val projectsString = bundle.getString(TAG_PROJECTS)
        val foldersString = bundle.getString(TAG_FOLDERS)
        if (!projectsString.isNullOrEmpty()) {
            items.addAll(Gson().fromJson(projectsString, Array<Project>::class.java))
        }
        if (!foldersString.isNullOrEmpty()) {
            items.addAll(Gson().fromJson(foldersString, Array<Folder>::class.java))
        }
    }

    /**
     * Runs the action on the current items, because a null project leaves the selection as it is.
     */
    fun onMultiselectAction(action: String) {
        onAction(action, null as Project?)
    }

    fun onAction(action: String, intent: Intent) {
        // A missing PROJECT_JSON extra becomes an empty string, which Gson turns into null, so the
        // action then runs on the existing items.
        onAction(action, Gson().fromJson(intent.getStringExtra("PROJECT_JSON") ?: "", Project::class.java))
    }

    /**
     * A non-null project replaces the whole selection with that one item before the handler runs.
     * Logging happens only for action names found in the map.
     */
    fun onAction(action: String, project: Project?) {
        if (project != null) {
            setItems(project)
        }
        manageActionsMap[action]?.let {
            analyticsManager.logItemSelection("managed_actions", action)
            it.execute()
        }
    }

    /**
     * On an allowed check, multiselect is switched off and dialog 205 is requested with the
     * project as JSON. A denied result goes to handlePermissionResponse with the add-pages label,
     * and errors go to processError.
     */
    private fun checkAddEmptyPagesPermission() {
        val projectId = currentProject.project_id
        val disposable = getCheckPermissionObservable("ADD_EMPTY_PAGES", projectId)
            .subscribe(
                { permission ->
                    if (permission.isAllowed) {
                        disableMultiselect.postValue(true)
                        val dialogData = Bundle()
                        dialogData.putInt("DIALOG_ID_KEY", 205)
                        dialogData.putString("PROJECT_KEY", Gson().toJson(currentProject))
                        showActionDialog.postValue(dialogData)
                    } else {
                        handlePermissionResponse(permission, R.string.add_empty_pages)
                    }
                },
                { throwable ->
                    processError(throwable)
                }
            )
        // Adding to the composite disposable ties the subscription to the view model's lifetime.
        getCompositeDisposable().add(disposable)
    }

    /**
     * Sends the project subset of the selection, with folders left out, to setProjectFolder. This
     * runs after the clear dialog (id 3) is confirmed.
     */
    private fun clearFile() {
        val disposable = appDataManager.setProjectFolder(projectsList)
            .subscribe(
                {
                    disableMultiselect.postValue(true)
                    updateStructure.postValue(true)
                    successMessage.postValue(Event(R.string.project_cleared))
                },
                { throwable ->
                    processError(throwable)
                })
        getCompositeDisposable().add(disposable)
    }

    /**
     * Empty or null names stop with an error message before any repository call; on success the
     * view refreshes its structure and leaves multiselect.
     */
    private fun renameFile(newName: String?) {
        if (newName.isNullOrEmpty()) {
            errorMessage.postValue(Event(R.string.form_name_is_empty))
            return
        }
        val disposable = appDataManager.renameProject(currentProject.project_id, newName)
            .subscribe(
                {
                    disableMultiselect.postValue(true)
                    updateStructure.postValue(true)
                    successMessage.postValue(Event(R.string.managed_action_renamed_successful))
                },
                { throwable ->
                    processError(throwable)
                })
        getCompositeDisposable().add(disposable)
    }

    /**
     * Used by copy dialog 9; onClickPositiveButton replaces a null name with "Empty name", so only
     * an empty string reaches the error branch.
     */
    private fun copyFile(newName: String?) {
        if (newName.isNullOrEmpty()) {
            errorMessage.postValue(Event(R.string.form_name_is_empty))
            return
        }
        val disposable = appDataManager.copyProject(currentProject.project_id, newName)
            .subscribe(
                {
                    disableMultiselect.postValue(true)
                    updateStructure.postValue(true)
                    successMessage.postValue(Event(R.string.managed_action_copy_successful))
                },
                { throwable ->
                    processError(throwable)
                })
        getCompositeDisposable().add(disposable)
    }

    /**
     * Starts the rename screen with the first project's id and filename under request code 133.
     */
    fun showRenameScreen() {
        openActivity.postValue(
            ScreenViewModel.RequestCodeIntent(133,
                ProjectSimpleActionActivityNewDesign.createProjectRenameIntent(DrataVoApplication.getAppContext(), currentProject.project_id, currentProject.filename)
            )
        )
    }

    /**
     * Dialog 3 carries the selected projects as a JSON list under ITEMS_KEY, which DialogFactory
     * decodes back with a list type token.
     */
    private fun showClearDialog() {
        val dialogData = Bundle()
        dialogData.putInt("DIALOG_ID_KEY", 3)
        dialogData.putString("ITEMS_KEY", Gson().toJson(projectsList))
        showActionDialog.postValue(dialogData)
    }

    /**
     * Projects are the items whose isFolder is false, cast to Project.
     */
    val projectsList: List<Project>
        get() = items.filter { !it.isFolder() }.map { it as Project }

    private fun processCopy() {
        // The design mode is checked once, before subscribing
        val disposable = if (AppUtils.hasNewDesign(DrataVoApplication.getAppContext())) {
            // Fetches a suggested name for the copy first, with the loader shown while the request
            // runs, then opens the duplicate screen prefilled with that name.
            appDataManager.getFileName(currentProject.project_id)
                .doOnSubscribe({ loader.postValue(Event(true)) })
                .doFinally({ loader.postValue(Event(false)) })
                .subscribe(
                    { uniqueName ->
                        val intent = AppUtils.createActivityIntent(
                            DrataVoApplication.getAppContext(),
                            ProjectSimpleActionActivityNewDesign::class.java
                        )
                        intent.putExtra("key_project_id", currentProject.project_id)
                        intent.putExtra("INITIAL_VALUE_KEY", uniqueName)
                        intent.putExtra(
                            "ACTION_TYPE_KEY",
                            ProjectSimpleActionType.PROJECT_DUPLICATE
                        )
                        openActivity.postValue(ScreenViewModel.RequestCodeIntent(133, intent))
                    },
                    { throwable ->
                        processError(throwable)
                    })
        } else {
            // Without the new design, the same suggested name fills copy dialog 9, whose
            // confirmation leads to copyFile.
            appDataManager.getFileName(currentProject.project_id)
                .doOnSubscribe({ loader.postValue(Event(true)) })
                .doFinally({ loader.postValue(Event(false)) })
                .subscribe(
                    { uniqueName ->
                        val dialogData = Bundle()
                        dialogData.putInt("DIALOG_ID_KEY", 9)
                        dialogData.putString("FILE_NAME_KEY", uniqueName)
                        showActionDialog.postValue(dialogData)
                    },
                    { throwable ->
                        processError(throwable)
                    })
        }
        getCompositeDisposable().add(disposable)
    }

    /**
     * Copies the first project and opens the editor on the new project's id. updateStructure is
     * posted on both success and failure, and the loader is hidden in either case.
     */
    private fun copyTemplate(newName: String) {
        if (TextUtils.isEmpty(newName)) {
            errorMessage.postValue(Event(R.string.form_name_is_empty))
            return
        }
        val disposable = appDataManager.copyProject(currentProject.project_id, newName)
            .doOnSubscribe({ loader.postValue(Event(true)) })
            .doOnEvent({ _, _ -> updateStructure.postValue(true) })
            .doOnSuccess({ loader.postValue(Event(false)) })
            .doOnError({ loader.postValue(Event(false)) })
            .subscribe(
                { copyTemplateResponse -> routeToEditor(copyTemplateResponse.new_project_id, copyTemplateResponse.new_project_id, 200, null) },
                { throwable ->
                    processError(throwable)
                }
            )
        getCompositeDisposable().add(disposable)
    }

    /**
     * The destination screen gets every selected project id and the first project's folder_id as
     * the source folder, so an empty list throws at projects[0].
     */
    fun startMoveActivity(projects: List<Project>) {

        val ids: Array<String?> = arrayOfNulls(projects.size)
        var senderFolder = false
        projects.forEachIndexed { i, project ->
            ids[i] = project.project_id
            if (project.isShareType && !senderFolder) {
                senderFolder = true
            }
        }

        openActivity.postValue(
            ScreenViewModel.RequestCodeIntent(132,
                SelectDestinationActivityNewDesign.createIntent(
                    context,
                    projects.map { it.project_id }.toTypedArray(),
                    projects[0].folder_id
                )
            )
        )
    }

    /**
     * Fails with an error message when there is no sender address. Otherwise it builds a mailto
     * intent and opens it only if some installed app can handle it, else it reports that no mail
     * app is available.
     */
    private fun startSendActivity(project: Project) {
        if (project.sender == null || project.sender.from == null) {
            errorMessage.postValue(Event(R.string.error_havent_sender_contact))
            return
        }

        val intent = Intent(Intent.ACTION_SENDTO)
            .setData(Uri.parse("mailto:" + project.sender.from))

        val pm: PackageManager = DrataVoApplication.getAppContext().getPackageManager()
        if (intent.resolveActivity(pm) != null) {
            openActivity.postValue(intent)
        } else {
            errorMessage.postValue(Event(R.string.error_havent_mail_app))
        }
    }

    /**
     * There are three outcomes. A template that is also in the shared outbox only gets an alert.
     * Any other template is reverted at once without confirmation. A non-template asks for
     * confirmation through dialog 14, whose positive button calls toggleTemplates.
     */
    private fun confirmConvertToTemplate() {
        val project = currentProject
        if (project.isTemplate) {
            if (project.isSharedOutbox) {
                alertMessage.postValue(Event(getString(R.string.revert_shared_document_message)))
            } else {
                toggleTemplates(project)
            }
        } else {
            val dialogData = Bundle()
            dialogData.putInt("DIALOG_ID_KEY", 14)
            dialogData.putSerializable("PROJECT_KEY", project)
            showActionDialog.postValue(dialogData)
        }
    }

    /**
     * The same submitDocument call serves both directions. The "reverted" message appears only
     * when the passed project had isTemplate set, so converting a document to a template shows no
     * success message.
     */
    private fun toggleTemplates(project: Project) {
        val disposable = appDataManager.submitDocument(project.project_id)
            .doOnSubscribe({ loader.postValue(Event(true)) })
            .doFinally({ loader.postValue(Event(false)) })
            .subscribe(
                {
                    if (project.isTemplate) {
                        successMessage.postValue(Event(R.string.reverted_to_document))
                    }
                    disableMultiselect.postValue(true)
                    updateStructure.postValue(true)
                },
                { throwable ->
                    processError(throwable)
                }
            )
        getCompositeDisposable().add(disposable)
    }

    /**
     * Removes every selected item, folders included. deleteAll only chooses the message: dialogs
     * 10 and 11 pass true ("deleted"), and dialog 2 passes false ("moved to trash").
     */
    private fun deleteItems(deleteAll: Boolean) {
        val disposable = appDataManager.removeItems(items)
            .doOnSubscribe({ loader.postValue(Event(true)) })
            .doFinally({ loader.postValue(Event(false)) })
            .subscribe(
                {
                    disableMultiselect.postValue(true)
                    updateStructure.postValue(true)
                    successMessage.postValue(Event(if (deleteAll) R.string.managed_action_deleted_successful
                                         else R.string.managed_action_moved_to_trash_bin_successful))
                },
                { throwable ->
                    processError(throwable)
                })

        getCompositeDisposable().add(disposable)
    }

    /**
     * Only zero is rejected here. The count goes to addEmptyPages with the first project's itemId,
     * and the editor opens only when the response's result flag is true; otherwise the server
     * message is shown.
     */
    fun addPages(pages: Int) {
        if (pages == 0) {
            errorMessage.postValue(Event(R.string.warning_toast_edittext_empty))
            return
        }

        appDataManager.addEmptyPages(currentProject.itemId, pages)
            .doOnSubscribe({ loader.postValue(Event(true)) })
            .doFinally({ loader.postValue(Event(false)) })
            .subscribe(
                { addPagesResponse ->
                    if (addPagesResponse.result) {
                        disableMultiselect.postValue(true)
                        routeToEditor(currentProject)
                    } else {
                        errorMessage.postValue(Event(addPagesResponse.message))
                    }
                },
                { throwable ->
                    processError(throwable)
                }
            ).let {
                getCompositeDisposable().add(it)
            }

    }

    /**
     * Stores projects and folders as two separate JSON arrays, matching what onCreate reads. An
     * empty selection writes nothing, and items that are neither folders nor Project instances are
     * dropped.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (items.isNotEmpty()) {
            val g = Gson()
            val projects = mutableListOf<Project>()
            val folders = mutableListOf<Folder>()
            items.forEach {
                if (it.isFolder()) {
                    folders.add(it as Folder)
                }
                else if (it is Project) {
                    projects.add(it)
                }
            }

            val projectsArray = projects.toTypedArray()
            val foldersArray = folders.toTypedArray()
            outState.putString(TAG_PROJECTS, g.toJson(projectsArray))
            outState.putString(TAG_FOLDERS, g.toJson(foldersArray))
        }
    }

    /**
     * Maps a confirmed dialog id to its operation and returns true when the id is handled, false
     * otherwise. For example, id 9 with null data runs copyFile("Empty name"), and id 4 expects
     * data to be an Int page count.
     */
    fun onClickPositiveButton(data: Any?, dialogId: Int): Boolean {
        when (dialogId) {
            1 -> {
                renameFile(data as String?)
                return true
            }
            7 -> {
                copyTemplate(data as String? ?: "Empty name")
                return true
            }
            9 -> {
                copyFile(data as String? ?: "Empty name")
                return true
            }
            // Both ids take the permanent-delete message.
            10, 11 -> {
                deleteItems(true)
                return true
            }
            2 -> {
                deleteItems(false)
                return true
            }
            3 -> {
                clearFile()
                return true
            }
            14 -> {
                toggleTemplates(currentProject)
                return true
            }
            4 -> {
                addPages(data as Int)
                return true
            }
            // Both ids only ask the view to open support email.
            120, 121 -> {
                emailSupport.postValue(true)
                return true
            }
            117 -> {
                openActivity.postValue(AppUtils.createAppSettingsIntent(DrataVoApplication.getAppContext().getPackageName()))
                return true
            }
            // Passes the dialog's Bundle data straight to launchPayment.
            136 -> {
                launchPayment(null, data as Bundle?)
                return true
            }
        }
        return false
    }

    /**
     * Replaces the selection with the given list; a null list throws on the non-null assertion.
     */
    fun setItems(projects: List<IMultiSelectItem>?) {
        items.clear()
        items.addAll(projects!!)
    }

    /**
     * A null item is ignored and keeps the current selection; otherwise the selection becomes just
     * this item.
     */
    fun setItems(project: IMultiSelectItem?) {
        if (project == null) return
        items.clear()
        items.add(project)
    }

    class DialogFactory {

        companion object {

            /**
             * Turns a bundle posted on showActionDialog into a dialog. A bundle without
             * DIALOG_ID_KEY reads as 0, which matches no branch and shows nothing.
             */
            fun showDialog(fragmentManager: FragmentManager, data: Bundle) {
                when (data.getInt("DIALOG_ID_KEY")) {
                    1 -> {
                        CommonDialogFactory.showRenameProjectDialog(fragmentManager,
                            data.getSerializable("PROJECT_KEY") as Project,
                            DrataVoApplication.getAppContext())
                    }
                    // The type token gives Gson the generic list type, which it cannot infer from
                    // the target class alone.
                    2 -> {
                        CommonDialogFactory.showDeleteProjectDialog(fragmentManager,
                            Gson().fromJson<ArrayList<IMultiSelectItem>>(data.getString(
                                    "ITEMS_KEY"), ProjectListTypeToken().type),
                            DrataVoApplication.getAppContext())
                    }
                    3 -> {
                        CommonDialogFactory.showClearProjectDialog(fragmentManager,
                            Gson().fromJson<List<Project>>(
                                    data.getString("ITEMS_KEY"),
                                    ProjectListTypeTokenAlt().type),
                            DrataVoApplication.getAppContext())
                    }
                    9 -> {
                        CommonDialogFactory.showCopyProjectDialog(fragmentManager,
                            data.getString("FILE_NAME_KEY"),
                            DrataVoApplication.getAppContext())
                    }
                    // Reads the project stored with putSerializable by confirmConvertToTemplate,
                    // not a JSON string.
                    14 -> {
                        CommonDialogFactory.showConvertToTemplateDialog(fragmentManager,
                            data.getSerializable("PROJECT_KEY") as Project,
                            DrataVoApplication.getAppContext())
                    }
                    205 -> showAddPagesDialog(fragmentManager, data)
                }
            }

            /**
             * Passes the whole bundle as args, so the dialog still holds PROJECT_KEY. The menu
             * stays open after a row is tapped, and the count is confirmed with the add button
             * instead.
             */
            private fun showAddPagesDialog(fragmentManager: FragmentManager, data: Bundle) {
                // Page counts 1 to 5, the first one preselected
                val itemList = ArrayList<ActionMenuItem>()
                var id = 1
                while (id < 6) {
                    itemList.add(ActionMenuItem(id.toString(), null, id, id == 1))
                    id++
                }

                BottomMenuDialog.create(fragmentManager)
                    .setTitle(DrataVoApplication.getAppContext().getString(R.string.project_action_add_new_page))
                    .setItems(itemList)
                    .setDialogId(205)
                    .setMenuType(DialogStyle.MenuWithTitle)
                    .setActionTitles(DrataVoApplication.getAppContext().getString(R.string.add), DrataVoApplication.getAppContext().getString(R.string.cancel))
                    .setArgs(data)
                    .setCloseAfterSelectItem(false)
                    .build()
                    .show()
            }
        }
    }
}
