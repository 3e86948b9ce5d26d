/*
 * Runs the document-browser screen: it keeps a folder back stack, the chosen bottom category, the
 * search query, paging metadata and one saved scroll position per screen, and restores them from
 * the SavedStateHandle or the saved bundle. Loading takes two steps. updateStructureFromRest
 * starts an UpdateStructureAction whose progress comes back as WorkInfo under
 * UPDATE_STRUCTURE_WORKER_TAG to onChanged. On success, updateStructureFromDb reads the cached
 * structure, and proceedStructure adds onboarding tabs, banners, highlights and the saved scroll
 * before publishing it. onCreate must run first, because it creates the operations sync manager
 * and subscribes to the work. The isLoading flag shared by these methods blocks navigation and
 * paging while work is in progress. The remaining methods turn ChoiceItem lists into bottom-menu
 * dialogs for folders, projects, filled forms and sorting.
 */
package com.ixvizo.my_docs

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuDialog
import app.bottommenu.DividerItem
import app.bottommenu.MenuItem2
import com.DrataVoApplication
import com.google.gson.Gson
import com.ixvizo.add_new.AddNewViewModelNewDesign
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.base.RefreshBaseViewModelNewDesign
import com.ixvizo.common.BottomMenuNewDesignType as DialogStyle
import com.ixvizo.my_docs.my_docs_structure.adapters.DocsAdapterType
import com.ixvizo.my_docs.my_docs_structure.worker.UpdateStructureWorkerNewDesign.LoadType
import com.ixvizo.ui_elements.UpgradePlanBannerNewDesign.UpgradePlanBannerType
import com.ixvizo.utils.PaymentBannersManager
import com.dratavo.R
import com.dratavo.mydocs.data.FilledFormsResponse
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.Project
import com.dratavo.mydocs.dialog.FolderActionsDialog
import com.dratavo.mydocs.dialog.ProjectActionsDialog
import com.dalreza.choice.adapter.model.ChoiceItem
import app.dialog3.DialogManager
import validation.IoFailureException
import com.ixvizo.LiveDataEvent as Event
import app.folders.FolderBackStack
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.parcelize.Parcelize
import app.ui3.SingleLiveEvent
import app.mydocs.db.FolderMetaData
import com.ixvizo.my_docs.model.BottomCategory
import app.mydocs.structure.MyDocsBackStackEntry
import app.mydocs.structure.MyDocsStructure
import app.prefs.UserPreferences
import session.login.LoginPreferences
import id.SortOrders
import structure.StructureLoader
import structure.UpdateStructureAction
import app.data.project.OperationsSyncManager
import app.common.DialogFactory
import app.common.ActionMasks
import com.utils.TrialBannerStateNewDesign
import updatestructure.UpdateStructureError

/**
 * The view model observes WorkInfo lists itself; onCreate registers it with the unique-work
 * LiveData, and every change goes through onChanged.
 */
