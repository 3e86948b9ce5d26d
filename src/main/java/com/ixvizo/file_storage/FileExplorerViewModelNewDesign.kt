/*
 * A base view model for browsing one storage backend's folders, selecting a file and copying it
 * into the app's root folder. A screen calls start, which stores the activity and root folder,
 * runs the initStaff hook, then either loads the root listing or emits an auth request. Subclasses
 * supply the gateway, cloud id, root id and auth check. The back stack, root flag and selection
 * live in the SavedStateHandle and are also written to the outState bundle, so each is read from
 * the handle first and the bundle second. Results and one-off events reach the UI through the
 * LiveData pairs.
 */
package com.ixvizo.file_storage

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.cloud.save.CloudFileGateway
import app.drive.DriveItem2
import io.reactivex.Observable
import app.mydocs.repository.MyDocsRepository
import app.ui2.FileListTransformers
import app.ui2.HistoryStack
import app.ui3.SingleLiveEvent
import com.ixvizo.base.RefreshBaseViewModelNewDesign
import com.ixvizo.file_storage.clouds.BoxExplorerViewModelNewDesign
import com.ixvizo.file_storage.clouds.DropboxExplorerViewModelNewDesign
import com.ixvizo.file_storage.clouds.GDExplorerViewModelNewDesign
import com.ixvizo.file_storage.clouds.LocalExplorerViewModelNewDesign
import com.ixvizo.file_storage.clouds.OneDriveExplorerViewModelNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.DocsAdapterType
import com.dratavo.mydocs.activity.SaveToCloudActivity
import com.dratavo.mydocs.data.Folder
import com.dropbox.core.NetworkIOException
import java.io.File
import java.lang.ref.WeakReference
import java.net.UnknownHostException

