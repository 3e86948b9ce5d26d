/*
 * Hosts the documents list. onCreate builds the helper view models, binds the list and toolbar to
 * the main view model's live data and routes any launch payload. Taps on rows, bottom sheets,
 * dialogs and returning activities arrive through the listener callbacks and are dispatched by
 * request code or by the JSON key in the arguments to the folder, filled-form, trash-bin, manage
 * or project helpers. Those helpers report changes through update events, each of which makes the
 * main view model refresh; showStructure then redraws the list and chooses between the list and a
 * placeholder. Back and the navigation icon unwind search and the folder stack before opening the
 * side menu or leaving.
 */
package com.ixvizo.my_docs

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuAdapter
import app.bottommenu.BottomMenuDialog
import app.bottommenu.MenuItem2
import app.dialog3.CustomDialog
import app.dialog3.DialogManager
import app.login.RouterContainer
import app.mydocs.structure.MyDocsStructure
import app.ratebox.RateBoxDialog
import app.ratebox.RateBoxManager
import com.dratavo.R
import com.dratavo.databinding.ActivityMyDocsNewDesignBinding
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.Project
import com.dratavo.mydocs.dialog.ProjectActionsDialog
import com.dalreza.choice.adapter.model.ChoiceItem
import com.dalreza.s2s.activity.creation.S2SActivity
import com.dalreza.share.ShareActivity
import com.google.gson.Gson
import com.ixvizo.add_new.AddNewItem
import com.ixvizo.add_new.AddNewViewModelNewDesign
import com.ixvizo.base.BaseToolbarActivity
import com.ixvizo.base.ScreenViewModel
import com.ixvizo.common.BottomDialogNewDesign
import com.ixvizo.encrypted_folder.EncryptedFolderActivityNewDesign
import com.ixvizo.file_storage.SaveAsController
import com.ixvizo.my_docs.MyDocsViewModelNewDesign.ViewState
import com.ixvizo.my_docs.controller.HintController
import com.ixvizo.my_docs.controller.MenuDrawerController
import com.ixvizo.my_docs.model.BottomCategory
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign
import com.ixvizo.notifications.CheckUnreadNotificationsViewModelNewDesign
import com.ixvizo.ui_elements.BottomActionsMenuNewDesign
import com.dratavo.mydocs.notifications.NotificationsActivity
import docs.toolbar.PlaceholderController
import com.utils.ActionsDialogFactory
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import java.io.File

/**
 * New design documents home: the folders and projects of the current category in one list under
 * the red toolbar, with search, sorting, the side menu and the actions of each item.
 */
