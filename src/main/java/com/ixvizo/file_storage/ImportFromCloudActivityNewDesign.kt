/*
 * Shows the contents of one cloud storage, or of a local explorer, and hands a chosen file back to
 * the caller as an upload result. The view model class is chosen from the cloud option in the
 * launching intent. In onCreate the activity observes the view model's live data and turns each
 * event into a UI change or a launch of the connector, logout or local explorer screen. Each
 * launch passes a request code that activityResultListeners maps to a launcher, whose callback
 * passes the outcome back to the view model or finishes. Tapping a folder navigates into it, and
 * tapping a file selects it. When the view model reports a ready file, the activity returns
 * RESULT_OK with the url, upload type and folder id.
 */
package com.ixvizo.file_storage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.DrataVoApplication
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.file_storage.clouds.LocalExplorerViewModelNewDesign
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign
import com.ixvizo.my_docs.my_docs_structure.adapters.DocsAdapterType
import com.dratavo.R
import com.dratavo.databinding.FileExplorerActivityNewDesignBinding
import com.dratavo.mydocs.activity.SaveToCloudActivity.CloudOption as CloudItems
import com.dalreza.dalletro.clouds.CloudsConnectorActivity
import app.drive.DriveItem2
import app.dialog2.ActivityResultKt.registerActivityForResult
import app.dialog2.ActivityResultKt.startActivityWithListeners