abstract class FileExplorerViewModelNewDesign(
    protected val dataManager: MyDocsRepository,
    bundle: Bundle?,
    state: SavedStateHandle,
) : RefreshBaseViewModelNewDesign<List<DriveItem2>>(bundle, state) {

    /**
     * Folders entered through forward; current is the folder on screen, and null means the listing
     * is at rootId.
     */
    protected val backStack: HistoryStack<DriveItem2>
    /**
     * Assigned only in start, so reading it earlier throws because it is lateinit.
     */
    protected lateinit var activityRef: WeakReference<Activity>
    /**
     * Target folder for exportFile, set in start, so start must run before an export.
     */
    private lateinit var rootFolder: File

    init {
        // The back stack is looked up in the saved state first, then in the restored bundle, and
        // otherwise starts empty. It must be assigned before the LiveData fields below, because
        // the item-name LiveData reads backStack.current on creation.
        val stack: HistoryStack<DriveItem2>? =
            state.get<HistoryStack<DriveItem2>>(BACK_STACK_KEY) ?: bundle?.getSerializable(
                BACK_STACK_KEY
            ) as HistoryStack<DriveItem2>?
        backStack = stack ?: HistoryStack()
    }

    protected val startAuthLiveDataInternal = SingleLiveEvent<Int>()
    private val finishLiveDataInternal = SingleLiveEvent<Any>()
    /**
     * Restores the toolbar title from the restored back stack, or null at root.
     */
    private val itemNameLiveDataInternal = MutableLiveData<String>(backStack.current?.name)
    private val startLogoutLiveDataInternal = SingleLiveEvent<Int>()
    private val showFilesLiveDataInternal = SingleLiveEvent<List<DriveItem2>>()
    private val fileReadyLiveDataInternal = SingleLiveEvent<String>()
    /**
     * The action button starts enabled when a selection survived restoration.
     */
    private val buttonStateLiveDataInternal = MutableLiveData<Boolean>(selectedCloudFile != null)
    private val selectedItemIdLiveDataInternal = MutableLiveData<String>(selectedCloudFile?.id)
    private val shimmerLiveDataInternal = SingleLiveEvent<List<DocsAdapterType>>()

    /**
     * Checked in start to choose between loading the root listing at once and requesting sign-in.
     */
    protected abstract fun authAvailable(): Boolean

    /**
     * Hook run in start after rootFolder is set and before the auth check.
     */
    protected open fun initStaff() {

    }

    /**
     * Emits cloudId so the observer can launch that backend's sign-in, which should answer with
     * onAuthComplete or onAuthFailure.
     */
    private fun startAuth() {
        startAuthLiveDataInternal.value = cloudId
    }

    open fun onAuthComplete() {
        loadItems(rootId)
    }

    open fun onAuthFailure(message: String) {
        onErrorHandle(message)
    }

    /**
     * Clears the selection, lists the folder's children sorted on the IO schedulers, and emits
     * placeholders on subscribe. onLoaded runs before the list is published, and errors go to
     * processError. The subscription is kept in compositeDisposable.
     */
    private fun loadItems(id: String, onLoaded: (() -> Unit)? = null) {
        selectedCloudFile = null
        compositeDisposable.add(
            model.listDocuments(id)
                .compose(FileListTransformers.sortTransformer())
                .compose(FileListTransformers.applyIoSchedulers())
                .doOnSubscribe {
                    showShimmer()
                }
                .subscribe(
                    {
                        onLoaded?.invoke()
                        showFilesLiveDataInternal.value = it
                    },
                    ::processError
                ))
    }

    private fun setRoot(root: Boolean) {
        state[IS_ROOT_KEY] = root
    }

    /**
     * Placeholder rows while loading: two folder rows followed by seven project rows, nine in all.
     */
    private fun showShimmer() {
        val shimmerProject = DocsAdapterType.ProjectTwoLine
        shimmerLiveDataInternal.value = listOf(
            DocsAdapterType.FolderOneLine, DocsAdapterType.FolderOneLine,
            shimmerProject, shimmerProject, shimmerProject,
            shimmerProject, shimmerProject, shimmerProject,
            shimmerProject
        )
    }

    val startAuthLiveData: LiveData<Int>
        get() = startAuthLiveDataInternal

    val finishLiveData: LiveData<Any>
        get() = finishLiveDataInternal

    val itemNameLiveData: LiveData<String>
        get() = itemNameLiveDataInternal

    val buttonStateLiveData: LiveData<Boolean>
        get() = buttonStateLiveDataInternal

    val startLogoutLiveData: LiveData<Int>
        get() = startLogoutLiveDataInternal

    val showFilesLiveData: LiveData<List<DriveItem2>>
        get() = showFilesLiveDataInternal

    val fileReadyLiveData: LiveData<String>
        get() = fileReadyLiveDataInternal

    val selectedItemIdLiveData: LiveData<String>
        get() = selectedItemIdLiveDataInternal

    protected abstract val cloudId: Int

    protected abstract val rootId: String

    val shimmerLiveData: LiveData<List<DocsAdapterType>>
        get() = shimmerLiveDataInternal

    /**
     * Saved state wins, then the restored bundle, and the default is true, so a fresh model starts
     * at root.
     */
    val isRoot: Boolean
        get() = state.get<Boolean>(IS_ROOT_KEY) ?: stateHandle?.getBoolean(IS_ROOT_KEY, true) ?: true

    abstract val uploadType: String

    abstract val cloudFolderId: Long

    /**
     * The getter uses contains, so a stored null counts as no selection rather than falling back
     * to the bundle value.
     */
    var selectedCloudFile: DriveItem2?
        get() = if (state.contains(SELECTED_ITEM_KEY)) state.get<DriveItem2>(SELECTED_ITEM_KEY)
            else stateHandle?.getSerializable(SELECTED_ITEM_KEY) as DriveItem2?
        set(value) {
            // Selecting the already selected item clears the selection
            val item = if (selectedCloudFile == value) null else value
            state[SELECTED_ITEM_KEY] = item
            // Both values are read back through the getter so they match what was stored.
            buttonStateLiveDataInternal.value = selectedCloudFile != null
            selectedItemIdLiveDataInternal.value = selectedCloudFile?.id
        }

    override fun refreshInformation() {
        // Reloads the folder on screen, or root when the stack is empty, and hides the
        // pull-to-refresh indicator once the list arrives.
        loadItems(backStack.current?.id ?: rootId) {
            refreshVisibility.value = false
        }
    }

    /**
     * With stack [A, B], back makes A current and loads A.id. With stack [A], current becomes
     * null, so the root flag is set and rootId is loaded. At root, the explorer is finished
     * instead.
     */
    fun back() {
        selectedCloudFile = null
        if (isRoot) {
            finishLiveDataInternal.value = true
        } else {
            backStack.goBack()
            itemNameLiveDataInternal.value = backStack.current?.name
            if (backStack.current != null) {
                loadItems(backStack.current!!.id)
            } else if (backStack.current == null) {
                setRoot(true)
                loadItems(rootId)
            }
        }
    }

    fun cloudLogout() {
        startLogoutLiveDataInternal.value = cloudId
    }

    /**
     * The title is set from the item before it is pushed. Clearing the selection here also updates
     * the button, and loadItems clears it again.
     */
    fun forward(item: DriveItem2) {
        itemNameLiveDataInternal.value = item.name
        backStack.push(item)
        setRoot(false)
        selectedCloudFile = null
        loadItems(item.id)
    }

    /**
     * Requires a selection, since the non-null assertion throws otherwise. The gateway copies the
     * file into rootFolder with the loader shown, the result string goes to fileReadyLiveData, and
     * an analytics event is logged on completion.
     */
    fun exportFile() {
        val cloudFile = selectedCloudFile!!
        compositeDisposable.add(
            model.attachFile(cloudFile, rootFolder)
                .compose(FileListTransformers.applyIoSchedulers())
                .doOnSubscribe { showLoader() }
                .doOnComplete {
                    gaManager.logItemSelection(
                        "upload_document",
                        selectedCloudFile!!.analyticItemName
                    )
                }
                .doFinally { hideLoader() }
                .subscribe(
                    {
                        fileReadyLiveDataInternal.value = it
                    },
                    ::processError
                ))
    }

    protected abstract val model: CloudFileGateway

    /**
     * Entry point; it must be called before exportFile or any use of activityRef.
     */
    fun start(activity: Activity) {
        activityRef = WeakReference(activity)
        rootFolder = Folder.getAppRootFolder(activity)
        initStaff()
        if (authAvailable()) {
            onAuthComplete()
        } else {
            startAuth()
        }
    }

    /**
     * Writes the same three keys that init, isRoot and selectedCloudFile read back from the
     * bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_ROOT_KEY, isRoot)
        outState.putSerializable(BACK_STACK_KEY, backStack)
        outState.putSerializable(SELECTED_ITEM_KEY, selectedCloudFile)
    }

    /**
     * Lists the same folder as refreshInformation, but the sort transformer is not applied on this
     * path.
     */
    override fun getRefreshObservable(): Observable<List<@JvmWildcard DriveItem2>> = model.listDocuments(backStack.current?.id ?: rootId)
            .compose(FileListTransformers.applyIoSchedulers())
            .doOnSubscribe {
                showShimmer()
            }

    /**
     * Network and unknown-host failures hide the loader and close the explorer, and every other
     * error uses the base handling.
     */
    override fun processError(e: Throwable?) {
        when (e) {
            // Connection problems close the explorer instead of showing an error
            is NetworkIOException, is UnknownHostException -> {
                hideLoader()
                finishLiveDataInternal.value = true
            }
            else -> super.processError(e)
        }
    }

    /**
     * Refresh needs no extra step once results arrive.
     */
    override fun getDoOnRefreshFinish(): ((List<DriveItem2>) -> Unit) = {}

    companion object {

        private const val IS_ROOT_KEY = "IS_ROOT_KEY"
        private const val BACK_STACK_KEY = "BACK_STACK_KEY"
        private const val SELECTED_ITEM_KEY = "SELECTED_ITEM_KEY"

        /**
         * Maps a cloud option to its explorer view model class, and any option not listed here
         * gets the GD explorer.
         */
        fun getViewModelClassFor(cloudType: SaveToCloudActivity.CloudOption): Class<out FileExplorerViewModelNewDesign> =
            when (cloudType) {
                SaveToCloudActivity.CloudOption.Box -> BoxExplorerViewModelNewDesign::class.java
                SaveToCloudActivity.CloudOption.OneDrive -> OneDriveExplorerViewModelNewDesign::class.java
                SaveToCloudActivity.CloudOption.Dropbox -> DropboxExplorerViewModelNewDesign::class.java
                SaveToCloudActivity.CloudOption.Device -> LocalExplorerViewModelNewDesign::class.java
                else -> GDExplorerViewModelNewDesign::class.java
            }
    }

}
