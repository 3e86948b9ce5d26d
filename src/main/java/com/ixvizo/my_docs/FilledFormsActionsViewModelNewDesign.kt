/*
 * Runs the bottom-menu actions for one or more selected filled forms: download, save to the box,
 * export, save to cloud, info, delete, track document and certificate. Each public onAction
 * overload first stores the selected list as JSON and the project name in the SavedStateHandle,
 * then looks up the action key in actionsMap. The handler it finds reads the stored list back and
 * starts an Rx request or posts an intent, dialog or message through the base class's LiveData.
 * Server results come back through SingleLiveEvents and the shared processError. The stored list
 * also survives through onSaveInstanceState and onCreate.
 */
package com.ixvizo.my_docs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import app.api.UnauthorizedException
import app.bottommenu.ActionMenuItem
import app.bottommenu.MenuItem2 as MenuItem
import app.common.DialogFactory
import app.ui3.SingleLiveEvent
import com.DrataVoApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.base.ScreenViewModel
import com.ixvizo.permission.CheckPermissionViewModel
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.mydocs.activity.InboxInfoActivity
import com.dratavo.mydocs.activity.SaveToCloudActivity
import com.dratavo.mydocs.activity.TrackDocumentActivity
import com.dratavo.mydocs.data.FilledFormsProjectOptionsRequestBody
import com.dratavo.mydocs.data.FilledFormsResponse
import com.dratavo.mydocs.data.PermissionResponse
import errors.PermissionException
import io.reactivex.Single
import id.SortOrders
import com.ixvizo.LiveDataEvent as Event
import java.net.ConnectException
import java.net.UnknownHostException

