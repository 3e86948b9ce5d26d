/*
 * Turns an AddNewItem choice into a side effect: a dialog posted to showDialog, an intent with a
 * request code posted to openActivity, an error event, or an activity started directly. Results
 * come back through onActivityResult, onBottomDialogResult, onBottomMenuItemClicked and
 * onClickPositive. Each of these matches the numeric code that the launching method set, then
 * forwards the data to the actions view model or controller the caller passes in. Each handler
 * returns true only for codes it consumed, so the caller can try other handlers when it gets
 * false. galleryIntent, cameraIntent and saveAndGetPath are not declared in this class.
 */
package com.ixvizo.add_new

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import app.bottommenu.BottomMenuDialog
import app.bottommenu.MenuItem2
import app.bottommenu.CloudMenuItem
import dialogs.AddNewModel
import com.ixvizo.LiveDataEvent as Event
import com.DrataVoApplication
import com.ixvizo.add_new.library_search.LibrarySearchActivityNewDesign
import com.ixvizo.add_new.popular_forms.PopularFormsActivityNewDesign
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.base.PhotoCaptureViewModelBaseNewDesign
import com.ixvizo.base.ScreenViewModel
import com.ixvizo.file_storage.SaveAsController
import com.ixvizo.my_docs.FoldersActionsViewModelNewDesign
import com.ixvizo.my_docs.ProjectsActionsViewModelNewDesign
import com.ixvizo.smart_folder.SmartFolderActivityNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.IntentUtils
import com.dratavo.mydocs.activity.SaveToCloudActivity
import com.dratavo.mydocs.activity.ScanToFillBannerActivity
import com.dratavo.mydocs.data.Folder