@Suppress("MaxLineLength")
class MyDocsViewModelNewDesign(
    private val model: MyDocsRepository,
    bundle: Bundle?,
    state: SavedStateHandle
) : RefreshBaseViewModelNewDesign<MyDocsStructure>(bundle, state),
    Observer<List<WorkInfo>> {

    /**
     * Assigned only in onCreate. sendUnconfirmedOperations and sendOperationsIfRequired read it,
     * so calling either before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var unconfirmedOperationsManager: OperationsSyncManager
    /**
     * Built from the application context, so the instance does not depend on the activity that
     * owns this view model.
     */
    private val workManager = WorkManager.getInstance(DrataVoApplication.getAppContext().applicationContext)

    /**
     * The SavedStateHandle copy is tried first, then the bundle, and an empty list is the last
     * fallback. Entries are keyed by getScrollStateKey, and addScrollState updates an existing key
     * in place, so each key appears at most once.
     */
    private val scrollPositions: MutableList<ScrollPositionState> = state.get<List<ScrollPositionState>>(SCROLL_POSITIONS_KEY)
        ?.toMutableList() ?: bundle?.getParcelableArrayList<ScrollPositionState>(SCROLL_POSITIONS_KEY)?.toMutableList() ?: mutableListOf()
    /**
     * The current entry supplies the folder id, location, title and ViewState that most loads and
     * menus read. onSaveInstanceState writes it back into the bundle.
     */
    private val folderBackStack = FolderBackStack.companion.restore(bundle)

    /**
     * Subscription of the debounced search pipeline that search() creates; it is also added to
     * compositeDisposable.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Pushes each typed query into the debounced pipeline; search() checks whether it is still
     * live before reusing it.
     */
    private var searchEmitter: ObservableEmitter<String>? = null

    /**
     * Paging info of the last loaded structure. refreshInformation resets it to page 1, loadRange
     * moves it one page forward, a new debounced search sets it to null, and proceedStructure
     * replaces it with the loaded meta.
     */
    private var projectsMetaData: FolderMetaData? = state.get(PROJECTS_META_DATA_KEY) ?: bundle?.getParcelable(PROJECTS_META_DATA_KEY)

    /**
     * Project ids compared with Project.project_id in checkForHighlightedDocuments.
     */
    private var documentsToHighlight: List<String> = emptyList()

    /**
     * Backed by the SavedStateHandle with Documents as default. The internal getter reads the
     * state key directly rather than this LiveData.
     */
    private val bottomCategoryItem = state.getLiveData(BOTTOM_CATEGORY_ITEM_KEY, BottomCategory.Documents)
    /**
     * The state entry can hold null, but setQueryInternal posts "" to this LiveData in that case.
     */
    private val query = state.getLiveData<String>(SEARCH_QUERY_KEY)
    private val title = MutableLiveData<String>()

    private val isBackStackEmpty = MutableLiveData(true)

    /**
     * proceedStructure publishes loaded structures here. Search and error paths publish an empty
     * structure, and myDocsBannerClose republishes the same object after changing its data.
     */
    private val structure = SingleLiveEvent<MyDocsStructure>()
    /**
     * First value is true when the load is for a page after the first; second is the placeholder
     * rows from actualShimmerTypeList.
     */
    private val shimmer = SingleLiveEvent<Pair<Boolean, List<DocsAdapterType>>>()

    /**
     * Starts from the ViewState of the restored back-stack entry, so a restored search or
     * filled-forms screen reopens in that mode.
     */
    private val viewModelState = SingleLiveEvent(folderBackStack.current?.state ?: ViewState.Default)

    private val trialBannersState = MutableLiveData<List<TrialBannerStateNewDesign>>()

    private val sideMenuPaymentBanner = MutableLiveData<UpgradePlanBannerType>()

    /**
     * Receives the id of the folder being left whenever back() leaves a screen other than filled
     * forms.
     */
    private val backLiveData = MutableLiveData<Long>()

    /**
     * Set by showMyDocsLoader and cleared by hideMyDocsLoader. While true, back, next,
     * bottomMenuClick and loadRange return without doing anything.
     */
    private var isLoading = false

    private val paginationScrollListener = PaginationScrollListener()

    private val loginParams = LoginPreferences(getContext())

    private val paymentBannersManager = PaymentBannersManager()
    private val onboardingTabsHelper = OnboardingTabsPreferences(getContext())

    // Placeholder rows shown while the current screen is loading
    private fun actualShimmerTypeList(): List<DocsAdapterType> {
        // Root screens are chosen by category only when the back stack is empty. Below the root,
        // folder ids are tested before the FilledForms state. Example: an empty stack with
        // category Cloud gives four FolderOneLine rows.
        val currentFolderId = folderBackStack.current?.folderId
        return when {
            folderBackStack.isEmpty && getBottomCategoryItemInternal() == BottomCategory.Documents -> listOf(
                DocsAdapterType.Title,
                DocsAdapterType.ProjectTwoLine,
                DocsAdapterType.ProjectTwoLine,
                DocsAdapterType.ProjectTwoLine,
                DocsAdapterType.Title,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.Title,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine
            )
            folderBackStack.isEmpty && getBottomCategoryItemInternal() == BottomCategory.Cloud -> List(4) { DocsAdapterType.FolderOneLine }
            folderBackStack.isEmpty && getBottomCategoryItemInternal() == BottomCategory.InOutBox -> listOf(
                DocsAdapterType.Title,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.Title,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.Title,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine,
                DocsAdapterType.FolderOneLine
            )
            folderBackStack.isEmpty && getBottomCategoryItemInternal() == BottomCategory.TrashBin -> List(11) { DocsAdapterType.FolderOneLine }
            // Inbox email, mail and outbox email folders show ten round-rectangle project rows.
            currentFolderId == Folder.IN_BOX_EMAIL_FOLDER_ID || currentFolderId == Folder.USPS_MAIL_FOLDER_ID || currentFolderId == Folder.OUT_BOX_EMAIL_FOLDER_ID ->
                List(10) { DocsAdapterType.ProjectRoundRectangleIcon }
            // Shared folders show two folder rows followed by nine project rows, eleven in total.
            currentFolderId == Folder.SHARED_WITH_ME_FOLDER_ID || currentFolderId == Folder.OUT_BOX_SHARE_FOLDER_ID ->
                List(2) { DocsAdapterType.FolderTwoLine } + List(9) { DocsAdapterType.ProjectRoundRectangleIcon }
            // Reached only when the current folder id matched none of the special folders above.
            folderBackStack.current?.state == ViewState.FilledForms -> List(9) { DocsAdapterType.ProjectRoundIcon }
            else -> List(9) { DocsAdapterType.ProjectTwoLine }
        }
    }

    /**
     * Leaving a screen cancels any running structure work, so the load for the old screen stops
     * before refreshInformationForBack starts a new one.
     */
    private fun back() {
        if (isLoading) return

        // A filled-forms entry carries a project id, not a folder id (see onL2FProjectClick), so
        // no folder id is emitted for it.
        if (folderBackStack.current?.state != ViewState.FilledForms) {
            backLiveData.value = getCurrentFolderId()
        }

        shutDownWorker()
        refreshInformationForBack()
    }

    /**
     * Sets the flag on the Project objects inside the list itself, so the highlight is carried by
     * the same instances that go into the published structure.
     */
    private fun checkForHighlightedDocuments(data: List<Any>) {
        if (documentsToHighlight.isNotEmpty()) {
            data.forEach {
                if (it is Project && getDocumentsToHighlight().contains(it.project_id)) {
                    it.isHighlighted = true
                }
            }
        }
    }

    private fun checkForOnboardingTabs(data: List<Any>) {
        onboardingTabsHelper.applyOnboardingTabs(data)
    }

    /**
     * Starts from ProjectActionsDialog's list for the form, adds the certificate item when
     * document_id is true, and maps each ChoiceItem to a plain ActionMenuItem.
     */
    private fun filledFormActions(filledForm: FilledFormsResponse.Data.DataInner): List<MenuItem2> {
        val actionItems = ProjectActionsDialog.getFilledFormActions(filledForm).apply {
            if (filledForm.document_id) {
                add(ChoiceItem.FILLED_FORMS_CERTIFICATE)
            }
        }.map {
            ActionMenuItem(getString(it.stringRes), it.drawableRes, 0, false, it.action)
        }

        return actionItems
    }

    /**
     * Reads the SavedStateHandle first and the source from getStateHandle() second; Documents is
     * the result when both are empty.
     */
    private fun getBottomCategoryItemInternal(): BottomCategory {
        val item: BottomCategory? = getState().get(BOTTOM_CATEGORY_ITEM_KEY) ?: getStateHandle()?.getSerializable(BOTTOM_CATEGORY_ITEM_KEY)
            as BottomCategory?
        return item ?: BottomCategory.Documents
    }

    /**
     * At the root, where no entry is current, the category's parentTagName stands in for the
     * location.
     */
    private fun getDatabaseStructureProviderContainer(folderId: Long): StructureLoader.LoadRequest {
        return StructureLoader.LoadRequest(
            folderBackStack.current?.location ?: getBottomCategoryItemInternal().parentTagName,
            folderId,
            projectsMetaData
        )
    }

    private fun getQueryInternal(): String? {
        return getState().get(SEARCH_QUERY_KEY) ?: getStateHandle()?.getParcelable<Parcelable>(SEARCH_QUERY_KEY) as String?
    }

    /**
     * Long.MIN_VALUE is the folder id at the root; the box id always comes from the current bottom
     * category.
     */
    private fun getRestServiceStructureProviderContainer(loadType: LoadType, query: String?): UpdateStructureAction.UpdateParams {
        return UpdateStructureAction.UpdateParams(
            workManager,
            folderBackStack.current?.folderId ?: Long.MIN_VALUE,
            loadType,
            getBottomCategoryItemInternal().boxId,
            projectsMetaData,
            query,
            false
        )
    }

    /**
     * Filled-forms screens share one fixed key, folders use their id as text, and root screens use
     * the category tag. Example: inside folder 42 the key is "42".
     */
    private fun getScrollStateKey(): String {
        return when {
            folderBackStack.current?.state == ViewState.FilledForms -> "-15"
            !folderBackStack.isEmpty -> folderBackStack.current!!.folderId.toString()
            else -> getBottomCategoryItemInternal().parentTagName
        }
    }

    // Filled forms keep their own sort settings
    private fun getSortFolderId(): Long {
        // FAKE_FILLED_FORMS_FOLDER_ID marks the sort setting of filled forms. This value is also checked in
        // getSortItems to choose which saved order is loaded.
        return if (folderBackStack.current?.state == ViewState.FilledForms) Folder.FAKE_FILLED_FORMS_FOLDER_ID else getCurrentFolderId()
    }

    /**
     * The selected item is the option whose key equals the saved order's key. For filled forms the
     * saved order comes from loadSortOrder; otherwise it comes from loadFolderSortOrder. Both are
     * looked up by the current folder id.
     */
    private fun getSortItems(): List<MenuItem2> {
        val sortOptions = SortOrders.sortOptionsFor(getSortFolderId())
        val savedFolderOption = if (getSortFolderId() == Folder.FAKE_FILLED_FORMS_FOLDER_ID) {
            SortOrders.loadSortOrder(getCurrentFolderId())
        } else {
            SortOrders.loadFolderSortOrder(getCurrentFolderId())
        }
        return sortOptions.mapTo(ArrayList(sortOptions.size)) {
            ActionMenuItem(
                it.label,
                null,
                isSelected = it.key == savedFolderOption.key,
                action = it.direction,
                labelSizeRes = R.style.bottomMenuItemRoboto500
            )
        }
    }

    /**
     * get() on the returned future blocks the calling thread until WorkManager answers. This check
     * is therefore synchronous in back, bottomMenuClick and search.
     */
    private fun isWorkerRunning(): Boolean {
        // Only the first WorkInfo under the unique name is checked. It queries the current work
        // infos directly and does not observe them.
        val state = workManager.getWorkInfosForUniqueWork(UPDATE_STRUCTURE_WORKER_TAG).get().getOrNull(0)?.state
        return state == WorkInfo.State.RUNNING
    }

    /**
     * Shows both action and manage items in one list, without a divider, and leaves out
     * FILLED_FORMS.
     */
    private fun l2fProjectActions(project: Project): List<MenuItem2> {
        val actionItems = ProjectActionsDialog.getActionItems(project).apply {
            addAll(ProjectActionsDialog.getManageItems(project))
            remove(ChoiceItem.FILLED_FORMS)
        }.map {
            ActionMenuItem(getString(it.stringRes), it.drawableRes, 0, false, it.action)
        }
        return actionItems
    }

    /**
     * The scroll position is saved under the key of the screen being left, before the push changes
     * getScrollStateKey. A new entry always starts in the Default state.
     */
    private fun next(folder: Folder, scrollState: Int, loadType: LoadType = LoadType.ProjectDefault) {
        if (isLoading) return

        addScrollState(scrollState)

        with(folder) {
            folderBackStack.navigateTo(
                MyDocsBackStackEntry(
                    id,
                    location,
                    name,
                    this,
                    ViewState.Default,
                    isSharedWithMe,
                    isSystem()
                )
            )
        }

        updateStructureFromRest(loadType, query = null)
    }

    /**
     * Works on a copy of the loaded list so that tabs and banners are inserted without touching
     * loadedStructure. The scroll position is looked up after navigation, so it is the new
     * screen's saved value, or null if none was saved.
     */
    private fun proceedStructure(loadedStructure: MyDocsStructure, onFinish: (() -> Unit)? = null) {
        val data = loadedStructure.data.toMutableList()

        checkForOnboardingTabs(data)

        paymentBannersManager.insertBannersIfNecessary(data)
        if (paymentBannersManager.hasPaymentBanner()) {
            paymentBannersManager.updateBanners(data)
        }
        paymentBannersManager.showSideMenuBannerIfNecessary(sideMenuPaymentBanner)

        checkForHighlightedDocuments(data)

        // Only data, projects meta and the multiselect flag are copied into the rebuilt structure.
        val newStructure = MyDocsStructure.Builder().setData(data).setProjectsMeta(loadedStructure.projectsMeta)
            .setMultiselectAvailable(loadedStructure.isMultiselectAvailable).build()
        newStructure.scrollPos = scrollPositions.firstOrNull { it.key == getScrollStateKey() }?.scroll
        structure.value = newStructure

        // Stored so that loadRange and showMyDocsLoader see the page numbers of what is now on
        // screen.
        projectsMetaData = loadedStructure.projectsMeta

        updateNavigation()
        onFinish?.invoke()
    }

    /**
     * Templates swap TEMPLATE for REVERT_TO_DOC, and DELETE is moved to the end. Example: manage
     * items [DELETE, TEMPLATE] on a template become [REVERT_TO_DOC, DELETE]. A divider goes before
     * the manage items only when there are any, and the final menu lists actions first.
     */
    private fun projectActions(project: Project): List<MenuItem2> {
        val mutableManageItems = ProjectActionsDialog.getManageItems(project)
        if (project.isTemplate() && mutableManageItems.contains(ChoiceItem.TEMPLATE)) {
            mutableManageItems.run {
                remove(ChoiceItem.TEMPLATE)
                add(ChoiceItem.REVERT_TO_DOC)
            }
        }
        if (mutableManageItems.contains(ChoiceItem.DELETE)) {
            mutableManageItems.run {
                remove(ChoiceItem.DELETE)
                add(ChoiceItem.DELETE)
            }
        }
        val manageItems = mutableManageItems.map {
            ActionMenuItem(getString(it.stringRes), it.drawableRes, 0, false, it.action)
        }.toMutableList<MenuItem2>()

        if (manageItems.isNotEmpty()) {
            manageItems.add(0, DividerItem)
        }

        val actionItems = ProjectActionsDialog.getActionItems(project).map {
            // For templates, CREATE keeps its action but gets the create-from-template label and
            // icon.
            if (it == ChoiceItem.CREATE && project.isTemplate()) {
                ActionMenuItem(
                    getString(R.string.create_from_template_title_v2),
                    R.drawable.action_add_empty_page_new_design,
                    0,
                    false,
                    it.action
                )
            } else {
                ActionMenuItem(getString(it.stringRes), it.drawableRes, 0, false, it.action)
            }
        }

        return actionItems + manageItems
    }

    /**
     * The stored query is cleared only when leaving a search entry. If the entry reached
     * afterwards is a search, its stored query is posted again.
     */
    private fun refreshInformationForBack() {
        if (folderBackStack.current?.state == ViewState.Search) {
            setQueryInternal(null)
        }

        // Drops the most recent scroll position only when back is pressed at the root.
        if (folderBackStack.isEmpty) {
            scrollPositions.removeLastOrNull()
        }

        folderBackStack.goBack()

        if (folderBackStack.current?.state == ViewState.Search) {
            query.value = getQueryInternal()
        }
        // Posted after goBack, so observers see the state of the entry now current.
        viewModelState.value = this.folderBackStack.current?.state ?: ViewState.Default

        refreshInformation()
    }

    /**
     * Acts only while the activity is finishing. If the user still has unsynced operations, the
     * editor-operations dialog is shown; lookup errors go to processError.
     */
    private fun sendOperationsIfRequired(activity: AppCompatActivity) {
        if (!activity.isFinishing) return
        UserPreferences.getInstance(activity).getLoginResponse()?.let {
            compositeDisposable.add(
                unconfirmedOperationsManager.isSyncPending(it.userId).subscribe(
                    {
                        if (it) {
                            DialogManager.showEditorOperationsDialog(activity.supportFragmentManager, activity, 130)
                        }
                    },
                    {
                        processError(it)
                    }
                )
            )
        }
    }

    /**
     * The category is written to the state handle before the load starts, because the load
     * parameters read it from there. InOutBox, Documents and Cloud refresh from the server, and
     * TrashBin uses its own load type. Any other category reads the database cache, which does
     * nothing unless the cache is fresh.
     */
    private fun setBottomCategoryItemInternal(bottomCategoryItem: BottomCategory) {
        getState()[BOTTOM_CATEGORY_ITEM_KEY] = bottomCategoryItem
        this.bottomCategoryItem.value = bottomCategoryItem
        val loadType = when (bottomCategoryItem) {
            BottomCategory.InOutBox, BottomCategory.Documents, BottomCategory.Cloud -> LoadType.Refresh
            BottomCategory.TrashBin -> LoadType.TrashBin
            else -> null
        }
        if (loadType == null) {
            return updateStructureFromDb(onFinish = null)
        } else {
            return updateStructureFromRest(loadType, query = null)
        }
    }

    private fun setQueryInternal(query: String?) {
        getState()[SEARCH_QUERY_KEY] = query
        this.query.value = query ?: ""
    }

    /**
     * isLoading is set before the search-paging check. A later search page therefore still blocks
     * further loads but shows no shimmer. Example: currentPage 2 in search mode gives no shimmer;
     * missing meta counts as page 1.
     */
    private fun showMyDocsLoader() {
        if (isLoading) return
        isLoading = true

        val isPagination = (projectsMetaData?.currentPage ?: 1) > 1
        if (isSearchMode() && isPagination) return

        shimmer.value = Pair(isPagination, actualShimmerTypeList())
    }

    private fun shutDownWorker() {
        if (isWorkerRunning()) {
            workManager.cancelUniqueWork(UPDATE_STRUCTURE_WORKER_TAG)
        }
    }

    /**
     * Falls back to the category's normalized name at the root, where no entry has a title.
     */
    private fun updateNavigation() {
        title.value = folderBackStack.current?.title ?: getBottomCategoryItemInternal().getNormalizedName()
        isBackStackEmpty.value = folderBackStack.isEmpty
    }

    /**
     * Does nothing when the repository's cache is not fresh. The loader is chosen by whether the
     * stack is at the root and whether the current entry is filled forms.
     */
    private fun updateStructureFromDb(onFinish: (() -> Unit)? = null) {
        if (!model.isCacheFresh) {
            return
        }

        compositeDisposable.add(
            StructureLoader.companion
                .createLoader(folderBackStack.isEmpty, folderBackStack.current?.state == ViewState.FilledForms)
                .execute(
                    model,
                    getDatabaseStructureProviderContainer(folderBackStack.current?.folderId ?: Long.MIN_VALUE),
                    {
                        // In search and filled-forms modes a failed read shows an empty list
                        // instead of an error.
                        if (viewModelState.value == ViewState.Search || viewModelState.value == ViewState.FilledForms) {
                            structure.value = MyDocsStructure.Builder().build()
                        } else {
                            processError(it)
                        }
                    },
                    { loadedStructure ->
                        if (!paymentBannersManager.isBannerReady()) {
                            proceedStructure(loadedStructure, onFinish)
                        } else {
                            compositeDisposable.add(
                                paymentBannersManager.getPaymentInfoSingle().subscribe(
                                    {
                                        proceedStructure(loadedStructure, onFinish)
                                    },
                                    {
                                        it.printStackTrace()
                                        proceedStructure(loadedStructure, onFinish)
                                    }
                                )
                            )
                        }
                    }
                )
        )
    }

    /**
     * No callbacks are passed; loading progress and the result are handled in onChanged from the
     * observed WorkInfo.
     */
    private fun updateStructureFromRest(loadType: LoadType, query: String? = null) {
        compositeDisposable.add(UpdateStructureAction().execute(model, getRestServiceStructureProviderContainer(loadType, query), null, null))
    }

    /**
     * Upserts by key. Example: if key "42" already holds 10, a call with 30 sets it to 30 and adds
     * no entry.
     */
    fun addScrollState(scrollPos: Int, key: String? = null) {
        val itemKey = key ?: getScrollStateKey()
        val scrollState = scrollPositions.firstOrNull { it.key == itemKey }
        if (scrollState == null) {
            scrollPositions.add(ScrollPositionState(itemKey, scrollPos))
        } else {
            scrollState.scroll = scrollPos
        }
    }

    fun backPressed() {
        back()
    }

    /**
     * isSearchMode reads the back stack, so the search flag is taken before the stack is cleared.
     * After clearing, the scroll is saved under the old category's root key, because the new
     * category is set only afterwards.
     */
    fun bottomMenuClick(category: BottomCategory, scrollState: Int) {
        if (isLoading) return
        shutDownWorker()
        val wasSearchMode = isSearchMode()
        folderBackStack.clear()
        addScrollState(scrollState)

        setBottomCategoryItemInternal(category)

        if (wasSearchMode) {
            viewModelState.value = ViewState.Default
        }
    }

    fun checkTrialBannersToShow() {
        trialBannersState.value = model.trialInfo
    }

    /**
     * The loader covers the whole request. On success a message is posted and the current screen
     * reloads.
     */
    fun emptyTrashBin() {
        compositeDisposable.add(
            model.emptyTrash()
                .doOnSubscribe { showLoader() }
                .doFinally { hideLoader() }
                .subscribe(
                    {
                        successMessage.value = Event(R.string.trashbin_cleared)
                        refreshInformation()
                    },
                    { processError(it) }
                )
        )
    }

    /**
     * Shared-with-me folders that are not system folders always use the SharedWithMeFolder load,
     * whatever loadType was passed.
     */
    fun folderClick(folder: Folder, scrollState: Int, loadType: LoadType = LoadType.ProjectDefault) {
        next(
            folder,
            scrollState,
            if (!folder.isSystem() && folder.isSharedWithMe) LoadType.SharedWithMeFolder else loadType
        )
    }

    fun getBackLiveData(): MutableLiveData<Long> {
        return backLiveData
    }

    fun getBottomCategoryItem(): MutableLiveData<BottomCategory> {
        return bottomCategoryItem
    }

    /**
     * At the root the default MY_BOX folder and its id stand in for the current folder.
     */
    fun getCurrentFolder(): Folder {
        return folderBackStack.current?.folder ?: Folder.MY_BOX_FOLDER
    }

    fun getCurrentFolderId(): Long {
        return folderBackStack.current?.folderId ?: Folder.MY_BOX_FOLDER_ID
    }

    fun getCurrentTitle(): String? {
        return folderBackStack.current?.title
    }

    override fun getDoOnRefreshFinish(): ((MyDocsStructure) -> Unit) {
        throw IllegalStateException()
    }

    fun getDocumentsToHighlight(): List<String> {
        return documentsToHighlight
    }

    fun getQuery(): MutableLiveData<String> {
        return query
    }

    override fun getRefreshObservable(): Observable<MyDocsStructure> {
        throw IllegalStateException()
    }

    fun getShimmer(): SingleLiveEvent<Pair<Boolean, List<DocsAdapterType>>> {
        return shimmer
    }

    fun getSideMenuPaymentBanner(): MutableLiveData<UpgradePlanBannerType> {
        return sideMenuPaymentBanner
    }

    fun getStructure(): SingleLiveEvent<MyDocsStructure> {
        return structure
    }

    fun getTitle(): MutableLiveData<String> {
        return title
    }

    fun getTrialBannersState(): MutableLiveData<List<TrialBannerStateNewDesign>> {
        return trialBannersState
    }

    fun getViewModelState(): SingleLiveEvent<ViewState> {
        return viewModelState
    }

    /**
     * Public so that both onChanged and callers outside this class can end the loading state; it
     * also hides the refresh indicator.
     */
    fun hideMyDocsLoader() {
        refreshVisibility.value = false
        isLoading = false
    }

    /**
     * Logs the close event, updates the stored onboarding flag and reloads, so proceedStructure
     * applies the tabs again using the new flag.
     */
    fun hideOnboardingTabs() {
        gaManager.logItemSelection(onboardingTabsHelper.getTabsKey(), "close_onboarding")
        onboardingTabsHelper.setOnboardingShown(false)
        refreshInformation()
    }

    fun isBackStackEmpty(): MutableLiveData<Boolean> {
        return isBackStackEmpty
    }

    /**
     * True only when the last published structure belongs to the encrypted folder and its
     * encrypted info has a state other than "OPEN". A missing structure, meta or info gives false.
     */
    fun isInactiveEncryptedFolder(): Boolean {
        return structure.value?.projectsMeta?.folderId == Folder.ENCRYPTED_FOLDER_ID &&
            structure.value?.projectsMeta?.encryptedInfo != null &&
            structure.value?.projectsMeta?.encryptedInfo!!.state != "OPEN"
    }

    fun isSearchMode(): Boolean {
        return folderBackStack.current?.folderId == Folder.FAKE_SEARCH_FOLDER_ID
    }

    /**
     * Runs only when more pages exist and nothing is loading. The page number is raised before the
     * request. Example: page 2 of 3 asks for page 3, while page 3 of 3 does nothing. The load type
     * follows search, then filled forms, then shared folders, then plain paging.
     */
    fun loadRange() {
        if (projectsMetaData != null && projectsMetaData!!.pagesTotal > projectsMetaData!!.currentPage && !isLoading) {
            projectsMetaData?.currentPage = projectsMetaData!!.currentPage + 1
            if (isSearchMode()) {
                updateStructureFromRest(LoadType.Search, getQueryInternal())
            } else if (folderBackStack.current?.state == ViewState.FilledForms) {
                updateStructureFromRest(LoadType.FilledForms, null)
            } else if (folderBackStack.current?.folder != null &&
                !folderBackStack.current?.folder!!.isSystem &&
                folderBackStack.current?.folder!!.isSharedWithMe
            ) {
                updateStructureFromRest(LoadType.SharedWithMeFolder, null)
            } else {
                updateStructureFromRest(LoadType.ProjectPagination, null)
            }
        }
    }

    /**
     * On success the screen goes back one level.
     */
    fun lockEncryptedFolder() {
        compositeDisposable.add(
            model.lockEncrypted().subscribe(
                { back() },
                {}
            )
        )
    }

    fun myDocsBannerClick() {
        gaManager.logItemSelection(MY_DOCS_UPGRADE_BANNER_CLICK_EVENT_NAME, "banner-blue")
        launchPaymentPremium()
    }

    /**
     * Removes the banner from the current data list itself, then assigns the same structure again
     * so observers are notified.
     */
    fun myDocsBannerClose() {
        gaManager.logItemSelection(MY_DOCS_UPGRADE_BANNER_CLOSE_EVENT_NAME, "banner-blue")
        structure.value?.let {
            paymentBannersManager.removeMyDocsUpgradePlanBanner(it.data)
            structure.value = it
        }
    }

    /**
     * Fetches the folder, pushes it, then runs the update action as a Completable. The loader
     * spans the whole chain, and any error, including a failed folder lookup, goes to
     * processError.
     */
    fun navigateToFolderWithId(folderId: Long) {
        compositeDisposable.add(
            model.getFolder(folderId).toObservable()
                .doOnNext {
                    folderBackStack.navigateTo(
                        MyDocsBackStackEntry(
                            it.id,
                            it.location,
                            it.name,
                            it,
                            ViewState.Default,
                            it.isSharedWithMe,
                            it.isSystem()
                        )
                    )
                }
                .flatMapCompletable {
                    UpdateStructureAction().build(model, getRestServiceStructureProviderContainer(LoadType.Refresh, null))
                }
                .doOnSubscribe { showMyDocsLoader() }
                .doFinally { hideMyDocsLoader() }
                .subscribe({}, { processError(it) })
        )
    }

    fun needToShowMyDocsTutorial(): Boolean {
        return !loginParams.isTutorialSkipped
    }

    /**
     * Only the first WorkInfo is read, and an empty list is ignored. The title and back-stack flag
     * are refreshed on every change.
     */
    override fun onChanged(listOfWorkInfo: List<WorkInfo>) {
        val workInfo = listOfWorkInfo.firstOrNull() ?: return
        updateNavigation()
        when (workInfo.state) {
            WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> {
                showMyDocsLoader()
            }
            WorkInfo.State.SUCCEEDED -> {
                hideMyDocsLoader()
                // The listener latch is reset only after the database read publishes, so the next
                // page cannot be requested before the current one is shown.
                updateStructureFromDb(onFinish = {
                    paginationScrollListener.reset()
                })
            }
            // Offline failures show the worker's own message. Messages containing "maintenance",
            // in any case, go to processError as an IoFailureException, and anything else shows
            // the generic support message.
            WorkInfo.State.FAILED -> {
                hideMyDocsLoader()
                paginationScrollListener.reset()

                val isOffline = workInfo.outputData.getBoolean(UPDATE_STRUCTURE_WORKER_OFFLINE_KEY, false)

                if (isOffline) {
                    errorMessage.value = Event(workInfo.outputData.getString(UPDATE_STRUCTURE_WORKER_ERROR_KEY)!!)
                } else if (workInfo.outputData.getString(UPDATE_STRUCTURE_WORKER_ERROR_KEY)
                    .toString().lowercase(Locale.ROOT).contains("maintenance")
                ) {
                    processError(
                        IoFailureException(
                            workInfo.outputData.getString(UPDATE_STRUCTURE_WORKER_ERROR_KEY).toString()
                        )
                    )
                } else {
                    errorMessage.value = Event(
                        UpdateStructureError(
                            com.dratavo.R.string.dialog_error_header_default,
                            getString(com.dratavo.R.string.contact_support_message)
                        )
                    )
                }
            }
            WorkInfo.State.CANCELLED -> {
                hideMyDocsLoader()
                paginationScrollListener.reset()
            }
            // hideMyDocsLoader runs first because back() returns at once while isLoading is still
            // true.
            WorkInfo.State.BLOCKED -> {
                hideMyDocsLoader()
                paginationScrollListener.reset()
                back()
                onErrorHandle("blocked")
            }
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        workManager.getWorkInfosForUniqueWorkLiveData(UPDATE_STRUCTURE_WORKER_TAG).removeObserver(this)
    }

    /**
     * The owner is cast to Context, so it must be something like an activity; other owners throw
     * ClassCastException. pruneWork removes finished work records, and distinctUntilChanged stops
     * identical lists from reaching onChanged twice. A fresh cache is shown directly; otherwise a
     * full refresh starts.
     */
    fun onCreate(lifecycleOwner: LifecycleOwner) {
        unconfirmedOperationsManager = OperationsSyncManager(lifecycleOwner as Context)

        workManager.pruneWork()
        val listOfWorkInfo: LiveData<List<WorkInfo>> = workManager.getWorkInfosForUniqueWorkLiveData(UPDATE_STRUCTURE_WORKER_TAG).run {
            Transformations.distinctUntilChanged(this)
        }
        listOfWorkInfo.observe(lifecycleOwner, this)

        isBackStackEmpty.value = folderBackStack.isEmpty
        if (model.isCacheFresh) {
            updateStructureFromDb(onFinish = null)
            return
        }
        refreshInformation()
    }

    /**
     * The entry uses the project id as its id, has no folder and is in the FilledForms state;
     * getSortFolderId, getScrollStateKey and back() all check for this state.
     */
    fun onL2FProjectClick(project: Project) {
        folderBackStack.navigateTo(
            MyDocsBackStackEntry(
                project.project_id.toLong(),
                project.location,
                project.getName(),
                null,
                ViewState.FilledForms,
                false,
                false
            )
        )
        viewModelState.value = ViewState.FilledForms
        updateStructureFromRest(LoadType.FilledForms, null)
    }

    fun onProjectClick(project: Project, supportFragmentManager: FragmentManager) {
        showProjectActions(project, supportFragmentManager)
    }

    /**
     * Saves the query, category, paging meta, scroll positions (in both the state handle and the
     * bundle) and the back stack, which the constructor and property initializers read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SEARCH_QUERY_KEY, getQueryInternal())
        outState.putSerializable(BOTTOM_CATEGORY_ITEM_KEY, getBottomCategoryItemInternal())
        outState.putParcelable(PROJECTS_META_DATA_KEY, projectsMetaData)
        outState.putParcelable(SCROLL_POSITIONS_KEY, projectsMetaData)
        getState()[SCROLL_POSITIONS_KEY] = scrollPositions
        outState.putParcelableArrayList(SCROLL_POSITIONS_KEY, ArrayList(scrollPositions))
        folderBackStack.saveState(outState)
    }

    /**
     * Logs the chosen tab key, then hands the action to the add-new view model.
     */
    fun processOnboardingItemClick(
        onboardingItem: OnboardingItem,
        addNewViewModel: AddNewViewModelNewDesign,
        activity: ActivityBaseNewDesign<*>
    ) {
        gaManager.logItemSelection(onboardingTabsHelper.getTabsKey(), onboardingItem.key)
        when (onboardingItem) {
            OnboardingItem.ADD_DOCUMENT -> addNewViewModel.uploadDocument()
            OnboardingItem.SEARCH_IN_LIBRARY -> addNewViewModel.searchInPdfLibrary()
            OnboardingItem.CAPTURE_DOCUMENT -> addNewViewModel.captureDocument(activity)
        }
    }

    /**
     * Every refresh starts again from page 1. Search keeps its query and returns early, while
     * filled forms and all other screens share the final call.
     */
    override fun refreshInformation() {
        projectsMetaData?.currentPage = 1
        if (folderBackStack.current?.isSystemFolder == false && folderBackStack.current?.isSharedFolder == true) {
            updateStructureFromRest(LoadType.SharedWithMeFolder, null)
        } else {
            val loadType = when (folderBackStack.current?.state) {
                ViewState.FilledForms -> LoadType.FilledForms
                ViewState.Search -> {
                    updateStructureFromRest(LoadType.Search, getQueryInternal())
                    return
                }
                else -> LoadType.Refresh
            }
            updateStructureFromRest(loadType, query = null)
        }
    }

    /**
     * Only clears the repository's cache timestamp; no load starts here.
     */
    fun refreshInformationOnActivityResult() {
        model.clearCacheTimestamp()
    }

    /**
     * A null or empty query disposes the pipeline, clears the list and cancels the work. Otherwise
     * the query is pushed into the live pipeline, or a new one is built when none exists or the
     * old one is disposed.
     */
    fun search(query: String?) {
        setQueryInternal(query)

        if (query.isNullOrEmpty()) {
            if (searchDisposable != null) searchDisposable!!.dispose()
            this.structure.value = MyDocsStructure.Builder().build()
            shutDownWorker()
            return
        }

        if (searchEmitter?.isDisposed == false) {
            searchEmitter?.onNext(query)
            return
        }

        if (searchDisposable?.isDisposed == null || searchDisposable!!.isDisposed) {
            // Inside the 300 ms debounce only the last query reaches the request. Paging meta is
            // cleared each time, so results start from the first page.
            searchDisposable = Observable.create<String> { e -> searchEmitter = e }
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    projectsMetaData = null
                    updateStructureFromRest(LoadType.Search, it)
                }
            compositeDisposable.add(searchDisposable!!)
        }
        searchEmitter?.onNext(query)
    }

    fun searchMode() {
        // Entering search pushes an entry with id FAKE_SEARCH_FOLDER_ID, which isSearchMode checks. Calling this
        // again while searching clears the stored search documents and goes back.
        if (!isSearchMode()) {
            folderBackStack.navigateTo(
                MyDocsBackStackEntry(
                    Folder.FAKE_SEARCH_FOLDER_ID,
                    "",
                    "",
                    null,
                    ViewState.Search,
                    false,
                    false
                )
            )
            viewModelState.value = ViewState.Search
        } else {
            compositeDisposable.add(
                model.deleteSearchProjects()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        back()
                    }
            )
        }
    }

    /**
     * Shows the loader while syncing. Afterwards, if online, it checks for still-pending
     * operations, which only has an effect when the activity is finishing.
     */
    fun sendUnconfirmedOperations(activity: AppCompatActivity) {
        UserPreferences.getInstance(DrataVoApplication.getAppContext()).getLoginResponse()?.let {
            compositeDisposable.add(
                unconfirmedOperationsManager.syncFromMyDocs(it.userId)
                    .doOnSubscribe {
                        loader.value = Event(true)
                    }
                    .doFinally {
                        loader.value = Event(false)
                        if (hasConnection) {
                            sendOperationsIfRequired(activity)
                        }
                    }
                    .subscribe({}, { it.printStackTrace() })
            )
        }
    }

    fun setBiometricDialogWasShown() {
        loginParams.saveBiometricDialogShown(true)
    }

    fun setDocumentsToHighlight(documentsToHighlight: List<String>) {
        this.documentsToHighlight = documentsToHighlight
    }

    fun setupPagination(recycler: RecyclerView) {
        recycler.run {
            addOnScrollListener(paginationScrollListener)
        }
    }

    fun showEmptyTrashBinDialog() {
        showDialog.value = DialogFactory.createEmptyTrashDialog(getContext())
    }

    /**
     * The form is sent as a one-element JSON list, and the parent name is the current entry's
     * title, which is the project pushed by onL2FProjectClick.
     */
    fun showFilledFormActions(filledForm: FilledFormsResponse.Data.DataInner, supportFragmentManager: FragmentManager) {
        val projectDialogArgs = Bundle().apply {
            putString("FILLED_FORM_JSON", Gson().toJson(listOf(filledForm)))
            putString("PARENT_PROJECT_NAME", folderBackStack.current?.title)
        }
        BottomMenuDialog.Builder(supportFragmentManager)
            .setTitle(filledForm.labelName)
            .setItems(filledFormActions(filledForm))
            .setArgs(projectDialogArgs)
            .build()
            .show()
    }

    /**
     * Trash and smart folders get fixed action sets. Only when neither applies are actions built
     * from the folder's manage and action masks.
     */
    fun showFolderActions(folder: Folder, supportFragmentManager: FragmentManager) {
        val actionItems = mutableListOf<ChoiceItem>()
        if (folder.isInTrashBin()) {
            actionItems.addAll(FolderActionsDialog.getTrashBinFolderActions())
        }
        if (folder.isSmart()) {
            actionItems.addAll(FolderActionsDialog.getSmartFolderActions())
        }
        if (actionItems.isEmpty()) {
            actionItems.addAll(
                FolderActionsDialog.getFolderActions(folder.mask.manage, ActionMasks.getManageKeys()) +
                    FolderActionsDialog.getFolderActions(folder.mask.action, ActionMasks.getActionKeys())
            )
        }
        // Folders whose location contains "outbox:share" always get rename, delete and share
        // added.
        if ((folder.location).contains("outbox:share")) {
            actionItems.run {
                add(ChoiceItem.RENAME)
                add(ChoiceItem.DELETE)
                add(ChoiceItem.SHARE)
            }
        }
        if (folder.isSubfolder() || Folder.isEncrypted(folder)) {
            actionItems.remove(ChoiceItem.SHARE)
        }
        // Shared folders keep the share slot but open share settings instead. Example: [RENAME,
        // SHARE] becomes [RENAME, SETTINGS_SHARE].
        if (folder.isShared() && actionItems.contains(ChoiceItem.SHARE)) {
            val shareIndex = actionItems.indexOf(ChoiceItem.SHARE)
            actionItems[shareIndex] = ChoiceItem.SETTINGS_SHARE
        }
        val menuItems = actionItems.map {
            ActionMenuItem(getString(it.stringRes), it.drawableRes, 0, false, it.action)
        }
        val folderDialogArgs = Bundle().apply {
            putString("FOLDER_JSON", Gson().toJson(folder))
        }
        BottomMenuDialog.Builder(supportFragmentManager)
            .setTitle(folder.name)
            .setItems(menuItems)
            .setArgs(folderDialogArgs)
            .build()
            .show()
    }

    fun showL2FProjectActions(project: Project, supportFragmentManager: FragmentManager) {
        val projectDialogArgs = Bundle().apply {
            putString("PROJECT_JSON", Gson().toJson(project))
        }
        BottomMenuDialog.Builder(supportFragmentManager)
            .setTitle(project.getName())
            .setItems(l2fProjectActions(project))
            .setArgs(projectDialogArgs)
            .build()
            .show()
    }

    /**
     * Unlike the other project menus, this one also sets the native share button from the
     * repository's action state.
     */
    fun showProjectActions(project: Project, supportFragmentManager: FragmentManager) {
        val projectDialogArgs = Bundle().apply {
            putString("PROJECT_JSON", Gson().toJson(project))
        }
        BottomMenuDialog.Builder(supportFragmentManager)
            .setTitle(project.getName())
            .setItems(projectActions(project))
            .setNativeShareButtonState(model.getActionState(project))
            .setArgs(projectDialogArgs)
            .build()
            .show()
    }

    /**
     * getSortItems marks the option that is currently saved as selected in the selection-style
     * menu.
     */
    fun showSortDialog(supportFragmentManager: FragmentManager) {
        BottomMenuDialog.Builder(supportFragmentManager)
            .setDialogId(123)
            .setTitle(getString(R.string.sort_dialog_title_new_design))
            .setMenuType(DialogStyle.MenuWithSelection)
            .setItems(getSortItems())
            .build()
            .show()
    }

    fun sideMenuBannerClick() {
        gaManager.logItemSelection(SIDE_MENU_UPGRADE_BANNER_CLICK_EVENT_NAME, paymentBannersManager.sideMenuUpgradePlanBannerType().name)
        launchPaymentPremium()
    }

    fun sideMenuBannerClose() {
        gaManager.logItemSelection(SIDE_MENU_UPGRADE_BANNER_CLOSE_EVENT_NAME, paymentBannersManager.sideMenuUpgradePlanBannerType().name)
        paymentBannersManager.removeSideMenuUpgradePlanBanner()
        sideMenuPaymentBanner.value = UpgradePlanBannerType.None
    }

    /**
     * Finds the option by comparing labels with the clicked item's title. The cast needs an
     * ActionMenuItem, and first() throws NoSuchElementException if no label matches. The order is
     * saved under the current folder id and the screen reloads.
     */
    fun sort(item: MenuItem2) {
        val folderId = getCurrentFolderId()
        val sortOption = SortOrders.sortOptionsFor(getSortFolderId()).first { it.label == (item as ActionMenuItem).title }
        SortOrders.saveFolderSortOrder(folderId, sortOption)

        refreshInformation()
    }

    /**
     * Errors are only printed; success needs no further handling.
     */
    fun trackPushNotificationOpened(trackOpenedLink: String) {
        compositeDisposable.add(
            model.trackPushOpened(trackOpenedLink).subscribe(
                { },
                { it.printStackTrace() }
            )
        )
    }

    fun wasBiometricDialogShown(): Boolean {
        return loginParams.isBiometricDialogShown()
    }

    /**
     * scroll is a var so addScrollState can update an entry in place; Parcelable lets the list go
     * into the bundle.
     */
    @Parcelize
    data class ScrollPositionState(
        val key: String,
        var scroll: Int
    ) : Parcelable

    /**
     * Stored in each back-stack entry and mirrored in viewModelState.
     */
    enum class ViewState { Default, Search, FilledForms }

    /**
     * Requests the next page once the visible items reach 90% of the list.
     */
    inner class PaginationScrollListener : RecyclerView.OnScrollListener() {
        private val ratio = 0.9
        /**
         * This latch is separate from the view model's isLoading. It is set when a page is
         * requested and cleared only by reset() from onChanged.
         */
        private var loading = false
        private var visibleCount = 0
        private var firstVisible = 0
        private var threshold = 0

        fun reset() {
            loading = false
        }

        /**
         * Only downward scrolls are checked, and the layout manager must be a LinearLayoutManager.
         * Example: with 100 items the threshold is 90, so 10 visible rows starting at position 80
         * trigger loadRange.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (loading) return

            val manager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (dy > 0) {
                visibleCount = manager.childCount
                threshold = (manager.itemCount * ratio).roundToInt()
                firstVisible = manager.findFirstVisibleItemPosition()
                if (visibleCount + firstVisible >= threshold) {
                    loading = true
                    loadRange()
                }
            }
        }
    }

    /**
     * Keys shared with the saved state, the bundle and the structure worker's input and output
     * data.
     */
    companion object {

        const val BOTTOM_CATEGORY_ITEM_KEY = "BOTTOM_CATEGORY_ITEM_KEY"
        const val FOLDER_SHARED_WITH_ME_KEY = "FOLDER_SHARED_WITH_ME_KEY"
        const val OPEN_ENCRYPTED_FOLDER_KEY = "OPEN_ENCRYPTED_FOLDER_KEY"
        const val PROJECTS_META_DATA_KEY = "PROJECTS_META_DATA_KEY"
        const val SEARCH_QUERY_KEY = "SEARCH_QUERY_KEY"
        const val UPDATE_STRUCTURE_WORKER_DATA_KEY = "UPDATE_STRUCTURE_WORKER_DATA_KEY"
        const val UPDATE_STRUCTURE_WORKER_ERROR_KEY = "UPDATE_STRUCTURE_WORKER_TAG"
        const val UPDATE_STRUCTURE_WORKER_OFFLINE_KEY = "UPDATE_STRUCTURE_WORKER_OFFLINE"
        const val UPDATE_STRUCTURE_WORKER_PAGE_KEY = "UPDATE_STRUCTURE_WORKER_PAGE_KEY"
        const val UPDATE_STRUCTURE_WORKER_PAGE_SIZE_KEY = "UPDATE_STRUCTURE_WORKER_PAGE_SIZE_KEY"
        const val UPDATE_STRUCTURE_WORKER_QUERY_KEY = "UPDATE_STRUCTURE_WORKER_QUERY_KEY"
        const val UPDATE_STRUCTURE_WORKER_STRUCTURE_TYPE_KEY = "UPDATE_STRUCTURE_WORKER_STRUCTURE_TYPE_KEY"
        const val UPDATE_STRUCTURE_WORKER_TAG = "UPDATE_STRUCTURE_WORKER_TAG"
        const val UPDATE_STRUCTURE_WORKER_BOX_ID_FLAG_KEY = "UPDATE_STRUCTURE_WORKER_BOX_ID_FLAG_KEY"
        const val EXPERIMENT_ONBOARDING_TABS_KEY = "EXPERIMENT_ONBOARDING_TABS_KEY"
        const val SCROLL_POSITIONS_KEY = "SCROLL_POSITIONS_KEY"

        private const val SIDE_MENU_UPGRADE_BANNER_CLICK_EVENT_NAME = "side_menu_upgrade_banner_click"
        private const val SIDE_MENU_UPGRADE_BANNER_CLOSE_EVENT_NAME = "side_menu_upgrade_banner_closed"
        private const val MY_DOCS_UPGRADE_BANNER_CLICK_EVENT_NAME = "my_docs_upgrade_banner_click"
        private const val MY_DOCS_UPGRADE_BANNER_CLOSE_EVENT_NAME = "my_docs_upgrade_banner_closed"

        const val PAGINATION_PAGE_SIZE = 100
    }
}