class FilledFormsActionsViewModelNewDesign(
    args: Bundle?,
    state: SavedStateHandle
) : CheckPermissionViewModel(args, state) {

    /**
     * One Gson instance, used both to write the selected list into saved state and to read it
     * back.
     */
    private val gson = Gson()

    /**
     * Maps an action string from the menu to its handler. A key not present here makes onAction
     * post a "implemented later" error instead of failing.
     */
    private val actionsMap = mutableMapOf<String, ActionHandler>()

    /**
     * Posted with true after deleteFilledForms succeeds, so the observer can reload the list.
     */
    private val updateFilledForms = SingleLiveEvent<Any>()

    private val updateStructure = SingleLiveEvent<Any>()

    /**
     * Posted with true after delete, download or save-to-box succeeds, so the screen can leave
     * multi-select mode.
     */
    private val disableMultiselect = SingleLiveEvent<Any>()

    private val verifyFragment = SingleLiveEvent<Fragment>()

    init {
        // The keys must equal the action strings carried by ActionMenuItem. Every handler assumes
        // that a list was stored before dispatch, and `!!` throws if it was not. Both public
        // onAction overloads store one first.
        actionsMap["FILLED_FORMS_DOWNLOAD_KEY"] = object : ActionHandler {
            override fun perform(items: List<FilledFormsResponse.Data.DataInner>?) {
                onDownloadClick(items!!)
            }
        }
        actionsMap["FILLED_FORMS_SAVE_TO_MY_BOX_KEY"] = object : ActionHandler {
            override fun perform(items: List<FilledFormsResponse.Data.DataInner>?) {
                onSaveToMyBoxClick(items!!)
            }
        }
        actionsMap["FILLED_FORMS_EXPORT_KEY"] = object : ActionHandler {
            override fun perform(items: List<FilledFormsResponse.Data.DataInner>?) {
                onExportClick(items!!)
            }
        }
        actionsMap["FILLED_FORMS_SEND_TO_CLOD_KEY"] = object : ActionHandler {
            override fun perform(items: List<FilledFormsResponse.Data.DataInner>?) {
                onSaveToCloudClick(items!!)
            }
        }
        actionsMap["FILLED_FORMS_INFO_KEY"] = object : ActionHandler {
            override fun perform(items: List<FilledFormsResponse.Data.DataInner>?) {
                onInfoClicked(items!!)
            }
        }
        actionsMap["FILLED_FORMS_DELETE_KEY"] = object : ActionHandler {
            override fun perform(items: List<FilledFormsResponse.Data.DataInner>?) {
                onDeleteClicked(items!!)
            }
        }
        actionsMap["FILLED_TRACK_DOCUMENT_KEY"] = object : ActionHandler {
            override fun perform(items: List<FilledFormsResponse.Data.DataInner>?) {
                onTrackDocumentClick(items!!)
            }
        }
        actionsMap["FILLED_FORMS_CERTIFICATE_KEY"] = object : ActionHandler {
            override fun perform(items: List<FilledFormsResponse.Data.DataInner>?) {
                onCertificateClick(items!!)
            }
        }
    }

    /**
     * Joins the project name, the first form's email and its id with underscores. For example,
     * project "Survey" and id 42 give "Survey_<email>_42". Download and export use this as the
     * file name.
     */
    private fun buildFilledFormsFileName(inner: FilledFormsResponse.Data.DataInner, projectName: String): String {
        return StringBuilder(projectName)
            .append("_")
            .append(inner.email)
            .append("_")
            .append(inner.id)
            .toString()
    }

    /**
     * Returns null when neither source holds JSON, because Gson returns null for null input. It
     * also returns null when no list was ever stored or restored.
     */
    private fun getFilledForms(): List<FilledFormsResponse.Data.DataInner>? {
        val type = FilledFormsDataInnerListTypeTokenOne().type
        // Falls back to the initial arguments when nothing has been saved in the state yet
        val json = state.get<String>(TAG_FILLED_FORMS) ?: stateHandle?.getString(TAG_FILLED_FORMS)
        return gson.fromJson(json, type)
    }

    /**
     * Gives the ids as strings in list order, one slot per item. For example, items with ids 7 and
     * 12 give ["7", "12"]. The result is spread into the vararg id parameters of the data manager
     * calls.
     */
    private fun getIds(list: List<FilledFormsResponse.Data.DataInner>): Array<String?> {
        val ids = arrayOfNulls<String>(list.size)

        Array(list.size) {
            ids[it] = list[it].id.toString()
        }

        return ids
    }

    private fun getProjectName(): String? {
        return state.get<String>(KEY_PROJECT_NAME) ?: stateHandle?.getString(KEY_PROJECT_NAME)
    }

    /**
     * Shared dispatch for both public overloads. It runs only after the list and project name are
     * in saved state, because the handler reads the list through getFilledForms rather than
     * receiving it directly.
     */
    private fun onAction(action: String) {

        val handler: ActionHandler? = actionsMap[action]
        if(handler != null) {
            handler.perform(getFilledForms())
        } else {
            errorMessage.postValue(
                Event(R.string.form_action_fragment_implemented_later)
            )
        }
    }

    /**
     * Stores the list as a JSON string, not as objects, so the same key can be filled from a
     * Bundle string in onCreate.
     */
    private fun setFilledForms(list: List<FilledFormsResponse.Data.DataInner>) {
        state[TAG_FILLED_FORMS] = gson.toJson(list)
    }

    private fun setProjectName(projectName: String?) {
        state[KEY_PROJECT_NAME] = projectName
    }

    /**
     * onDeleteClicked passes DELETE_DIALOG_ID (976) to the dialog factory, so a click from that
     * dialog runs the request. The return value tells the caller whether this view model consumed
     * the click. Any other id returns false.
     */
    fun catchDialogClick(i: Int): Boolean {
        return if(i == DELETE_DIALOG_ID) {
            deleteFilledForms()
            true
        } else {
            false
        }
    }

    /**
     * Runs only after the delete dialog is confirmed. It needs a non-empty stored list, because
     * the project id and the sort order both come from the first item. The sort field loaded for
     * that project is passed along with all the ids to loadFormsWithIds.
     */
    fun deleteFilledForms() {

        val sortOrder = SortOrders.loadSortOrder(getFilledForms()!![0].parent_project_id)

        compositeDisposable.add(
            appDataManager.loadFormsWithIds(
                getFilledForms()!![0].parent_project_id, getIds(getFilledForms()!!), sortOrder.field
            ).doOnSubscribe {
                // The loader is shown on subscribe and hidden in doFinally, so it is cleared on
                // success, on error and on disposal.
                showLoader()
            }.doFinally {
                hideLoader()
            }.subscribe(
                {
                    updateFilledForms.postValue(true)
                    successMessage.postValue(Event(R.string.success))
                    disableMultiselect.postValue(true)
                },
                {
                    processError(it)
                }
            )
        )
    }

    fun getDisableMultiselect(): SingleLiveEvent<Any> {
        return disableMultiselect
    }

    fun getUpdateFilledForms(): SingleLiveEvent<Any> {
        return updateFilledForms
    }

    fun getUpdateStructure(): SingleLiveEvent<Any> {
        return updateStructure
    }

    fun getVerifyFragment(): SingleLiveEvent<Fragment> {
        return verifyFragment
    }

    /**
     * The entry point from the menu. The Bundle must hold the list as JSON under
     * "FILLED_FORM_JSON", and the parent project name under "PARENT_PROJECT_NAME". The item must
     * be an ActionMenuItem, or the cast throws ClassCastException.
     */
    fun onAction(args: Bundle, item: MenuItem) {
        val jsonForms = args.getString("FILLED_FORM_JSON")
        val type = FilledFormsDataInnerListTypeTokenTwo().type
        setFilledForms(gson.fromJson(jsonForms, type))
        setProjectName(args.getString("PARENT_PROJECT_NAME"))
        val actionMenuItem = item as ActionMenuItem
        onAction(actionMenuItem.action)
    }

    /**
     * The direct entry point, for when the caller already holds the parsed list.
     */
    fun onAction(items: List<FilledFormsResponse.Data.DataInner>, action: String, projectName: String) {
        setFilledForms(items)
        setProjectName(projectName)
        onAction(action)
    }

    /**
     * Chains three requests: project options for the first form's project and id give a
     * document_id, the track document for that id gives a certificate, and the certificate is
     * passed to verifyFile. Success is posted only after verifyFile completes. Unlike the other
     * network actions, no loader is shown.
     */
    fun onCertificateClick(filledForms: List<FilledFormsResponse.Data.DataInner>) {

        compositeDisposable.add(
            appDataManager.getProjectOptions(
                filledForms[0].parent_project_id,
                FilledFormsProjectOptionsRequestBody.createProjectDocIDBody(filledForms[0].id)
            ).flatMap {
                appDataManager.getTrackDocument(it.data.document_id)
            }.flatMapSingle {
                appDataManager.verifyFile(it.data.certificate)
            }.subscribe(
                {
                    successMessage.postValue(Event(R.string.device_upload_succesfull))
                },
                ::processError
            )
        )
    }

    /**
     * Restores the stored list only when the saved Bundle holds JSON under TAG_FILLED_FORMS. On a
     * fresh start, nothing is written, and the list comes from onAction instead.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log(
            "onCreate() BUNDLE : $savedInstanceState time : " + System.currentTimeMillis()
        )

        val jsonFilledForms = savedInstanceState?.getString(TAG_FILLED_FORMS)

        if (jsonFilledForms == null) {
            return
        }

        val type = FilledFormsDataInnerListTypeTokenThree().type
        setFilledForms(Gson().fromJson(jsonFilledForms, type))
    }

    /**
     * Only shows the confirmation dialog. The request itself runs later, through catchDialogClick.
     */
    fun onDeleteClicked(filledForms: List<FilledFormsResponse.Data.DataInner>) {
        showDialog.postValue(
            DialogFactory.createDeleteSelectedDialogWithType(
                ArrayList(filledForms),
                DrataVoApplication.getAppContext(), DELETE_DIALOG_ID
            )
        )
    }

    /**
     * First checks the L2F3_MYFORMS_EMBED permission for the first form's project. A denied result
     * becomes a PermissionException error, so it reaches processError like a network failure. A
     * stored project name is required, because getProjectName is forced with `!!`.
     */
    fun onDownloadClick(filledForms: List<FilledFormsResponse.Data.DataInner>) {

        compositeDisposable.add(
            getCheckPermissionObservable(
                PERMISSION_L2F3_MYFORMS_EMBED,
                filledForms[0].parent_project_id.toString()
            ).flatMapSingle {
                if(it.isAllowed()) {
                    appDataManager.verifyFileDownloads(
                        filledForms[0].parent_project_id.toString(),
                        buildFilledFormsFileName(filledForms[0], getProjectName()!!),
                        *getIds(filledForms)
                    )
                } else {
                    Single.error(PermissionException(it))
                }
            }.doOnSubscribe {
                showLoader()
            }.doFinally {
                hideLoader()
            }.subscribe({
                // The request emits a Boolean. Only true leaves multi-select and posts the success
                // string.
                if(it) {
                    disableMultiselect.postValue(true)
                    successMessage.postValue(Event(R.string.device_upload_succesfull))
                } else {
                    successMessage.postValue(Event("not OK"))
                }
            }, {
                // Errors go through the shared handling, including those without a message.
                processError(it)
            })
        )
    }

    /**
     * Uses the same permission gate and file name as download, but calls verifyFileFromCache, and
     * it leaves multi-select unchanged on success.
     */
    fun onExportClick(filledForms: List<FilledFormsResponse.Data.DataInner>) {

        compositeDisposable.add(
            getCheckPermissionObservable(
                PERMISSION_L2F3_MYFORMS_EMBED,
                filledForms[0].parent_project_id.toString()
            ).doOnSubscribe {
                showLoader()
            }.doFinally {
                hideLoader()
            }.flatMapSingle {
                if(it.isAllowed()) {
                    appDataManager.verifyFileFromCache(
                        filledForms[0].parent_project_id.toString(),
                        buildFilledFormsFileName(filledForms[0], getProjectName()!!),
                        *getIds(filledForms)
                    )
                } else {
                    Single.error(PermissionException(it))
                }
            }.subscribe(
                {
                    successMessage.postValue(Event(R.string.device_upload_succesfull))
                },
                {
                    processError(it)
                }
            )
        )
    }

    /**
     * Only the first selected form is sent to the info screen, as JSON, with request code 133.
     */
    fun onInfoClicked(filledForms: List<FilledFormsResponse.Data.DataInner>) {
        val intent = AppUtils.createActivityIntent(context, InboxInfoActivity::class.java)
        intent.putExtra("PROJECT_DATA_INNER", Gson().toJson(filledForms[0]))
        intent.putExtra("PROJECT_NAME_KEY", getProjectName())
        openActivity.postValue(
            ScreenViewModel.RequestCodeIntent(133, intent)
        )
    }

    /**
     * Writes the list under TAG_FILLED_FORMS, the same key onCreate reads, so a recreated screen
     * gets the selection back. It writes nothing when no list is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if(getFilledForms() == null) {
            return
        }
        outState.putString(TAG_FILLED_FORMS, Gson().toJson(getFilledForms()))
    }

    /**
     * Builds the id array in the same way as getIds, then opens the cloud screen with request code
     * 134. The project id and label come from the first form.
     */
    fun onSaveToCloudClick(filledForms: List<FilledFormsResponse.Data.DataInner>) {

        val projectId = filledForms[0].parent_project_id.toString()
        val ids = arrayOfNulls<String>(filledForms.size)

        Array(filledForms.size) {
            ids[it] = filledForms[it].id.toString()
        }

        openActivity.postValue(ScreenViewModel.RequestCodeIntent(
            134,
            SaveToCloudActivity.createIntentWithFormIds(
                context, projectId,
                filledForms[0].getLabelName(), ids
            )
        ))
    }

    /**
     * Sends all selected ids for the first form's project to requestFormsAction. On success, it
     * leaves multi-select and posts the plain "OK" text.
     */
    fun onSaveToMyBoxClick(filledForms: List<FilledFormsResponse.Data.DataInner>) {

        compositeDisposable.add(
            appDataManager.requestFormsAction(
                filledForms[0].parent_project_id.toString(),
                *getIds(filledForms)
            ).doOnSubscribe {
                showLoader()
            }.doFinally {
                hideLoader()
            }.subscribe(
                {
                    disableMultiselect.postValue(true)
                    successMessage.postValue(Event("OK"))
                },
                {
                    processError(it)
                }
            )
        )
    }

    /**
     * Opens tracking for the first selected form only.
     */
    fun onTrackDocumentClick(filledForms: List<FilledFormsResponse.Data.DataInner>) {
        openActivity.postValue(
            TrackDocumentActivity.createIntent(
                context, filledForms[0].parent_project_id, filledForms[0].id
            )
        )
    }

    /**
     * After dispose(), a CompositeDisposable disposes anything added to it at once. So once an
     * UnauthorizedException arrives, no later request from this view model runs. Connection and
     * unknown-host failures get one shared socket message. Every other error goes to the base
     * handler.
     */
    override fun processError(throwable: Throwable?) {
        if(throwable is UnauthorizedException) {
            compositeDisposable.dispose()
            hideLoader()
            userUnauthorized.postValue(true)
        } else if(throwable is ConnectException || throwable is UnknownHostException) {
            onErrorHandle(getString(R.string.socket_connection_error))
        } else {
            super.processError(throwable)
        }
    }

    /**
     * Only the message is used: it is shown through onErrorHandle when non-null, and a null
     * message shows nothing.
     */
    private fun permissionError(module: String?, submodule: String? = null, message: String? = null) {
        message?.let { onErrorHandle(it) }
    }

    /**
     * A response with a non-empty location is treated as a plain permission error with its
     * message. An empty location falls through to the no-permission dialog logic.
     */
    private fun showAccessDeniedDialog(module: String?, item: PermissionResponse) {
        if (item.location.isNotEmpty()) {
            permissionError(module, null, item.message)
        } else {
            showNoPermissionDialog(item.message)
        }
    }

    private fun showActionResult(isSuccess: Boolean, message: String?) {
        return if (isSuccess) {
            successMessage.postValue(Event(message))

        } else {
            onErrorHandle(message)
        }
    }

    /**
     * A null or empty message, or one equal to the social-login error string, shows the
     * contact-support dialog instead of the message text.
     */
    private fun showNoPermissionDialog(message: String?) {
        if (message == null || message.isEmpty() || message == getString(R.string.social_login_error)) {
            showContactSupportDialog()
        } else {
            onErrorHandle(message)
        }
    }

    /**
     * Logged as an item selection, with event "add_new" and the document type as its value.
     */
    fun trackAddNewEvent(docType: String?) {
        trackEvent("add_new", docType)
    }

    fun trackEvent(event: String?) {
        gaManager.logItemView(event)
    }

    fun trackEvent(event: String?, value: String?) {
        gaManager.logItemSelection(event, value)
    }

    /**
     * Logs a category event named "save_as", with the value and the document format.
     */
    fun trackSaveAsEvent(value: String?, documentFormat: String?) {
        gaManager.logItemCategory("save_as", value, documentFormat)
    }

    /**
     * The list may be null when nothing is stored. The handlers registered in init force it with
     * `!!` and then read index 0, so they also need at least one item.
     */
    interface ActionHandler {
        fun perform(items: List<FilledFormsResponse.Data.DataInner>?)
    }

    companion object {

        /**
         * Passed as the dialog id when building the delete dialog, and compared in
         * catchDialogClick.
         */
        private const val DELETE_DIALOG_ID = 976

        /**
         * Shared key for the list JSON, in the SavedStateHandle, the argument fallback and the
         * instance-state Bundle.
         */
        const val TAG_FILLED_FORMS: String = "TAG_FILLED_FORMS"
        const val KEY_PROJECT_NAME = "KEY_PROJECT_NAME"
        private const val PERMISSION_L2F3_MYFORMS_EMBED = "L2F3_MYFORMS_EMBED"

        /**
         * ViewModelProvider returns the instance already held in the given store for this class.
         * So args reach the factory only when that store has no instance yet.
         */
        fun create(viewModelStore: ViewModelStore,
                   owner: SavedStateRegistryOwner,
                   args: Bundle?): FilledFormsActionsViewModelNewDesign {

            return ViewModelProvider(
                viewModelStore, DefaultViewModelFactory(
                    null,
                    owner,
                    args)
            ).get(FilledFormsActionsViewModelNewDesign::class.java)
        }
    }

}