class ImportFromCloudActivityNewDesign :
    ActivityBaseNewDesign<FileExplorerViewModelNewDesign>(),
    MyDocsRecyclerViewNewDesign.ItemClickListener {

    private lateinit var binding: FileExplorerActivityNewDesignBinding

    /**
     * The view model class depends on the cloud option read from the intent, so this throws if the
     * activity was started without the extra that newIntent puts in.
     */
    override fun createViewModel(savedInstanceState: Bundle?) = getViewModelFactory(savedInstanceState)
        .create(FileExplorerViewModelNewDesign.getViewModelClassFor(getCloudItem()))

    /**
     * The explorers' view models take the documents repository, the default model of the first
     * version's screens (the default here is now the AppDataManager).
     */
    override fun getModel(): Any? = DrataVoApplication.appComponent.myDocsRepository

    /**
     * Every observer and click listener is attached before viewModel.start is called at the end,
     * so the view model is only started once the screen can react to what it emits.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The slide-in from the right here is paired with the slide-out to the right in finish.
        overridePendingTransition(R.anim.new_design_enter_from_right, R.anim.new_design_no_animation)

        binding = FileExplorerActivityNewDesignBinding.inflate(layoutInflater)
        setContentView(binding.root)

        subscribeToLifecycle(viewModel.itemNameLiveData, ::setTitleFromName)
        subscribeToLifecycle(viewModel.finishLiveData, ::onFinishRequested)
        subscribeToLifecycle(viewModel.shimmerLiveData, ::updateFilesShimmer)
        subscribeToLifecycle(viewModel.showFilesLiveData, ::updateFilesState)
        subscribeToLifecycle(viewModel.startAuthLiveData, ::startCloudAuth)
        // The upload button's enabled state comes straight from the view model; the activity never
        // toggles it itself.
        subscribeToLifecycle(viewModel.buttonStateLiveData, binding.upload::setEnabled)
        subscribeToLifecycle(viewModel.startLogoutLiveData, ::startCloudLogout)
        subscribeToLifecycle(viewModel.fileReadyLiveData, ::returnUploadedFile)
        subscribeToLifecycle(viewModel.selectedItemIdLiveData) { selectCloudItem(binding.filesList, it) }
        setupRefreshStaff(binding.swipeContainer)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.logout.setOnClickListener(::onLogoutClick)
        binding.filesList.itemClickListener = this
        binding.upload.setOnClickListener(::onUploadClick)

        viewModel.start(this)
    }

    /**
     * Only cloud item clicks are handled; every other click event from the list is ignored.
     */
    override fun onItemClick(clickAction: MyDocsRecyclerViewNewDesign.ClickEvent) {
        when (clickAction) {
            is MyDocsRecyclerViewNewDesign.CloudItemClick -> cloudItemClick(clickAction.cloudItem)
            else -> {}
        }
    }

    /**
     * Every path that closes the screen goes through here, so each one gets the same exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right)
    }

    override fun getOnActivityResultListeners() = activityResultListeners

    /**
     * super is not called, so the back press only moves within the view model; the screen closes
     * only if the view model signals finish or another path calls finish.
     */
    override fun onBackPressed() {
        viewModel.back()
    }

    companion object {

        /**
         * Holds the serializable cloud option that getCloudItem reads back.
         */
        private const val CLOUD_TYPE_KEY = "CLOUD_TYPE_KEY"

        /**
         * Request codes passed to startActivityWithListeners; activityResultListeners uses them as
         * keys to find the launcher that handles the result.
         */
        private const val REQUEST_AUTH = 100
        private const val REQUEST_LOGOUT = 101
        private const val REQUEST_LOCAL_EXPLORER = 102

        /**
         * Action and extra keys of the result intent built in returnUploadedFile.
         */
        private const val ACTION_FILE_UPLOAD = "action_file_upload"
        private const val EXTRA_URL_TO_UPLOAD = "url_to_upload"
        private const val EXTRA_UPLOAD_TYPE = "uploadType"
        private const val EXTRA_FOLDER_ID = "folderId"

        fun newIntent(context: Context, cloudItem: CloudItems): Intent =
            Intent(context, ImportFromCloudActivityNewDesign::class.java).apply { putExtra(CLOUD_TYPE_KEY, cloudItem) }
    }

    private val authLauncher: ActivityResultLauncher<Intent> = registerActivityForResult(this) {
        handleAuthResult(it)
    }

    private val logoutLauncher: ActivityResultLauncher<Intent> = registerActivityForResult(this) {
        finishOnLogout(it)
    }

    private val localExplorerLauncher: ActivityResultLauncher<Intent> = registerActivityForResult(this) {
        handleLocalExplorerResult(it)
    }

    /**
     * This map is declared after the three launchers on purpose: property initializers run in
     * order, so moving it higher would fill it with launchers that are not yet set.
     */
    private val activityResultListeners: Map<Int, ActivityResultLauncher<Intent>> = mapOf(
        REQUEST_AUTH to authLauncher,
        REQUEST_LOGOUT to logoutLauncher,
        REQUEST_LOCAL_EXPLORER to localExplorerLauncher
    )

    /**
     * A cancelled or empty result closes the screen. Otherwise, an error from the connector goes
     * to onAuthFailure and its absence goes to onAuthComplete. For example, RESULT_OK with data
     * that carries no error resumes browsing through onAuthComplete.
     */
    private fun handleAuthResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_CANCELED || result.data == null) {
            finish()
        } else {
            val error = CloudsConnectorActivity.getError(result.data)
            if (error != null) {
                viewModel.onAuthFailure(error)
            } else {
                viewModel.onAuthComplete()
            }
        }
    }

    private fun getCloudItem(): CloudItems = intent.getSerializableExtra(CLOUD_TYPE_KEY) as CloudItems

    /**
     * Any logout result, including a cancelled one, closes the screen.
     */
    private fun finishOnLogout(result: ActivityResult) {
        finish()
    }

    /**
     * Only RESULT_OK reaches the view model. The cast holds because startCloudAuth uses this
     * request code only when the view model is a LocalExplorerViewModelNewDesign.
     */
    private fun handleLocalExplorerResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            (viewModel as LocalExplorerViewModelNewDesign).activityResult(this, result.data)
        } else {
            finish()
        }
    }

    private fun setTitleFromName(subtitle: String?) {
        // A null name, for example at the root, falls back to the cloud option's subtitle.
        binding.toolbar.title = subtitle ?: getString(getCloudItem().subtitleRes)
    }

    private fun onFinishRequested(data: Any?) {
        finish()
    }

    /**
     * For the local explorer, the passed request code is ignored and the view model supplies its
     * own intent. For clouds, the code is passed as the connector type.
     */
    private fun startCloudAuth(requestCode: Int) {
        var intent: Intent
        var requestId: Int
        if (viewModel is LocalExplorerViewModelNewDesign) {
            intent = (viewModel as LocalExplorerViewModelNewDesign).intent
            requestId = REQUEST_LOCAL_EXPLORER
        } else {
            intent = CloudsConnectorActivity.intentWithType(this, requestCode)
            requestId = REQUEST_AUTH
        }
        startActivityWithListeners(this, intent, requestId)
    }

    /**
     * The value from the view model is passed on as the type for the connector's logout intent.
     */
    private fun startCloudLogout(data: Int) {
        val intent = CloudsConnectorActivity.getLogoutIntent(this, data)
        startActivityWithListeners(this, intent, REQUEST_LOGOUT)
    }

    /**
     * The toolbar arrow shares the back button's path, so both go to viewModel.back.
     */
    private fun onNavigationClick(view: View?) {
        onBackPressed()
    }

    private fun onLogoutClick(view: View?) {
        viewModel.cloudLogout()
    }

    private fun onUploadClick(view: View?) {
        viewModel.exportFile()
    }

    /**
     * Only the root of one of the four named clouds gets its own picture. For example, an empty
     * Dropbox root shows placeholder_empty_dropbox, while an empty Dropbox subfolder shows the
     * default image.
     */
    private fun getPlaceholderImageRes(): Int {
        if (viewModel.isRoot) {
            return when (getCloudItem()) {
                CloudItems.OneDrive -> R.drawable.placeholder_empty_onedrive
                CloudItems.Dropbox -> R.drawable.placeholder_empty_dropbox
                CloudItems.GoogleDrive -> R.drawable.placeholder_empty_googledrive
                CloudItems.Box -> R.drawable.placeholder_empty_box
                else -> R.drawable.placeholder_empty_default
            }
        } else {
            return R.drawable.placeholder_empty_default
        }
    }

    private fun getPlaceholderTitleRes(): Int {
        return if (viewModel.isRoot) {
            R.string.cloud_is_empty_title_new_design
        } else {
            R.string.cloud_folder_is_empty_title_new_design
        }
    }

    /**
     * Folders are opened at once, while a file is only stored as the selection; nothing is
     * returned until the upload button calls exportFile.
     */
    private fun cloudItemClick(cloudItem: DriveItem2) {
        if (cloudItem.isDir) {
            viewModel.forward(cloudItem)
        } else {
            viewModel.selectedCloudFile = cloudItem
        }
    }

    /**
     * The url may be null and is passed on unchanged. The upload type and folder id are read from
     * the view model at this moment, then the result is set before finish so the caller receives
     * it.
     */
    private fun returnUploadedFile(url: String?) {
        val returnIntent = Intent()
        returnIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        returnIntent.action = ACTION_FILE_UPLOAD
        returnIntent.putExtra(EXTRA_URL_TO_UPLOAD, url)
        returnIntent.putExtra(EXTRA_UPLOAD_TYPE, viewModel.uploadType)
        returnIntent.putExtra(EXTRA_FOLDER_ID, viewModel.cloudFolderId)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun updateFilesShimmer(items: List<DocsAdapterType>) {
        // The first value of the pair is always false here, while the items are passed through
        // unchanged.
        binding.filesList.setShimmer(Pair(false, items))
    }

    /**
     * Null and empty lists are treated alike. The placeholder picture and title are chosen at this
     * moment from isRoot, so they follow the folder that is shown now.
     */
    private fun updateFilesState(items: List<Any>?) {
        if (items.isNullOrEmpty()) {
            binding.placeholderContainer.visibility = View.VISIBLE
            binding.mainContainer.visibility = View.GONE
            binding.placeholderImage.setImageResource(getPlaceholderImageRes())
            binding.placeholderTitle.setText(getPlaceholderTitleRes())
        } else {
            binding.placeholderContainer.visibility = View.GONE
            binding.mainContainer.visibility = View.VISIBLE
            binding.filesList.setData(items)
        }
    }
}