class MyDocsActivityNewDesign : BaseToolbarActivity<MyDocsViewModelNewDesign>(),
    MyDocsRecyclerViewNewDesign.ItemClickListener, BottomDialogNewDesign.OnBottomDialogResult,
    BottomMenuAdapter.OnItemChosenListener, BottomMenuAdapter.OnItemsChangedListener, RateBoxDialog.DismissListener {

    companion object {
        /**
         * This screen's own request and dialog codes; they must not clash with the literal codes
         * matched in onItemChosen, onClickPositive and onActivityResult.
         */
        private const val REQUEST_NOTIFICATIONS = 78
        private const val ADD_NEW_DIALOG_ID = 122
        private const val REQUEST_ENCRYPTED_FOLDER = 79
    }

    override val isMenuEnabled = true

    private lateinit var binding: ActivityMyDocsNewDesignBinding
    private lateinit var menuDrawerController: MenuDrawerController
    private lateinit var placeholderController: PlaceholderController
    private val hintController = HintController()

    private lateinit var addNewViewModel: AddNewViewModelNewDesign
    private lateinit var foldersActionsViewModel: FoldersActionsViewModelNewDesign
    private lateinit var filledFormsActionsViewModel: FilledFormsActionsViewModelNewDesign
    private lateinit var trashBinActionsViewModel: TrashBinActionsViewModelNewDesign
    private lateinit var manageActionsViewModel: ManageActionsViewModelNewDesign
    private lateinit var checkUnreadViewModel: CheckUnreadNotificationsViewModelNewDesign
    private lateinit var saveAsController: SaveAsController
    private lateinit var rateBoxManager: RateBoxManager

    override fun getTitleResId(): Int = R.string.my_docs_title_folders_new_design

    override fun getMenuResId(): Int = R.menu.my_docs_menu_new_design

    override fun getLayoutResId(): Int = R.layout.activity_my_docs_new_design

    override fun getModel(): Any = MyDocsRepository.create()

    override fun getNavigationIconResId(): Int = R.drawable.menu_white_new_design

    /**
     * At the root and outside search the icon toggles the side menu; anywhere else it acts as
     * back, which matches the icon that isBackStackEmpty sets.
     */
    override fun getNavigationListener(): (View) -> Unit = {
        if (viewModel.isBackStackEmpty().value == true && !viewModel.isSearchMode()) {
            menuDrawerController.switchMenu()
        } else {
            onBackPressed()
        }
    }

    /**
     * Search first puts the view model in search mode, then has the toolbar reset the list and
     * send each query to search. Both notification items open the same screen, and its return
     * rechecks the unread badge.
     */
    override fun getMenuItemListener(): Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        when (item.itemId) {
            R.id.search_query -> {
                viewModel.searchMode()
                toolbarController.startSearchAndResetList { viewModel.search(it) }
                true
            }
            R.id.sort -> {
                viewModel.showSortDialog(supportFragmentManager)
                true
            }
            R.id.empty_trash -> {
                viewModel.showEmptyTrashBinDialog()
                true
            }
            R.id.lock -> {
                viewModel.lockEncryptedFolder()
                true
            }
            R.id.notifications, R.id.notificationsUnread -> {
                startActivityForResult(NotificationsActivity.createIntent(this), REQUEST_NOTIFICATIONS)
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen layout is the first child of the container view, so the binding is made from
        // that child rather than inflated.
        binding = ActivityMyDocsNewDesignBinding.bind(findViewById<ViewGroup>(R.id.container).getChildAt(0))

        // The helpers live in this activity's store; the six listed below are passed to
        // subscribeViewModel, and the unread checker is not among them.
        addNewViewModel = AddNewViewModelNewDesign.create(viewModelStore, this, savedInstanceState)
        foldersActionsViewModel = FoldersActionsViewModelNewDesign.create(viewModelStore, this, savedInstanceState)
        filledFormsActionsViewModel = FilledFormsActionsViewModelNewDesign.create(viewModelStore, this, savedInstanceState)
        trashBinActionsViewModel = TrashBinActionsViewModelNewDesign.create(viewModelStore, this, savedInstanceState)
        checkUnreadViewModel = CheckUnreadNotificationsViewModelNewDesign.create(viewModelStore, this, savedInstanceState)
        manageActionsViewModel = ManageActionsViewModelNewDesign.obtain(viewModelStore, this, savedInstanceState)
        listOf<ScreenViewModel>(addNewViewModel, foldersActionsViewModel, filledFormsActionsViewModel, trashBinActionsViewModel,
            projectsActionsViewModel, manageActionsViewModel)
            .forEach { subscribeViewModel(it) }
        // Only the filled-form and trash-bin helpers get onCreate here; the project helper's
        // onCreate comes after the main view model's, further down.
        filledFormsActionsViewModel.onCreate(savedInstanceState)
        trashBinActionsViewModel.onCreate(savedInstanceState)

        // The drawer controller receives a check that is true while there is no connection.
        menuDrawerController = MenuDrawerController(this) { !viewModel.hasConnection }
        placeholderController = PlaceholderController(this, addNewViewModel)
        saveAsController = SaveAsController(this)
        rateBoxManager = RateBoxManager(this)
        // The rate box's flow state is restored before any flow can start.
        rateBoxManager.restoreState(savedInstanceState)
        // The bottom bar's "+" opens the add sheet; any other category goes to the view model
        // together with the current scroll position.
        findViewById<BottomActionsMenuNewDesign>(R.id.bottom_actions_menu).clickListener = { category ->
            if (category == BottomCategory.AddNew) showAddNewSheet()
            else viewModel.bottomMenuClick(category, binding.docsRecyclerView.getCurrentScrollPosition())
        }

        binding.docsRecyclerView.itemClickListener = this
        binding.docsRecyclerView.selectionListeners = listOf(toolbarController)
        viewModel.setupPagination(binding.docsRecyclerView)
        // The list's saved state is restored only on recreation, since a fresh start has no
        // bundle.
        savedInstanceState?.let { binding.docsRecyclerView.restoreState(it) }

        subscribeToLifecycle(viewModel.getStructure(), ::showStructure)
        subscribeToLifecycle(viewModel.getShimmer()) { binding.docsRecyclerView.setShimmer(it) }
        subscribeToLifecycle(viewModel.getTitle()) { toolbarController.setCollapsingTitle(it) }
        subscribeToLifecycle(viewModel.getViewModelState(), ::onViewStateChanged)
        // Menu icon at the root and back arrow inside a folder, the same split that
        // getNavigationListener uses.
        subscribeToLifecycle(viewModel.isBackStackEmpty()) { isEmpty ->
            toolbarController.setNavigationIconRes(
                if (isEmpty) R.drawable.menu_white_new_design else R.drawable.back_button_white_new_design
            )
        }
        subscribeToLifecycle(viewModel.getQuery()) { toolbarController.setSearchQuery(it) }
        // The highlight and the empty-trash action follow the current category; only the trash bin
        // shows empty-trash.
        subscribeToLifecycle(viewModel.getBottomCategoryItem()) {
            findViewById<BottomActionsMenuNewDesign>(R.id.bottom_actions_menu).highlightLocation(it.parentTagName)
            if (it == BottomCategory.TrashBin) toolbarController.showEmptyTrash() else toolbarController.hideEmptyTrash()
        }
        // Each helper's change event reloads the structure through refreshInformation.
        subscribeToLifecycle(foldersActionsViewModel.updateStructure) { viewModel.refreshInformation() }
        subscribeToLifecycle(trashBinActionsViewModel.updateStructure) { viewModel.refreshInformation() }
        subscribeToLifecycle(filledFormsActionsViewModel.getUpdateFilledForms()) { viewModel.refreshInformation() }
        // Each trash-bin confirmation is shown with the view model's title, message, button and
        // id, under one fixed tag.
        subscribeToLifecycle(trashBinActionsViewModel.dialog) {
            DialogManager.showDialog(supportFragmentManager,
                CustomDialog.newInstance(it.title, it.message, it.buttonText, getString(R.string.cancel), it.id), "TrashBinDialog")
        }
        subscribeToLifecycle(projectsActionsViewModel.getUpdateStructure()) { viewModel.refreshInformation() }
        // a document's row menu Delete asks first (ActionsDialogFactory.getDeleteDialog: dialog 10 or 11)
        subscribeToLifecycle(manageActionsViewModel.deleteDialog) {
            ActionsDialogFactory.showDeleteDialog(supportFragmentManager, ArrayList(it), this)
        }
        subscribeToLifecycle(manageActionsViewModel.updateStructure) { viewModel.refreshInformation() }
        // a document's row menu Clear and Mark as template ask first (dialogs 3, 14), Add empty pages shows its sheet (205)
        subscribeToLifecycle(manageActionsViewModel.showActionDialog) {
            ManageActionsViewModelNewDesign.DialogFactory.showDialog(supportFragmentManager, it)
        }
        // A save-as request arrives as a pair whose two parts are handed to startSave.
        subscribeToLifecycle(projectsActionsViewModel.getOpenSaveAsDialog()) { saveAsController.startSave(it.first, it.second) }
        // the folder the editor's result returns to (handleEditorResult: BACK_FOLDER_ID_KEY)
        subscribeToLifecycle(projectsActionsViewModel.getGotoFolderLiveData()) { viewModel.navigateToFolderWithId(it) }
        // The toolbar's unread badge follows the checker's result.
        subscribeToLifecycle(checkUnreadViewModel.hasUnreadNotifications) {
            toolbarController.setNotificationsUnread(it)
        }

        viewModel.onCreate(this)
        projectsActionsViewModel.onCreate(savedInstanceState)
        // The launch payload is handled only on the first creation, so recreating the activity
        // does not open it twice.
        if (savedInstanceState == null) openRoute()
        viewModel.checkTrialBannersToShow()
        checkUnreadViewModel.checkUnreadNotifications()
        hintController.tutorialIfNecessary(this)
    }

    /**
     * What the launcher or the sign-in hands the list (ROUTER_CONTAINER): a file shared in from another app is
     * uploaded and opened, a push's document opened. Both route classes (login_screen.data's, app.login's) write
     * the same parcel, so it is read back as the one openProjectSentViaIntent takes.
     */
    private fun openRoute() {
        // With no ROUTER_CONTAINER extra the launch is plain and nothing is opened.
        val route = intent.getParcelableExtra<Parcelable>("ROUTER_CONTAINER") ?: return
        val parcel = Parcel.obtain()
        route.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so the parcel is rewound before reading; it is
        // recycled once the copy exists.
        parcel.setDataPosition(0)
        val container = RouterContainer.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        projectsActionsViewModel.openProjectSentViaIntent(container, this, supportFragmentManager, viewModel)
    }

    /** The add sheet of the bottom bar's "+": each item goes to the add view model. */
    private fun showAddNewSheet() {
        // Item ids are the AddNewItem ordinals, which onItemChosen maps back with values()[id];
        // the dialog id marks answers as coming from this sheet.
        BottomMenuDialog.create(supportFragmentManager)
            .setItems(AddNewItem.values().map { ActionMenuItem(getString(it.titleRes), it.iconRes, it.ordinal) })
            .setDialogId(ADD_NEW_DIALOG_ID)
            .build()
            .show()
    }

    override fun onItemsChanged(items: List<MenuItem2>, requestCode: Int, args: Bundle?) {
        // 202: SaveAsController's save-as dialog, confirmed
        if (requestCode == 202) {
            saveAsController.onSelectionConfirmed(items, args, requestCode)
        } else if (requestCode == 205) { // the add-pages sheet: the selected item's id is the page count (addPages: 4)
            // The last selected item wins, and with nothing selected the count is 0. For example,
            // ids 1, 2 and 3 with only 2 selected gives 2.
            val count = items.filterIsInstance<ActionMenuItem>().lastOrNull { it.isSelected }?.id ?: 0
            manageActionsViewModel.onClickPositiveButton(count, 4)
        }
    }

    override fun onBottomDialogResult(data: Bundle, dialogId: Int) {
        // Every bottom dialog result goes to the add view model, along with the project and folder
        // helpers it may need.
        addNewViewModel.onBottomDialogResult(projectsActionsViewModel, data, dialogId, foldersActionsViewModel)
    }

    private fun showStructure(structure: MyDocsStructure) {
        binding.docsRecyclerView.showStructure(structure)
        // The loader is hidden as soon as any structure arrives.
        viewModel.hideMyDocsLoader()
        // the encrypted folder has its own menu, whose Lock closes it
        if (viewModel.getCurrentFolderId() == Folder.ENCRYPTED_FOLDER_ID) toolbarController.showEncryptedFolderMenu()
        // a locked one asks for its password first (a password not set yet: to set it)
        if (viewModel.isInactiveEncryptedFolder()) {
            // The !! calls throw if projectsMeta or encryptedInfo is null; the current folder is
            // passed as JSON.
            startActivityForResult(EncryptedFolderActivityNewDesign.companion.createIntent(this,
                structure.projectsMeta!!.encryptedInfo!!.state, Gson().toJson(viewModel.getCurrentFolder())), REQUEST_ENCRYPTED_FOLDER)
        }
        // Decided by the adapter's row count after showStructure. The elvis binds before the
        // comparison, so a missing adapter counts as 0 rows and shows the folder's placeholder.
        if (binding.docsRecyclerView.adapter?.itemCount ?: 0 > 0) {
            placeholderController.showList()
        } else {
            placeholderController.showFolderPlaceholder(viewModel.getCurrentFolderId())
        }
    }

    private fun onViewStateChanged(state: ViewState) {
        when (state) {
            // Any state other than Search restores the normal toolbar for the current depth and
            // shows the documents menu.
            ViewState.Search -> toolbarController.enterSearchMode()
            else -> {
                toolbarController.resetToolbar(viewModel.isBackStackEmpty().value == true)
                toolbarController.showMyDocsMenu()
            }
        }
    }

    override fun onItemClick(clickEvent: MyDocsRecyclerViewNewDesign.ClickEvent) {
        // Read for every click, but only opening a folder uses it; click types not matched below
        // are ignored.
        val scroll = binding.docsRecyclerView.getCurrentScrollPosition()
        when (clickEvent) {
            is MyDocsRecyclerViewNewDesign.FolderClick -> viewModel.folderClick(clickEvent.folder, scroll)
            is MyDocsRecyclerViewNewDesign.FolderMenuClick ->
                viewModel.showFolderActions(clickEvent.folder, supportFragmentManager)
            is MyDocsRecyclerViewNewDesign.ProjectClick ->
                viewModel.onProjectClick(clickEvent.project, supportFragmentManager)
            is MyDocsRecyclerViewNewDesign.L2fProjectClick -> viewModel.onL2FProjectClick(clickEvent.project)
            is MyDocsRecyclerViewNewDesign.L2fMenuClick ->
                viewModel.showL2FProjectActions(clickEvent.project, supportFragmentManager)
            is MyDocsRecyclerViewNewDesign.ProjectSwipeAction ->
                projectsActionsViewModel.onAction(clickEvent.project, clickEvent.action)
            is MyDocsRecyclerViewNewDesign.FolderSwipeAction ->
                foldersActionsViewModel.onAction(clickEvent.folder, clickEvent.action.action, supportFragmentManager, intent)
            is MyDocsRecyclerViewNewDesign.FilledFormClick ->
                viewModel.showFilledFormActions(clickEvent.filledForm, supportFragmentManager)
            else -> Unit
        }
    }

    /**
     * The add sheet, the sort dialog's order (its dialog id 123), the share-method menu (201; its item's key, "Email"
     * or "Link", as MyDocsBaseActivity reads it), a row's menu (a folder's actions, a trashed document's put back /
     * erase, a document's manage actions (rename, move...) or its other actions), or the upload and save-as menus.
     */
    override fun onItemChosen(item: MenuItem2, args: Bundle?, requestCode: Int) {
        // Items that are not ActionMenuItem give an empty action.
        val action = (item as? ActionMenuItem)?.action ?: ""
        // Checks run in order: request codes first, then the JSON key in the arguments (filled
        // form, then folder, then project), so arguments with several keys go to the first match;
        // anything else is offered to the add view model and, if it does not take it, to the
        // save-as controller.
        if (requestCode == ADD_NEW_DIALOG_ID) {
            // The cast and the index expect an item from showAddNewSheet, whose ids are AddNewItem
            // ordinals.
            addNewViewModel.processItem(AddNewItem.values()[(item as ActionMenuItem).id], this, viewModel.getCurrentFolderId())
        } else if (requestCode == 123) {
            viewModel.sort(item)
        } else if (requestCode == 201) {
            rateBoxManager.updateFlowStarted()
            // args!! throws if the share menu sent no arguments, and an absent projectId key reads
            // as 0.
            ShareActivity.startShareNewDesign(this, args!!.getLong("projectId"), false, 75, (item as ActionMenuItem).key)
        } else if (args?.containsKey("FILLED_FORM_JSON") == true) { // a filled form's row menu (showFilledFormActions)
            filledFormsActionsViewModel.onAction(args, item)
        } else if (args?.containsKey("FOLDER_JSON") == true) {
            foldersActionsViewModel.onClickButton(args, item, supportFragmentManager, intent)
        } else if (args?.containsKey("PROJECT_JSON") == true) {
            val project = Gson().fromJson(args.getString("PROJECT_JSON"), Project::class.java)
            // Trash actions are checked first, then this project's manage list, so an action in
            // both goes to the trash bin; everything else goes to the project helper.
            if (action == ChoiceItem.RESTORE_TRASH_BIN.action || action == ChoiceItem.DELETE_TRASH_BIN.action) {
                trashBinActionsViewModel.action(action, project)
            } else if (ProjectActionsDialog.getManageItems(project).any { it.action == action }) {
                manageActionsViewModel.onAction(action, project)
            } else {
                projectsActionsViewModel.onAction(project, action)
            }
        } else if (!addNewViewModel.onBottomMenuItemClicked(saveAsController, item, args, requestCode, requestCode)) {
            saveAsController.onItemSelected(item, args, requestCode)
        }
    }

    override fun onClickPositive(dialogTag: Any?, requestCode: Int) {
        // The superclass handles the click first; each branch below then claims its own code.
        super.onClickPositive(dialogTag, requestCode)
        // The side menu's sign-out confirmation ends the session and goes back to sign-in
        if (requestCode == ActionsDialogFactory.ID_LOGOUT) {
            logout(true)
        } else if (requestCode == 12) { // the trash bin's empty confirmation (DialogFactory.createEmptyTrashDialog)
            viewModel.emptyTrashBin()
        } else if (requestCode == 10 || requestCode == 11 || requestCode == 3 || requestCode == 14) {
            // a document's delete (deleteDialog), clear or convert-to-template confirmation (showActionDialog)
            manageActionsViewModel.onClickPositiveButton(dialogTag, requestCode)
        } else if (requestCode == 6) { // a folder's delete confirmation (DialogFactory.showDeleteFolderDialog)
            // A null tag is passed on as an empty string.
            foldersActionsViewModel.onDialogClick(dialogTag ?: "", requestCode)
        } else if (!filledFormsActionsViewModel.catchDialogClick(requestCode) && !trashBinActionsViewModel.dialogClick(requestCode)) {
            addNewViewModel.onClickPositive(this, dialogTag, requestCode)
        }
    }

    override fun onBackPressed() {
        // Search and folders below the root are unwound by the view model; only at the root and
        // outside search does back leave the activity.
        if (toolbarController.isSearchOpen() || viewModel.isBackStackEmpty().value != true) {
            viewModel.backPressed()
        } else {
            super.onBackPressed()
        }
    }

    /** A send-to-sign or share screen the view models open starts a flow the rate box may follow (RateBoxManager). */
    override fun openActivity(intent: Intent) {
        // Only a RequestCodeIntent is inspected, and its parent intent's target class decides
        // whether a rate box flow starts.
        val screen = (intent as? ScreenViewModel.RequestCodeIntent)?.parentIntent?.component?.className
        if (screen == S2SActivity::class.java.name || screen == ShareActivity::class.java.name) rateBoxManager.updateFlowStarted()
        super.openActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        rateBoxManager.onResumeFlow()
    }

    /** The rate box closed (RateBoxDialog asks its host to hear it); the list has nothing to do then. */
    override fun onDismissed() = Unit

    override fun onDestroy() {
        rateBoxManager.clearActivity()
        saveAsController.clearHost()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Added after super, into the same bundle that onCreate restores the list and the rate box
        // from.
        binding.docsRecyclerView.saveState(outState)
        rateBoxManager.saveState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the editor, opened from the list (ProjectsActionsViewModelNewDesign: 982; CheckPermissionViewModel: 200):
        // its done choice runs (the list refreshes itself below)
        if ((requestCode == 982 || requestCode == 200) && data != null) {
            rateBoxManager.onEditorResult(data)
            projectsActionsViewModel.handleEditorResult(saveAsController, data, false)
        }
        // the template suggestion an upload paused on (ProjectsActionsViewModelNewDesign.uploadFile: 136); "Create" is RESULT_OK
        if (requestCode == 136) projectsActionsViewModel.onSelectTemplateSuggesting(data?.getStringExtra("PROJECT_ID_KEY"), resultCode == RESULT_OK)
        // Returning from notifications rechecks the badge with true and skips the refresh below.
        if (requestCode == REQUEST_NOTIFICATIONS) {
            checkUnreadViewModel.checkUnreadNotifications(true)
            return
        }
        // Leaving the locked folder also skips the refresh below.
        if (requestCode == REQUEST_ENCRYPTED_FOLDER && resultCode != RESULT_OK) {
            viewModel.backPressed() // still locked: the list leaves it
            return
        }
        // The add view model claims its own request codes, and once it does the refresh is
        // skipped.
        if (addNewViewModel.onActivityResult(projectsActionsViewModel, requestCode, resultCode, data)) {
            return
        }
        // The editor and template branches above do not return, so a successful result from them
        // also reaches this refresh.
        if (resultCode == RESULT_OK) {
            viewModel.refreshInformationOnActivityResult()
            // the stale cache is loaded again (a moved, duplicated or renamed document): until then no folder shows
            viewModel.refreshInformation()
        }
    }

    /**
     * Exports the project (or the given filled forms) as [fileType] under [fileName] and hands the
     * file to [uploadFileObservable]; both save and share choices export the same way.
     */
    fun exportProjectSaveAs2(
        isSaveMode: Boolean,
        projectId: String?,
        projectIds: Array<String?>?,
        fileName: String?,
        fileType: String?,
        saveAction: Action?,
        uploadFileObservable: Function<File, Observable<String>>
    ) {
        // Runs through the project helper with this activity as host.
        projectsActionsViewModel.exportProjectSaveAs(
            this, projectId, projectIds, fileName, fileType, saveAction, uploadFileObservable
        )
    }
}