class AddNewViewModelNewDesign(
    private val model: AddNewModel,
    bundle: Bundle?,
    state: SavedStateHandle
) : PhotoCaptureViewModelBaseNewDesign<Any>(bundle, state) {

    companion object {
        /**
         * Builds the factory with an AddNewModel over the app component's API helper.
         * ViewModelProvider returns the instance already held in the given store if there is one,
         * so the new model is used only when the view model is first created.
         */
        fun create(
            store: ViewModelStore,
            owner: SavedStateRegistryOwner,
            bundle: Bundle?
        ): AddNewViewModelNewDesign {
            val apiRepository = DrataVoApplication.appComponent.apiHelper
            val factory = DefaultViewModelFactory(
                AddNewModel(apiRepository),
                owner,
                bundle
            )
            return ViewModelProvider(store, factory).get(AddNewViewModelNewDesign::class.java)
        }

        /**
         * Carries the parent folder id inside the folder-name dialog's bundle. This lets it come
         * back with result code 404 to onBottomDialogResult, which reads it from there.
         */
        const val CURRENT_FOLDER_ID_KEY = "CURRENT_FOLDER_ID_KEY"
    }

    /**
     * Each cloud option's id is stored on its menu item. The dialog id 125 is the value
     * onBottomMenuItemClicked matches to send the user's pick on to importFromCloud.
     */
    fun uploadDocument() {
        val items = SaveToCloudActivity.CloudOption.getCloudOptions(false).map { cloudOption ->
            CloudMenuItem(
                context.getString(cloudOption.titleRes),
                cloudOption.largeIconRes,
                cloudOption.id
            )
        }

        val dialog = BottomMenuDialog.Builder()
            .setTitle(context.getString(R.string.upload_from))
            .setItems(items)
            .setDialogId(125)
            .build()
        showDialog.value = dialog
    }

    /**
     * Request code 126 is matched in onActivityResult, which reads the chosen form id from the
     * result intent.
     */
    fun addFromPopularForms() {
        val intent = PopularFormsActivityNewDesign.Companion.createIntent(context)
        openActivity.value = ScreenViewModel.RequestCodeIntent(
            126,
            intent
        )
    }

    /**
     * Request code 127 is matched in onActivityResult. There the result may carry either a form id
     * or a library link.
     */
    fun searchInPdfLibrary() {
        val intent = LibrarySearchActivityNewDesign.getIntent(context)
        openActivity.value = ScreenViewModel.RequestCodeIntent(
            127,
            intent
        )
    }

    /**
     * The dialog id set here comes back as result code 401 to onBottomDialogResult, together with
     * the entered URL.
     */
    fun getFromUrl() {
        showDialog.value = DialogAddProjectFromURL.newInstance(401)
    }

    fun getFromEmail() {
        showDialog.value = DialogAddProjectFromEmail.newInstance(402)
    }

    /**
     * Result code 403 in onBottomDialogResult reads the EMAIL and MESSAGE values this dialog
     * returns.
     */
    fun requestDocument() {
        showDialog.value = DialogAddProjectRequestDocument.newInstance(403)
    }

    /**
     * Starts activities directly instead of going through openActivity, so no result returns to
     * onActivityResult. When the scanning app is missing, it opens the store page through the
     * market scheme. If no activity can handle that scheme, it falls back to the web store page.
     */
    fun scanDocument(activity: ActivityBaseNewDesign<*>) {
        if (ScanToFillBannerActivity.isScanToFillInstalled()) {
            activity.startActivity(
                activity.getPackageManager().getLaunchIntentForPackage("com.dratavo.scantofill")!!
            )
        } else {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.dratavo.scantofill")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dratavo.scantofill")
                    )
                )
            }
        }
    }

    /**
     * Request code 1490 is matched in onActivityResult. There the picked content URI in data.data
     * is saved and then uploaded.
     */
    fun getFromPhotos(activity: ActivityBaseNewDesign<*>) {
        openActivity.value = ScreenViewModel.RequestCodeIntent(
            1490,
            galleryIntent
        )
    }

    /**
     * Checks that some installed app can handle the camera intent before posting it. Otherwise it
     * posts an error event and no activity is opened.
     */
    fun captureDocument(activity: ActivityBaseNewDesign<*>) {
        if (IntentUtils.canHandleIntent(activity, cameraIntent)) {
            openActivity.value = ScreenViewModel.RequestCodeIntent(
                1778,
                cameraIntent
            )
        } else {
            errorMessage.value = Event(activity.getString(R.string.error_havent_camera_app))
        }
    }

    fun createFolder(parentFolderId: Long) {
        // Asks the model for a suggested name inside the parent folder, passing the localized
        // default name. On success it shows a text-input dialog with id 404, prefilled with that
        // name. Errors go to processError and no dialog appears.
        model.requestFolderName(parentFolderId, getString(R.string.create_folder_default_name))
            .subscribe(
                { result ->
                    showDialog.value = DialogEnterValue.newInstance(
                        404,
                        getString(R.string.add_new_create_folder),
                        getString(R.string.create_folder_title),
                        result.folderName,
                        getString(R.string.create_folder_action),
                        Bundle().apply {
                            putLong(CURRENT_FOLDER_ID_KEY, parentFolderId)
                        }
                    )
                },
                { error -> processError(error) }
            )
    }

    fun createSmartFolder() {
        openActivity.value = ScreenViewModel.RequestCodeIntent(
            133,
            SmartFolderActivityNewDesign.intent(context)
        )
    }

    /**
     * Handles only dialog id 117, which opens this app's system settings screen. Any other id
     * returns false.
     */
    fun onClickPositive(activity: FragmentActivity, data: Any?, dialogId: Int): Boolean {
        return when (dialogId) {
            117 -> {
                activity.startActivity(AppUtils.createAppSettingsIntent(activity.getPackageName()))
                true
            }
            else -> false
        }
    }

    /**
     * Returns true for 401, 403 and 404. Code 406 starts copyTemplate but still returns false, and
     * unknown codes return false.
     */
    fun onBottomDialogResult(
        projectsActionsViewModel: ProjectsActionsViewModelNewDesign,
        data: Bundle,
        resultCode: Int,
        folderActionsViewModel: FoldersActionsViewModelNewDesign? = null
    ): Boolean {
        return when (resultCode) {
            401 -> {
                // A missing URL becomes an empty string instead of null; the documents folder is
                // also processItem's default.
                projectsActionsViewModel.addProjectUrl(data.getString("URL") ?: "", Folder.MY_BOX_FOLDER_ID)
                true
            }
            403 -> {
                projectsActionsViewModel.sendRequestEmail(
                    data.getString("EMAIL") ?: "",
                    data.getString("MESSAGE") ?: ""
                )
                true
            }
            // If folderActionsViewModel is null, no folder is created, but the branch still
            // returns true. A missing parent id reads as 0, since Bundle.getLong defaults to that.
            404 -> {
                folderActionsViewModel?.createFolder(
                    data.getString("INPUT_VALUE_KEY"),
                    data.getLong(CURRENT_FOLDER_ID_KEY)
                )
                true
            }
            406 -> {
                projectsActionsViewModel.copyTemplate(
                    data.getString("PROJECT_ID_KEY") ?: "",
                    data.getString("INPUT_VALUE_KEY") ?: ""
                )
                false
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only dialog id 125 is handled. The item is cast to CloudMenuItem because uploadDocument
     * builds that dialog only from CloudMenuItem entries.
     */
    fun onBottomMenuItemClicked(
        saveAsController: SaveAsController,
        item: MenuItem2,
        bundle: Bundle?,
        dialogId: Int,
        resultCode: Int
    ): Boolean {
        when (dialogId) {
            125 -> {
                saveAsController.importFromCloud(
                    SaveToCloudActivity.CloudOption.findById((item as CloudMenuItem).id),
                    resultCode
                )
                return true
            }
        }
        return false
    }

    /**
     * parentFolderId is used only by CREATE_FOLDER, and activity only by the scan, gallery and
     * camera actions.
     */
    fun processItem(item: AddNewItem, activity: ActivityBaseNewDesign<*>, parentFolderId: Long = Folder.MY_BOX_FOLDER_ID) {
        when (item) {
            AddNewItem.UPLOAD_DOCUMENT -> uploadDocument()
            AddNewItem.POPULAR_FORMS -> addFromPopularForms()
            AddNewItem.SEARCH_IN_PDF_LIBRARY -> searchInPdfLibrary()
            AddNewItem.GET_FROM_URL -> getFromUrl()
            AddNewItem.GET_FROM_EMAIL -> getFromEmail()
            AddNewItem.REQUEST_DOCUMENT -> requestDocument()
            AddNewItem.SCAN_DOCUMENT -> scanDocument(activity)
            AddNewItem.GET_FROM_PHOTOS -> getFromPhotos(activity)
            AddNewItem.CAPTURE_DOCUMENT -> captureDocument(activity)
            AddNewItem.CREATE_FOLDER -> createFolder(parentFolderId)
            AddNewItem.CREATE_SMART_FOLDER -> createSmartFolder()
        }
    }

    fun onActivityResult(
        projectsActionsViewModel: ProjectsActionsViewModelNewDesign,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Every branch requires RESULT_OK. All branches except the camera one also need a non-null
        // result intent, so a cancelled or empty result falls through to false.
        if (requestCode == 102 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            val importUrl = data.getStringExtra("url_to_upload")
            val uploadType = data.getStringExtra("uploadType")
            // folderId defaults to 0 when the extra is absent.
            val folderId = data.getLongExtra("folderId", 0)

            projectsActionsViewModel.uploadAndOpenFile(importUrl, uploadType!!, folderId)
            return true
        } else if (requestCode == 126 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            val popularFormId = data.getStringExtra("POPULAR_FORM_ID_KEY")
            projectsActionsViewModel.initFormProject(popularFormId)
            return true
        } else if (requestCode == 127 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            val popularFormId = data.getStringExtra("LIBRARY_FORM_ID_KEY")
            val libraryLink = data.getStringExtra("LIBRARY_LINK_KEY")
            // A form id takes priority over a link. For example, a result carrying both opens the
            // form. A link is used only when it is non-empty, and the branch returns true even
            // when neither value is present.
            if (popularFormId != null) {
                projectsActionsViewModel.initFormProject(popularFormId)
            } else if (!libraryLink.isNullOrEmpty()) {
                projectsActionsViewModel.addProjectUrl(libraryLink, Folder.MY_BOX_FOLDER_ID)
            }

            return true
        } else if (requestCode == 1778 && resultCode == Activity.RESULT_OK) {
            // The camera branch does not need a result intent. saveAndGetPath() is called without
            // a URI, while the gallery branch below passes data.data.
            projectsActionsViewModel.uploadAndOpenFile(saveAndGetPath().getPath(), "", Folder.MY_BOX_FOLDER_ID)
            return true
        } else if (requestCode == 1490
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            projectsActionsViewModel.uploadAndOpenFile(
                saveAndGetPath(data.data)
                    .getPath(), "", Folder.MY_BOX_FOLDER_ID
            )
            return true
        }
        return false
    }

}
