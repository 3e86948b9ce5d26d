/*
 * Runs the document actions offered in the documents list and after the editor, such as fill,
 * view, print, email, fax, save as, share, send to sign, link to fill, delete and export. Each
 * action string is looked up in actionsMap, and its handler usually asks
 * getCheckPermissionObservable whether the action is allowed. When it is, the handler emits an
 * intent, dialog or web page through inherited LiveData fields for the screen to show; when it is
 * not, it sends the user to payment. The selected project and the last action are stored as
 * strings in the SavedStateHandle, so a password unlock or a recreated screen can replay them.
 * Uploads, exports and link requests poll the server with bounded retries, and every failure goes
 * through processError.
 */
package com.ixvizo.my_docs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import app.api.UnauthorizedException
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuDialog
import com.ixvizo.common.TwoActionsDialogNewDesign
import com.DrataVoApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixvizo.auth_flow.AuthOptionsActivityNewDesign
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.base.ScreenViewModel.RequestCodeIntent
import com.ixvizo.base.ScreenViewModel.WebIntent
import com.ixvizo.file_storage.SaveAsController
import com.ixvizo.my_account.fragments.change_login_settings.verify_data.EmailVerifyCodeViewModelNewDesign
import com.ixvizo.permission.CheckPermissionViewModel
import com.ixvizo.project_simple_action.ProjectSimpleActionActivityNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.common_uses.data.entity.AccountSettingsResponse
import com.dratavo.mydocs.activity.ChooseFileFormatActivity
import com.dratavo.mydocs.activity.EmailActivity
import com.dratavo.mydocs.activity.FaxActivity
import com.dratavo.mydocs.activity.PrintActivity
import com.dratavo.mydocs.data.CopyToMyBoxResponse
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.MyDocsSession
import com.dratavo.mydocs.data.PermissionResponse
import com.dratavo.mydocs.data.Project
import com.dratavo.mydocs.data.ProjectInfoResponse
import com.dratavo.mydocs.data.ProjectStatusResponse
import com.dratavo.mydocs.dialog.ActionTracker
import com.dalreza.choice.adapter.model.ChoiceItem
import com.dalreza.dalletro.L2fActivity
import com.dalreza.s2s.activity.creation.S2SActivity
import com.dalreza.s2s.activity.status.S2SStatusActivity
import com.dalreza.share.ShareActivity
import counters.CountersUpdater
import dialog.CustomDialog
import errors.GenericException
import errors.MessageException
import errors.PermissionException
import errors.ServerException
import com.ixvizo.LiveDataEvent as Event
import files.FileUtils
import com.ixvizo.add_new.DialogEnterValue
import holder.PairHolder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.ui3.SingleLiveEvent
import okhttp3.ResponseBody
import app.dialog.password.PasswordProtectedDialog.PasswordResult
import preferences.AppPreferences
import app.mydocs.repository.MyDocsRepository
import app.login.AuthResult
import app.login.RouterContainer
import com.dalreza.s2s.model.S2SModel
import api.model.VersionResponse
import com.dalreza.workflow_auth.data.WorkFlowType
import java.io.File
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Instances come from create, so the factory supplies the bundle and SavedStateHandle. The base
 * class provides the state handles, the repository (appDataManager), the loader calls and the
 * LiveData channels used throughout; this class only decides which of them to drive for each
 * action.
 */
class ProjectsActionsViewModelNewDesign(bundle: Bundle?, state: SavedStateHandle) : CheckPermissionViewModel(bundle, state) {

    companion object {

        /**
         * These status strings are compared with ProjectStatusResponse.status in
         * getProjectStatusWithRetry. COMPLETED ends polling with success, while DELETED and FAILED
         * end it at once with an error.
         */
        private const val PROJECT_STATUS_COMPLETED = "COMPLETED"
        private const val PROJECT_STATUS_DELETED = "DELETED"
        private const val PROJECT_STATUS_FAILED = "FAILED"
        private const val PROJECT_STATUS_UPDATED = "UPDATED"
        /**
         * The three polling loops share these limits. A counter starting at 0 is tested with
         * retryCount++ > 15, so 16 retries of 500 ms are scheduled, about 8 seconds of waiting,
         * and the 17th failure ends the stream.
         */
        const val MAX_RETRY_COUNT = 15
        const val RETRY_DELAY = 500L
        const val NO_REQUEST_CODE = -1

        const val SIGN_NOW_PACKAGE_NAME = "com.signnow.android"

        /**
         * Keys used both in the SavedStateHandle and in the instance-state Bundle, so values
         * written by onSaveInstanceState can be found again by the getters' fallback to
         * stateHandle.
         */
        private const val TAG_PROJECT = "CURRENT_PROJECT"
        private const val BACK_FROM_EDITOR_FOLDER_ID = "BACK_FROM_EDITOR_FOLDER_ID"
        private const val LAST_PROVIDED_ACTION = "LAST_PROVIDED_ACTION"
        /**
         * OLD_S2S_CLONE_STATE is compared with the project's cloneState in
         * checkSendToSignStatusPermission. NEW_S2S_KEY is compared with the editor action list
         * version in checkSendToSignPermission.
         */
        private const val OLD_S2S_CLONE_STATE = "3"
        private const val NEW_S2S_KEY = "s2o"
        private const val NEW_S2S_CLONE_STATE = "10"

        /**
         * 25 * 1024 * 1024 = 26,214,400 bytes. uploadAndOpenFile rejects only files strictly
         * longer than this, so a file of exactly that size is uploaded.
         */
        const val FILE_SIZE_LIMIT = 25 * 1024 * 1024

        const val PROJECT_KEY = "PROJECT_KEY"
        const val SELECTED_PAYMENT_PLAN_KEY = "selected_payment_plan"
        const val PERMISSION_KEY = "permissionKey"

        /**
         * ViewModelProvider returns the instance already held in the store for this class if there
         * is one. Only when there is none does DefaultViewModelFactory build a new one from the
         * owner and bundle, so screens sharing a store share this state.
         */
        fun create(store: ViewModelStore, owner: SavedStateRegistryOwner, bundle: Bundle?): ProjectsActionsViewModelNewDesign {
            return ViewModelProvider(
                store,
                DefaultViewModelFactory(null, owner, bundle)
            )[ProjectsActionsViewModelNewDesign::class.java]
        }
    }

    /**
     * Held apart from compositeDisposable so that each initProjectRx call can dispose the previous
     * permission check before starting a new one. This leaves at most one editor-opening request
     * pending.
     */
    private var initProjectSubscription: Disposable? = null
    /**
     * Typed as Any because it receives both true (refresh the current structure) and a folder id
     * (MY_BOX_FOLDER_ID from addToMyForms).
     */
    private val updateStructure = SingleLiveEvent<Any>()
    /**
     * openSaveAsDialog carries (projectId, filename or ""). exportToSignNow carries (JWT token
     * from the repository, projectId).
     */
    private val openSaveAsDialog = SingleLiveEvent<Pair<String, String>>()
    private val exportToSignNow = SingleLiveEvent<Pair<String, String>>()
    private val verifyFragment = SingleLiveEvent<Fragment>()
    /**
     * Receives the stored project id when processPermissionsError meets a GenericException, so the
     * screen can ask for the document password.
     */
    private val unlockProjectEmitterLiveData = MutableLiveData<String>()
    /**
     * Receives Cancelled, Failed or Confirmed from the unlock flow: unlockCanceled,
     * unlockProtectedProject and onUnlock.
     */
    private val protectedDocumentStatus = MutableLiveData<PasswordResult>()
    /**
     * Assigned only when the Observable.create inside uploadAndOpenFile is subscribed, which
     * happens only when the upload returns a template suggestion. onSelectTemplateSuggesting
     * checks isInitialized before using it.
     */
    lateinit var templateSeggestionDialogResultEmitter: ObservableEmitter<Pair<String?, Boolean?>>
    private val gson = Gson()

    private val presenter = ActionTracker()
    /**
     * Set by the single-project onAction and passed to routeToEditor by initProjectRx, so a later
     * initProjectRx call reuses whatever flag the last onAction stored.
     */
    private var isFromDeeplink: Boolean = false

    /**
     * Emits a nonzero back-folder id from an editor result so the list can jump to that folder
     * instead of refreshing.
     */
    private val gotoFolderLiveData = SingleLiveEvent<Long>()
    fun getGotoFolderLiveData() = gotoFolderLiveData

    /**
     * Maps action strings to handlers. onAction shows a "not implemented" error for an unknown
     * key, while handleEditorResult ignores one silently. Only ADD_TO_MY_FORMS reads the list
     * argument; every other handler works from its project argument or from the stored project.
     */
    private val actionsMap = mutableMapOf<String, ActionHandler>()

    init {

        /*TYPICAL ACTIONS*/

        actionsMap["FILL"] = ActionHandler { _, _ -> openProject() }
        actionsMap["SIGN"] = ActionHandler { _, _ -> openProject() }
        // VIEW skips openProject's branching and asks initProjectRx for the "VIEW" permission
        // instead of "FILL", using the stored project's ids.
        actionsMap["VIEW"] = ActionHandler { _, _ ->
            presenter.trackEditor()
            initProjectRx(true)
        }
        // The name field is prefilled with the project's filename. An empty filename, for example
        // "", falls back to the default template name string. The project id travels in the
        // dialog's argument bundle under PROJECT_ID_KEY.
        actionsMap["CREATE"] = ActionHandler { project, _ ->
            val name = if (project!!.filename.isEmpty()) {
                getString(R.string.create_from_template_input_default_name)
            } else {
                project.filename
            }
            showDialog.value = DialogEnterValue.newInstance(
                406,
                getString(R.string.create_from_template_title),
                getString(R.string.create_from_template_input_title),
                name,
                getString(R.string.create_from_template_action_button),
                Bundle().apply { putString("PROJECT_ID_KEY", project.project_id) })
        }
        // Export-style handlers record a tracker event and an analytics selection, then leave the
        // decision to a check method that opens the screen only when the permission is granted.
        actionsMap["PRINT"] = ActionHandler { project, _ ->
            presenter.trackExport(1)
            gaManager.logItemSelection("mydocs_choice", "Print")
            checkPrintPermission(project!!.project_id)
        }
        actionsMap["EMAIL"] = ActionHandler { project, _ ->
            presenter.trackExport(2)
            gaManager.logItemSelection("mydocs_choice", "Email")
            checkEmailPermission(project!!.project_id)
        }
        // All messenger keys go to checkNativeSharePermission with the project's fileType as the
        // source. They differ only in the analytics label. A null project reaches that method as a
        // null id.
        actionsMap["SMS"] = ActionHandler { project, _ ->
            checkNativeSharePermission(project?.project_id, project?.fileType)
            gaManager.logItemSelection("mydocs_choice", "SMS")
        }

        actionsMap["VIBER"] = ActionHandler { project, _ ->
            checkNativeSharePermission(project?.project_id, project?.fileType)
            gaManager.logItemSelection("mydocs_choice", "Viber")
        }

        actionsMap["WHATS_APP"] = ActionHandler { project, _ ->
            checkNativeSharePermission(project?.project_id, project?.fileType)
            gaManager.logItemSelection("mydocs_choice", "Whats app")
        }

        actionsMap["MESSENGERS"] = ActionHandler { project, _ ->
            checkNativeSharePermission(project?.project_id, project?.fileType)
            gaManager.logItemSelection("mydocs_choice", "Native Share")
        }

        actionsMap["MESSENGER"] = ActionHandler { project, _ ->
            checkNativeSharePermission(project?.project_id, project?.fileType)
            gaManager.logItemSelection("mydocs_choice", "Messenger")
        }
        actionsMap["FAX"] = ActionHandler { project, _ ->
            presenter.trackExport(3)
            gaManager.logItemSelection("mydocs_choice", "Fax")
            checkFaxPermission(project!!.project_id)
        }
        actionsMap["SAVE_AS"] = ActionHandler { project, _ ->
            presenter.trackExport(4)
            gaManager.logItemSelection("mydocs_choice", "save_as")
            checkCloudPermissions(project!!.project_id, project.filename, null)
        }
        actionsMap["SHARE"] = ActionHandler { project, _ ->
            presenter.trackExport(5)
            gaManager.logItemSelection("mydocs_choice", "Share")
            checkSharePermissions(project!!.project_id)
        }
        actionsMap["SHARE_TEMPLATE"] = ActionHandler { project, _ ->
            presenter.trackExport(5)
            gaManager.logItemSelection("mydocs_choice", "Share Template")
            checkSharePermissions(project!!.project_id)
        }
        // Follows checkS2SNextScreen, then openS2SActivity, then checkSendToSignPermission(true,
        // ...). The "myforms" source is passed along that chain.
        actionsMap["SEND_TO_SIGN"] = ActionHandler { project, _ ->
            checkS2SNextScreen(project!!.project_id, "myforms")
            gaManager.logItemSelection("mydocs_choice", "SendToSign")
        }
        // EMBED calls checkLinkToFillPermission with isSettings false, so it logs the analytics
        // view and opens the project-level link-to-fill screen in the project's folder.
        actionsMap["EMBED"] = ActionHandler { project, _ ->
            presenter.trackExport(7)
            gaManager.logItemSelection("mydocs_choice", "DalleTro")
            checkLinkToFillPermission(false, project!!.project_id)
        }
        // The resend flow reads the stored project later, when the dialog is confirmed, not the
        // project passed in here.
        actionsMap["S2S_RESEND"] = ActionHandler { _, _ -> showDialogResendSignToSign() }
        actionsMap["MOVE_TO_MY_DOCS"] =
            ActionHandler { project, _ -> copyToMyBox(project!!) }
        actionsMap["EMAIL_RESEND"] =
            ActionHandler { project, _ -> checkEmailPermission(project!!.project_id) }
        actionsMap["FAX_RESEND"] =
            ActionHandler { project, _ -> checkFaxPermission(project!!.project_id) }
        // Uses the same "EMBED" permission as EMBED, but isSettings true opens the document-level
        // settings screen without logging a view.
        actionsMap["DALLETRO_SETTINGS"] =
            ActionHandler { project, _ -> checkLinkToFillPermission(true, project!!.project_id) }
        actionsMap["SEND_TO_SIGN_ATTACHMENT"] =
            ActionHandler { _, _ -> checkAttachmentPermission() }
        actionsMap["SHARE_SETTINGS"] =
            ActionHandler { project, _ -> checkShareSettings(project!!.project_id) }
        // isShowed false means no analytics view is logged for the settings path.
        actionsMap["SEND_TO_SIGN_SETTINGS"] =
            ActionHandler { project, _ -> checkSendToSignStatusPermission(false, project!!.project_id) }
        // The delete is deferred until the confirmation dialog's resultSubject emits. The project
        // deleted is the one captured from this handler's argument, not the stored project read at
        // confirmation time.
        actionsMap["DELETE"] = ActionHandler { project, _ ->
            val dialog = CustomDialog.newSimpleInstance(
                getString(R.string.delete_dialog_title),
                getString(R.string.trashbin_delete_file),
                getString(R.string.delete_dialog_positive),
                getString(R.string.delete_dialog_negative)
            )

            dialog.resultSubject.subscribe { deleteProject(project!!) }
            showDialog.value = dialog
        }
        // A null project happens only through the list form of onAction with zero or at least two
        // items, so the list is used then. For example, three selected projects become a list of
        // 3, and a single project becomes listOf(project).
        actionsMap["ADD_TO_MY_FORMS"] = ActionHandler { project, list ->
            val projectsList = if (project == null) list!! else listOf(project)
            addToMyForms(projectsList.toList())
        }
        actionsMap["SIGN_NOW"] = ActionHandler { project, _ ->
            exportProjectToSignNow(project!!.project_id)
            gaManager.logItemSelection("mydocs_choice", "Sign Now")
        }
        // Passes the nullable project through, and openContactSenderActivity reports a missing
        // sender itself.
        actionsMap["CONTACT_WITH_SENDER"] = ActionHandler { project, _ ->
            openContactSenderActivity(project)
        }
    }

    @SuppressLint("CheckResult")
    private fun addToMyForms(projects: List<Project>) {
        // Sends the selected projects to deleteProjects under a loader. On success the list is
        // told which folder to reload; errors go to processError.
        val disposable = appDataManager
            .deleteProjects(projects)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                // MY_BOX_FOLDER_ID is posted as the folder to refresh rather than true.
                updateStructure.value = Folder.MY_BOX_FOLDER_ID
            }, { throwable ->
                processError(throwable)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Requires a stored project. The project is saved into S2SModel when the check is subscribed,
     * before the answer arrives. Allowed opens the attachments flow. A denial that is not locked
     * goes to payment; a locked denial does nothing visible. A null system_id is sent as the
     * string "null".
     */
    fun checkAttachmentPermission() {
        val projectId = project!!.project_id
        val disposable = getCheckPermissionObservable(
            "SEND_TO_SIGN_ATTACHMENT",
            projectId,
            null,
            project!!.system_id
        ).doOnSubscribe {
            showLoader()
            S2SModel.getInstance().saveCurrentProject(project)
        }
            .doFinally { hideLoader() }
            .subscribe({ result ->
                if (result.isAllowed) {
                    openActivity.value = AuthOptionsActivityNewDesign.createAttachmentsIntent(
                        context,
                        WorkFlowType.S2S,
                        project?.system_id?.toString() ?: "null",
                        Gson().toJson(project),
                        project!!.sender?.from ?: ""
                    )
                } else {
                    if (!result.isLocked) {
                        redirectToPayment("SEND_TO_SIGN_ATTACHMENT", result)
                    }
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * Clears the stored project first, so no earlier document leaks into this flow. The uploaded
     * item's id is then used as both project id and system id for initProjectRx.
     */
    fun addProjectUrl(url: String, folderId: Long) {
        project = null
        val disposable = appDataManager.uploadToFolder(url, folderId)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                initProjectRx(
                    false,
                    it.id, it.id
                )
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * Clears the stored project and records FILL as the last action, so a password unlock later
     * replays FILL. Null or empty paths return before anything else happens, and a missing back
     * folder is sent as 0.
     */
    fun uploadAndOpenFile(filePath: String?, uploadType: String, backByFolderID: Long?) {
        project = null
        if (filePath == null || filePath.isEmpty()) {
            return
        }
        setLastProvidedAction(ChoiceItem.FILL.action)
        val file = File(filePath)
        // File.length() returns 0 for a missing file, so only an existing file over the limit
        // shows the size alert.
        if (file.length() > FILE_SIZE_LIMIT) {
            alertMessage.value = Event(
                Pair(
                    getString(R.string.file_size_limit_title_new_design),
                    getString(R.string.file_size_limit_message_new_design)
                )
            )
            return
        }
        uploadAndOpenFileInternal(
            uploadFile(
                file,
                backByFolderID ?: 0L,
                uploadType,
                Observable.create<Pair<String?, Boolean?>> {
                    // This body runs only when uploadFile's flatMap subscribes to this observable.
                    // Storing the emitter lets onSelectTemplateSuggesting push the user's choice
                    // into the waiting upload chain.
                    templateSeggestionDialogResultEmitter = it
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            )
        )
    }

    private fun uploadFile(
        file: File,
        folderId: Long,
        type: String,
        templateVariantsDialogObservable: Observable<Pair<String?, Boolean?>>
    ): Observable<Pair<String?, Boolean?>> {
        // Converts the upload result into (id, useSuggested). With no suggestion the pair is
        // (data.id, null), and the chain continues at once.
        return appDataManager.uploadFileV2(file, folderId, type)
            .toObservable()
            .flatMap {
                if (it.templateSuggestion != null) {
                    // postValue is used because the chain is subscribed on the io scheduler, and
                    // LiveData only accepts setValue on the main thread. The upload then waits on
                    // the dialog observable until the suggestion screen's answer is emitted.
                    openActivity.postValue(RequestCodeIntent(136, TemplateSuggestionActivity.Companion.createIntent(context, it.templateSuggestion.id)))
                    templateVariantsDialogObservable
                } else {
                    Observable.just<Pair<String?, Boolean?>>(Pair(it.data.id, null))
                }
            }
    }

    /**
     * If no upload chain is waiting, for example because the suggestion screen answered to a fresh
     * instance, a new chain is started from the choice alone. Otherwise the choice is emitted and
     * the emitter completed, which ends the waiting observable after one value.
     */
    fun onSelectTemplateSuggesting(templateId: String?, useSuggested: Boolean) {
        if (!::templateSeggestionDialogResultEmitter.isInitialized) {
            continueUploadAfterTemplateSuggestion(templateId, useSuggested)
            return
        }
        templateSeggestionDialogResultEmitter.onNext(Pair(templateId, useSuggested))
        templateSeggestionDialogResultEmitter.onComplete()
    }

    private fun continueUploadAfterTemplateSuggestion(templateId: String?, useSuggested: Boolean) {
        val observable: Observable<Pair<String?, Boolean?>> = Observable.just(Pair(templateId, useSuggested))
        uploadAndOpenFileInternal(observable)
    }

    /**
     * The pair becomes a project id string, with a null id becoming "null" through toString(). The
     * id is polled until the project is ready, the full Project is fetched, stored in the session
     * and this class, and the editor opens with request code 200.
     */
    fun uploadAndOpenFileInternal(uploadFileObservable: Observable<Pair<String?, Boolean?>>) {
        val disposable = uploadFileObservable
            .map {
                // A true second value means the user accepted the suggested template, so the
                // editor's back navigation is pointed at the templates folder.
                if (it.second == true) {
                    setBackFromEditorFolderId(Folder.TEMPLATES_FOLDER_ID)
                }
                it.first.toString()
            }
            .flatMap(::getProjectInfoWithRetry)
            .flatMap {
                // Zips the info response with the Project fetched by its id and folder. Only the
                // Project (second) is used afterwards.
                Observable.zip(
                    Observable.just(it),
                    appDataManager.getProjectById(it.project.id, it.project.folderid.toLong()).toObservable(),
                    BiFunction { projectInfoResponse: ProjectInfoResponse, project: Project ->
                        PairHolder(projectInfoResponse, project)
                    })
            }
            .map { it.second }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({ project ->
                val bundle = Bundle()

                MyDocsSession.getInstance().setCurrentProject(project)
                // The condition holds exactly when a stored back folder exists and is not 0. After
                // an accepted suggestion, for example, it is TEMPLATES_FOLDER_ID, which is then
                // passed to the editor as BACK_FOLDER_ID_KEY.
                if (getBackFromEditorFolderId() != null && (getBackFromEditorFolderId() == null || getBackFromEditorFolderId() != 0L)) {
                    bundle.putLong("BACK_FOLDER_ID_KEY", getBackFromEditorFolderId()!!)
                }
                // Assigned before initProjectRx because that method's projectJson default
                // serialises the stored project at call time.
                this.project = project


                initProjectRx(false, project.project_id, project.project_id, null, 200, startScreenSettings = bundle)
            }, { processError(it) })

        compositeDisposable.add(disposable)
    }

    /**
     * Status strings are parsed as integers. Finished, error and protected are all returned as
     * results, so the caller also receives error-state projects. Any other status becomes a
     * MessageException carrying the status text, which retryWhen turns into a delayed retry. A
     * non-numeric status throws NumberFormatException, which is not retried.
     */
    private fun getProjectInfoWithRetry(id: String): Observable<ProjectInfoResponse> {
        return appDataManager.getProjectInfo(id)
            .toObservable()
            .flatMap { projectInfoResponse ->
                if (Integer.parseInt(projectInfoResponse.project.status) != ProjectInfoResponse.ProjectStatus.STATE_FINISHED.status && Integer.parseInt(
                            projectInfoResponse.project.status
                        ) != ProjectInfoResponse.ProjectStatus.STATE_ERROR.status && Integer.parseInt(
                            projectInfoResponse.project.status
                        ) != ProjectInfoResponse.ProjectStatus.STATE_PROTECTED.status
                ) {
                    Observable.error<ProjectInfoResponse>(MessageException(projectInfoResponse.project.status))
                } else {
                    Observable.just(projectInfoResponse)
                }
            }
            .retryWhen { errors ->
                errors.flatMap(object : Function<Throwable, ObservableSource<*>> {
                    // Created once per retryWhen subscription, so the count survives across the
                    // retries of a single call and starts again at 0 for each new call.
                    private var retryCount = 0

                    override fun apply(throwable: Throwable): ObservableSource<*> {

                        if (throwable is MessageException) {

                            // A null status produces a MessageException with no message, which
                            // ends the stream at once instead of retrying.
                            if (throwable.message == null) {
                                return Observable.error<Any>(throwable)
                            }

                            // retryCount++ > 15 is false for counts 0 through 15, so 16 timers of
                            // 500 ms are scheduled. The 17th pending status replaces the server
                            // text with the error_project_loading string.
                            return if (retryCount++ > MAX_RETRY_COUNT) {

                                Observable.error<Any>(MessageException(getString(R.string.error_project_loading)))

                            } else {
                                Observable.timer(RETRY_DELAY, TimeUnit.MILLISECONDS)

                            }
                        }

                        // Errors that are not MessageException, such as network failures or
                        // NumberFormatException, end the stream without retry.
                        return Observable.error<Any>(throwable)
                    }
                })

            }
    }

    /**
     * Resolves a form name to an id with fetchStringForPath and opens it with that id as both
     * project and system id. The stored project is cleared first.
     */
    fun initFormProject(formName: String?) {
        project = null
        val disposable = appDataManager.fetchStringForPath(formName)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({ formId ->
                initProjectRx(false, formId, formId)
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * Defaults are evaluated at call time from the stored project. Any call that omits projectId
     * or systemId therefore needs a stored project, or the !! throws before the request starts.
     * projectJson is serialised even when ids are given explicitly.
     */
    fun initProjectRx(
        isShowProject: Boolean,
        projectId: String = project!!.project_id,
        systemId: String = project!!.system_id.toString(),
        selectedPaymentPlan: String? = null,
        requestCode: Int = 982,
        projectJson: String? = gson.toJson(project),
        startScreenSettings: Bundle? = null
    ) {
        Log.e("ATTACHED", "initProjectRx")
        initProjectSubscription?.dispose()
        // The permission asked for is "VIEW" for read-only opening and "FILL" otherwise, matching
        // the action keys in actionsMap.
        val editorAction = if (isShowProject) "VIEW" else "FILL"

        val observable = when {
            // The payment plan is passed only when non-empty, so null and "" take the two-argument
            // overload.
            selectedPaymentPlan.isNullOrEmpty() -> getCheckPermissionObservable(editorAction, projectId)
            else -> getCheckPermissionObservable(editorAction, projectId, selectedPaymentPlan)
        }

        initProjectSubscription = observable
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .map {

                if (it.isAllowed) {
                    true
                } else {
                    // Throwing inside map turns a denial into onError. processError then sends it
                    // to processPermissionsError, which can open the response's web location or
                    // show its message.
                    throw PermissionException(it)
                }
            }
            .subscribe({
                // The mapped value is always true when it reaches here, because denials become
                // errors; routeToEditor receives the deep-link flag stored by the last onAction.
                if (it) {
                    routeToEditor(projectId, systemId, requestCode, projectJson, isFromDeeplink, startScreenSettings)
                }
            }, { processError(it) })
    }

    /**
     * Stores the project, deep-link flag and action name before dispatching. Handlers that read
     * the stored project and onUnlock's replay depend on this order.
     */
    fun onAction(project: Project?, action: String?, isFromDeeplink: Boolean = false) {
        FirebaseCrashlytics.getInstance().log("onClick Project : $project time : ${System.currentTimeMillis()}")

        this.project = project
        this.isFromDeeplink = isFromDeeplink
        setLastProvidedAction(action)


        val actionHandler = actionsMap[action]

        if (actionHandler != null) {
            actionHandler.execute(project, null)
        } else {
            errorMessage.value = Event(R.string.form_action_fragment_implemented_later)
        }
    }

    /**
     * A single selected project goes through the single-project form, so handlers get a non-null
     * project. An empty or multi-item list reaches the handler with a null project and the list
     * itself.
     */
    fun onAction(projects: List<Project>, action: String?) {
        if (projects.size == 1) {
            onAction(projects[0], action)
            return

        }

        val actionHandler = actionsMap[action]
        if (actionHandler != null) {
            actionHandler.execute(null, projects)
        } else {
            errorMessage.value = Event(R.string.form_action_fragment_implemented_later)
        }
    }

    /**
     * Fetches the project with folder id 0 and dispatches the action once it arrives.
     * handleEditorResult uses this when the result carries only an id.
     */
    fun onAction(projectId: String?, actionId: String) {
        val disposable = appDataManager.getProjectById(projectId, 0L)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                onAction(it, actionId)
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    fun onAction(project: Project?, action: ChoiceItem) {
        onAction(project, action.action)
    }

    /**
     * Despite its name, this starts the send-to-sign permission check for the given project id.
     */
    fun onActivityResult(projectId: String) {
        openS2SActivity(projectId, "myforms")
    }

    /**
     * Priority order: a version-3 S2S project goes to the S2S flow even if it is also shared with
     * the user, then shared projects, then the plain editor.
     */
    fun openProject() {
        if (project!!.isS2SV3()) {
            openS2SProject()
        } else {
            if (project!!.isSharedWithMe()) {
                openShareProject()
            } else {
                openEditor()
            }
        }

    }

    fun openProject(p: Project) {
        project = p
        openProject()
    }

    private fun openEditor() {
        presenter.trackEditor()
        initProjectRx(false)
    }

    /**
     * Same as the private openEditor, but the caller chooses the request code the editor result
     * will come back with.
     */
    fun openEditor(requestCode: Int) {
        presenter.trackEditor()
        initProjectRx(false, project!!.project_id, project!!.system_id.toString(), null, requestCode)
    }

    /**
     * A project whose status text is exactly "IN PROGRESS" is saved to S2SModel and goes straight
     * to the auth options. Otherwise loadS2SAuthOptions decides: true opens the auth options,
     * false opens the editor.
     */
    private fun openS2SProject() {
        if (project!!.status.text == "IN PROGRESS") {
            S2SModel.getInstance().saveCurrentProject(project)
            openS2SAuthOptionsActivity()
        } else {

            val disposable = S2SModel.getInstance().loadS2SAuthOptions(project)
                .doOnSubscribe { showLoader() }
                .doFinally { hideLoader() }
                .subscribe({ shouldOpenS2S ->
                    if (shouldOpenS2S) {
                        openS2SAuthOptionsActivity()
                    } else {
                        openEditor(982)
                    }
                }, { processError(it) })
            compositeDisposable.add(disposable)
        }

    }

    /**
     * Uses the system id and a fresh JSON copy of the stored project. A missing sender address is
     * sent as "".
     */
    private fun openS2SAuthOptionsActivity() {
        openActivity.value = RequestCodeIntent(
            80,
            AuthOptionsActivityNewDesign.createIntent(
                context,
                WorkFlowType.S2S,
                project!!.system_id.toString(),
                Gson().toJson(project),
                project!!.sender?.from ?: ""
            )
        )
    }

    /**
     * Unlike the S2S path, the SHARE auth flow is keyed by project_id rather than system_id. A
     * false answer from loadAuthOptions falls back to the editor.
     */
    private fun openShareProject() {
        val disposable = DrataVoApplication.getAppComponent().shareModel.loadAuthOptions(project)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({ success ->
                if (success) {
                    openActivity.value = RequestCodeIntent(
                        80,
                        AuthOptionsActivityNewDesign.createIntent(
                            context,
                            WorkFlowType.SHARE,
                            project!!.project_id,
                            Gson().toJson(project),
                            project!!.sender?.from ?: ""
                        ))
                } else {
                    openEditor()
                }
            }, { processError(it) })

        compositeDisposable.add(disposable)

    }

    /**
     * Loads project info first to learn its folder. Shared documents override that folder with the
     * shared-with-me id before the full Project is fetched and opened. The counters refresh in
     * doFinally, so they update after both success and failure.
     */
    fun openProjectById(projectId: String?, shared: Boolean) {
        val disposable = appDataManager.getProjectInfo(projectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // SHARED_WITH_ME_FOLDER_ID is the folder id used for shared documents, matching the
                // shared check in openProjectSentViaIntentPush.
                val folderId: Long = if (shared) Folder.SHARED_WITH_ME_FOLDER_ID else it.project.folderid.toLong()
                appDataManager.getProjectById(it.project.id, folderId)
            }
            .doOnSubscribe { showLoader() }
            .doFinally {
                hideLoader()
                CountersUpdater(AppPreferences.getInstance(DrataVoApplication.getAppContext())).update()
            }
            .subscribe({ openProject(it) }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    // FAX
    fun checkFaxPermission(projectId: String) {
        gaManager.logItemView("Fax Action")
        val disposable = getCheckPermissionObservable("FAX", projectId)
            .subscribe({ response ->
                if (response.isAllowed) {
                    openActivity.value = RequestCodeIntent(133, FaxActivity.createIntent(context, projectId))
                } else {
                    redirectToPayment("FAX", response)
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    // PRINT
    fun checkPrintPermission(projectId: String) {
        val disposable = getCheckPermissionObservable("PRINT", projectId)
            .subscribe({ response ->
                if (response.isAllowed) {
                    openActivity.value = RequestCodeIntent(133, PrintActivity.createIntent(context, projectId))
                } else {
                    redirectToPayment("PRINT", response)
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    // EMAIL
    fun checkEmailPermission(projectId: String) {
        val disposable = getCheckPermissionObservable("EMAIL", projectId)
            .subscribe({ response ->
                if (response.isAllowed) {
                    openActivity.value = RequestCodeIntent(133, EmailActivity.createIntent(context, projectId))
                } else {
                    redirectToPayment("EMAIL", response)
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    //L2F
    fun checkLinkToFillPermission(isSettings: Boolean, projectId: String) {
        if (isSettings.not()) {
            gaManager.logItemView("LinkToFill Action")
        }
        val disposable = getCheckPermissionObservable("EMBED", projectId)
            .subscribe({ response ->
                if (response.isAllowed) {
                    if (isSettings) {
                        openActivity.value = RequestCodeIntent(99, L2fActivity.intentForDocument(context, projectId))
                    } else {
                        // Without a stored project the folder defaults to MY_BOX_FOLDER_ID.
                        val parentId = project?.folderId ?: Folder.MY_BOX_FOLDER_ID
                        openActivity.value = RequestCodeIntent(99, L2fActivity.intentForProject(context, projectId, parentId))
                    }
                } else {
                    redirectToPayment("EMBED", response)
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    // S2S
    fun checkS2SNextScreen(project_id: String, key: String) {
        openS2SActivity(project_id, key)
    }

    // S2S
    fun checkSendToSignPermission(eventTrack: Boolean, projectId: String) {
        if (eventTrack) {
            gaManager.logItemView("SendToSign Action")
        }
        val disposable = getCheckPermissionObservable("SEND_TO_SIGN", projectId)
            .flatMap { permission ->
                appDataManager.getEditorActionList().map {
                    (it.data as VersionResponse).version == NEW_S2S_KEY
                }.map {
                    Pair(it, permission)
                }
            }
            .subscribe({
                if (it.second.isAllowed) {
                    if (it.first) {
                        // projectId.toLong() throws NumberFormatException for a non-numeric id,
                        // and that exception escapes this subscriber.
                        openActivity.value = RequestCodeIntent(133, S2SActivity.createIntent(context, projectId.toLong()))
                    } else {
                        openWebPage.value = WebIntent(it.second.location, R.string.form_action_fragment_button_send_to_sign)
                    }

                } else {
                    redirectToPayment("SEND_TO_SIGN", it.second)
                }
            }, {
                processError(it)
            })

        compositeDisposable.add(disposable)
    }

    /**
     * Runs block only when allowed. A denial does nothing, with no payment redirect or message;
     * errors still go to processError.
     */
    fun doIfHasPermission(projectId: String, permission: String, block: () -> Unit) {
        val disposable = getCheckPermissionObservable(permission, projectId)
            .subscribe({
                if (it.isAllowed) {
                    block()
                }
            }, { processError(it) })

        compositeDisposable.add(disposable)
    }

    // SHARE
    fun checkSharePermissions(projectId: String) {
        gaManager.logItemView("Share Action")
        val disposable = getCheckPermissionObservable("SHARE", projectId)
            .subscribe({ response ->
                if (response.isAllowed) {
                    val bundle = Bundle().apply {
                        putLong("projectId", projectId.toLong())
                    }

                    val itemList = listOf(
                            ActionMenuItem("Email", R.drawable.new_design_ic_email),
                            ActionMenuItem("Link", R.drawable.new_design_ic_link_to_fill)
                    )

                    showDialog.value = BottomMenuDialog.Builder().setTitle(getString(R.string.share_method))
                            .setItems(itemList)
                            .setDialogId(201)
                            .setArgs(bundle)
                            .build()
                } else {
                    redirectToPayment("SHARE", response)
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * Sends the formatted link-and-pin message through the system chooser, with no request code.
     */
    private fun nativeShareLink(linkToFile: String?, pin: String?) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        val shareTemplate: String = String.format(getString(R.string.message_via_messengers_template)!!, linkToFile, pin)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTemplate)
        shareIntent.type = "text/plain"
        val chooserIntent = Intent.createChooser(shareIntent, null)
        openActivity.value = chooserIntent
    }

    private fun openS2SActivity(projectId: String, source: String) {
        presenter.trackExport(6)
        checkSendToSignPermission(true, projectId)
    }

    // MESSENGER
    fun checkNativeSharePermission(projectId: String?, source: String?) {
        val disposable = getCheckPermissionObservable("MESSENGERS", projectId!!)
            .map {
                if (it.isAllowed) {
                    true
                } else {
                    throw PermissionException(it)
                }
            }.onErrorResumeNext(Function<Throwable, ObservableSource<Boolean>> { throwable ->
                if (throwable is PermissionException) {
                    redirectToPayment("MESSENGERS", null)
                    // An ObservableSource that only completes, which ends the chain without
                    // reaching flatMap or the success handler.
                    ObservableSource<Boolean> { observer -> observer.onComplete() }
                } else Observable.error<Boolean>(throwable)

            })
            .flatMap {
                appDataManager.getLinkFile(projectId, source)
                    .flatMap { linkToFileResponse ->
                        appDataManager.getLinkToFileStatus(linkToFileResponse.data.processId)
                            .retryWhen { errors ->
                                errors.flatMap(object : Function<Throwable, ObservableSource<*>> {
                                    // Unlike the other polling loops, this one retries every error
                                    // type. After 16 delayed retries the next failure is wrapped
                                    // with the last error's message.
                                    var retryCount: Int = 0
                                    override fun apply(throwable: Throwable): ObservableSource<*> {
                                        return if (retryCount++ > MAX_RETRY_COUNT) {
                                            Observable.error<Any>(MessageException(throwable.message))
                                        } else Observable.timer(RETRY_DELAY, TimeUnit.MILLISECONDS)
                                    }
                                })

                            }
                    }
            }
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                nativeShareLink(it.data.url, it.data.pin)
            }, {
                processError(it)
            })

        compositeDisposable.add(disposable)
    }

    // PMAIL
    fun checkPmailPermission(projectId: String) {
        gaManager.logItemView("Pmail Action")
        val disposable = getCheckPermissionObservable("PMAIL", projectId)
            .subscribe({ response ->
                if (response.isAllowed) {
                    openWebPage.value = WebIntent(response.location, R.string.form_actionbar_pmail)
                } else {
                    redirectToPayment("PMAIL", response)
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * When allowed, project info is fetched and its cloneState is compared with
     * OLD_S2S_CLONE_STATE. A match opens the web location; anything else opens S2SStatusActivity.
     * A denial is skipped over info loading and returned as (response, false).
     */
    private fun checkSendToSignStatusPermission(isShowed: Boolean, projectId: String) {
        if (isShowed) {
            gaManager.logItemView("SendToSign Action")
        }
        val disposable = getCheckPermissionObservable("SEND_TO_SIGN_SETTINGS", projectId)
            .flatMap { response ->
                if (response.isAllowed) {
                    Observable.zip(
                        appDataManager.getProjectInfo(projectId).toObservable().subscribeOn(Schedulers.io()),
                        Observable.just(response),
                        BiFunction { projectInfoResponse: ProjectInfoResponse, permissionResponse: PermissionResponse ->
                            Pair(permissionResponse, projectInfoResponse.project.cloneState == OLD_S2S_CLONE_STATE)
                        })
                } else {
                    Observable.just(Pair(response, false))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.first.isAllowed) {
                    if (response.second) {
                        openWebPage.value = WebIntent(response.first.location, R.string.form_action_fragment_button_send_to_sign)
                    } else {
                        // The status screen takes the stored project's system_id, not the
                        // projectId parameter, so a stored project is required here.
                        openActivity.value = RequestCodeIntent(133, S2SStatusActivity.createIntent(context, project!!.system_id))
                    }
                } else {
                    val message = response.first.message
                    // A denial whose message contains "deleted" is shown as an error instead of
                    // leading to payment.
                    if (message.contains("deleted")) {
                        errorMessage.value = Event(response.first.message)
                    } else {
                        redirectToPayment("SEND_TO_SIGN_SETTINGS", response.first)
                    }
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    // CLOUD
    fun checkCloudPermissions(projectId: String, filename: String?, templateDestinationPath: String?) {
        val disposable = getCheckPermissionObservable("SAVE_AS", projectId)
            .subscribe({ response ->
                if (response.isAllowed) {
                    openSaveAsDialog.value = Pair(projectId, filename ?: "")
                } else {
                    redirectToPayment("SAVE_AS", response)
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * Requests a print export, then polls the process until COMPLETED and encodes spaces in the
     * PDF url (for example "my doc.pdf" becomes "my%20doc.pdf"). It downloads the file to the
     * cache as ".tmp_export.pdf" and hands it to onSuccess on the main thread. Any failure is
     * logged and its message shown.
     */
    fun exportProjectPrint(context: Context?, projectId: String, hasWatermark: Boolean, onSuccess: Consumer<File>) {
        val disposable = appDataManager.getPrintExport(hasWatermark, projectId)
            .toObservable()
            .flatMap { getProjectStatusWithRetry(appDataManager, projectId, it.data.processId) }
            .map { projectStatusResponse: ProjectStatusResponse -> projectStatusResponse.pdfUrl.replace(Regex(" "), "%20") }
            .flatMap { pdfUrl: String -> appDataManager.getFileByUrl(pdfUrl).toObservable() }
            .map { responseBody: ResponseBody ->
                FileUtils.downloadToCache(context, responseBody, null, ".tmp_export.pdf")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoader()
            }
            .doFinally {
                hideLoader()
            }
            .subscribe(
                onSuccess
            ) { throwable ->
                DrataVoApplication.logError(PrintActivity::class.java.simpleName, throwable)
                onErrorHandle(throwable.message)
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Any status other than COMPLETED becomes a MessageException carrying the status. DELETED and
     * FAILED stop at once; other statuses, including null, retry up to the shared limit. Other
     * exception types stop immediately.
     */
    private fun getProjectStatusWithRetry(
        appDataManager: MyDocsRepository,
        projectId: String,
        processId: String
    ): Observable<ProjectStatusResponse> {
        return appDataManager.getProjectStatus(projectId, processId).toObservable()
            .flatMap { projectStatusResponse: ProjectStatusResponse ->
                Log.w("ProjStatus : ", projectStatusResponse.status ?: "NULL")
                if (PROJECT_STATUS_COMPLETED == projectStatusResponse.status) {
                    Observable.just<ProjectStatusResponse>(projectStatusResponse)
                } else {
                    Observable.error<ProjectStatusResponse>(MessageException(projectStatusResponse.status))
                }
            }
            .retryWhen { errors ->
                errors.flatMap(object : Function<Throwable, ObservableSource<*>> {
                    var retryCount = 0
                    override fun apply(throwable: Throwable): ObservableSource<*> {
                        return if (throwable is MessageException) {
                            // Because of || short-circuiting, a DELETED or FAILED status fails
                            // without increasing the counter; only pending statuses use up
                            // retries.
                            if (PROJECT_STATUS_DELETED == throwable.message ||
                                PROJECT_STATUS_FAILED == throwable.message || retryCount++ > MAX_RETRY_COUNT
                            ) {
                                Observable.error<Any>(MessageException(throwable.message))
                            } else Observable.timer(RETRY_DELAY, TimeUnit.MILLISECONDS)
                        } else {
                            Observable.error<Any>(throwable)
                        }
                    }
                })

            }
    }

    /**
     * Copies the project under the new name and opens the copy in the editor with request code
     * 200, using the new id as both project id and system id.
     */
    fun copyTemplate(projectId: String, newProjectName: String) {
        val disposable = appDataManager.copyProject(projectId, newProjectName)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({ copyProjectResponse ->
                initProjectRx(
                    false,
                    copyProjectResponse.new_project_id,
                    copyProjectResponse.new_project_id,
                    requestCode = 200
                )
            }, { throwable ->
                processError(throwable)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * The permission uses the project's own system_id. A denial becomes a PermissionException
     * error, so processError handles it rather than sending the user to payment. The server's
     * result flag picks between a success and an error message.
     */
    fun copyToMyBox(project: Project) {
        val projectId = project.project_id
        val disposable = getCheckPermissionObservable(
            "MOVE_TO_MY_DOCS",
            projectId,
            null,
            project.system_id
        )
            .flatMap { copyAvailable: PermissionResponse ->
                if (copyAvailable.isAllowed) {
                    appDataManager.copyToMyBox(project)
                } else {
                    Observable.error<CopyToMyBoxResponse>(PermissionException(copyAvailable))
                }
            }
            .subscribe({ copyToMyBoxResponse ->
                showActionResult(
                    copyToMyBoxResponse.result,
                    copyToMyBoxResponse.message
                )
            }, { throwable -> processError(throwable) })
        compositeDisposable.add(disposable)
    }

    /**
     * Removes a single project. On success a deleted message is shown and the list refreshes with
     * true.
     */
    fun deleteProject(project: Project) {
        val disposable = appDataManager.removeItems(listOf(project))
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                successMessage.value = Event(R.string.trashbin_file_deleted)
                updateStructure.value = true
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    fun getUnlockProjectEmitterLiveData() = unlockProjectEmitterLiveData

    fun getProtectedDocumentStatus() = protectedDocumentStatus

    fun getUpdateStructure() = updateStructure

    fun getVerifyFragment() = verifyFragment

    /**
     * Returns true when the error has been handled here. A GenericException asks for the stored
     * project's password, so a stored project is required. A PermissionException with no response
     * counts as handled silently. Otherwise the response's location opens if Patterns.WEB_URL
     * accepts it, and its message is shown if non-empty; both can happen.
     */
    private fun processPermissionsError(throwable: Throwable?): Boolean {
        if (throwable is GenericException) {
            unlockProjectEmitterLiveData.value = project!!.project_id
            return true
        }

        val permissionException = (if (throwable is PermissionException) throwable else null) ?: return false

        val errorResponse = permissionException.response ?: return true

        if (!TextUtils.isEmpty(errorResponse.location) && Patterns.WEB_URL.matcher(errorResponse.location).matches()) {
            openWebPage.value = WebIntent(errorResponse.location, errorResponse.locationTitle)
        }
        if (!TextUtils.isEmpty(errorResponse.message)) {
            onErrorHandle(errorResponse.message)
        }
        return true
    }

    /**
     * Checks run in a fixed order. Permission and generic exceptions are always reported as
     * handled by processPermissionsError, so the method returns for them. Unauthorized clears
     * every subscription, hides the loader and signals logout. Server errors refresh the list and
     * then fall through to the base handler. Connection and unknown-host errors show only the
     * connection message.
     */
    override fun processError(throwable: Throwable?) {
        if (throwable is PermissionException || throwable is GenericException) {
            if (processPermissionsError(throwable) || throwable?.cause == null) {
                return
            }
            if (throwable.cause?.message == null) {
                return
            }
        }
        if (throwable is UnauthorizedException) {
            compositeDisposable.clear()
            hideLoader()
            userUnauthorized.value = true
            return
        }

        if (throwable is ServerException) {
            updateMyDocsStructure()
        }
        if (throwable is ConnectException || throwable is UnknownHostException) {
            onErrorHandle(getString(R.string.socket_connection_error))
            return
        }

        super.processError(throwable)
    }

    // SHARE
    fun checkShareSettings(projectId: String) {
        val disposable = getCheckPermissionObservable("SHARE_SETTINGS", projectId)
            .subscribe({ response ->
                if (response.isAllowed) {
                    val isLinkEnable = if (project!!.shareViaLink == 1) 2 else 0
                    openActivity.value = RequestCodeIntent(133, ShareActivity.createIntent(context, projectId.toLong(), isLinkEnable))
                } else {
                    onErrorHandle(response.message)
                }
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    fun updateMyDocsStructure() {
        updateStructure.value = true
    }

    /**
     * Reads the SavedStateHandle first, then the stateHandle bundle. Bundle.getLong returns 0 for
     * a missing key, so the fallback yields 0 instead of null whenever that bundle exists.
     */
    private fun getBackFromEditorFolderId(): Long? {
        var value = state.get<Long>(BACK_FROM_EDITOR_FOLDER_ID)
        if (value == null)
            value = stateHandle?.getLong(BACK_FROM_EDITOR_FOLDER_ID)
        return value
    }

    /**
     * Written only to the SavedStateHandle. uploadAndOpenFileInternal reads it back when building
     * the editor's back-folder bundle.
     */
    private fun setBackFromEditorFolderId(value: Long?) {
        state[BACK_FROM_EDITOR_FOLDER_ID] = value

    }

    /**
     * The last action is replayed by onUnlock after a password unlock, and onSaveInstanceState
     * copies it into the saved Bundle.
     */
    private fun setLastProvidedAction(value: String?) {
        state[LAST_PROVIDED_ACTION] = value
    }

    private fun getLastProvidedAction(): String? {
        var value = state.get<String>(LAST_PROVIDED_ACTION)
        if (value == null)
            value = stateHandle?.getString(LAST_PROVIDED_ACTION)
        return value
    }

    /**
     * Stored as a JSON string, so each read parses a new Project. Changing a returned object does
     * not change the stored one unless it is assigned back. Assigning null stores "null", which
     * reads back as null, and repeated project!! reads parse the JSON each time.
     */
    var project: Project?
        get() {
            var value = state.get<String>(TAG_PROJECT)
            if (value == null)
                value = stateHandle?.getString(TAG_PROJECT)
            return gson.fromJson<Project>(value, Project::class.java)
        }
        set(value) {
            state[TAG_PROJECT] = gson.toJson(value)
        }

    fun setCurrentProject(project: Project) {
        this.project = project
    }

    /**
     * The special value "SMS" is replaced by the device's default SMS package. If that lookup
     * returns null, setPackage(null) removes the package restriction. The text comes from the
     * messenger template with the link and pin, and request code 72 is used when some app can
     * handle the intent.
     */
    fun sendLinkToFileMessage(packageName: String, linkToFile: String?, pin: String?) {
        var pk = packageName
        val sendMessageIntent = Intent()
        sendMessageIntent.action = Intent.ACTION_SEND
        sendMessageIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sendMessageIntent.type = "text/plain"
        if (pk == "SMS") {
            pk = Telephony.Sms.getDefaultSmsPackage(DrataVoApplication.getAppContext())
        }
        sendMessageIntent.setPackage(pk)

        val shareTemplate: String = String.format(getString(R.string.message_via_messengers_template)!!, linkToFile, pin)
        sendMessageIntent.putExtra(Intent.EXTRA_TEXT, shareTemplate)
        if (AppUtils.canHandleIntent(context, sendMessageIntent)) {
            openActivity.value = RequestCodeIntent(72, sendMessageIntent)
        } else {
            // One package id gets its own branch that runs the handler check again before opening
            // or reporting app_is_not_installed. Every other package that nothing handles reports
            // that error directly.
            if (pk == "com.facebook.orca") {
                sendMessageIntent.setPackage("com.facebook.orca")
                if (!AppUtils.canHandleIntent(context, sendMessageIntent)) {
                    onErrorHandle(getString(R.string.app_is_not_installed))
                } else {
                    openActivity.value = RequestCodeIntent(72, sendMessageIntent)
                }
            } else {
                onErrorHandle(getString(R.string.app_is_not_installed))
            }
        }
    }

    /**
     * Restores only the project, and only when the bundle holds TAG_PROJECT. The last action is
     * not copied back here; getLastProvidedAction reaches it through its stateHandle fallback.
     */
    fun onCreate(bundle: Bundle?) {
        FirebaseCrashlytics.getInstance().log("onCreate() BUNDLE : ${bundle} time : ${System.currentTimeMillis()}")
        if (bundle?.getString(TAG_PROJECT) == null) return
        project = Gson().fromJson(bundle.getString(TAG_PROJECT), Project::class.java)
    }

    /**
     * Saves nothing when there is no stored project, so the last action is saved only together
     * with a project.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        FirebaseCrashlytics.getInstance().log("onSaveInstanceState() Project :  ${project} time : ${System.currentTimeMillis()}")
        if (project == null) return
        outState.putString(TAG_PROJECT, Gson().toJson(project))
        outState.putString(LAST_PROVIDED_ACTION, getLastProvidedAction())
    }

    /**
     * Sends the email and message through updateProjectName and shows the request-email-sent
     * message on success.
     */
    fun sendRequestEmail(email: String, message: String) {
        val disposable = appDataManager.updateProjectName(email, message)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                successMessage.value = Event(getString(R.string.add_project_fragment_request_email_sent))
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * Any failure, whatever its cause, is reported as Failed("Wrong Password"). Success confirms
     * the unlock and replays the last action.
     */
    fun unlockProtectedProject(projectId: String?, password: String?) {
        val disposable = appDataManager.getObjectsWithKey(projectId, password)
            .subscribe({
                onUnlock()
            }, {
                unlockFailed("Wrong Password")
            })
        compositeDisposable.add(disposable)
    }

    fun unlockCanceled() {
        protectedDocumentStatus.value = PasswordResult.Cancelled.instance
    }

    private fun unlockFailed(message: String) {
        protectedDocumentStatus.value = PasswordResult.Failed(message)
    }

    /**
     * The Confirmed status is emitted before the replay, and the replay uses the stored project
     * and last action, so both must have been set by the earlier onAction or upload.
     */
    private fun onUnlock() {
        protectedDocumentStatus.value = PasswordResult.Confirmed.instance
        onAction(project, getLastProvidedAction())
    }

    fun getExportToSignNow(): SingleLiveEvent<Pair<String, String>> {
        return exportToSignNow
    }

    fun getOpenSaveAsDialog() = openSaveAsDialog

    /**
     * The payment launch carries the project JSON and an EDITOR_ACTION bundle whose ACTION_ID is
     * the permission name. These are the keys handleEditorResult reads to rerun an action from a
     * returned intent.
     */
    fun redirectToPayment(permission: String, response: PermissionResponse? = null) {
        val bundle = Bundle()
        bundle.putString("ACTION_ID", permission)
        val data = Intent().apply {
            putExtra("PROJECT_JSON", Gson().toJson(project))
            putExtra("EDITOR_ACTION", bundle)
        }
        launchPayment(data, bundle)
    }

    /**
     * Shows the message through onErrorHandle; a null message shows nothing.
     */
    private fun permissionError(action: String?, title: String? = null, message: String? = null) {
        if (message == null) {
            return
        }
        onErrorHandle(message)
    }

    /**
     * A non-empty message other than the social-login error text is shown directly. An empty
     * message, or that exact text, opens the contact-support dialog instead.
     */
    private fun showNoPermissionDialog(message: String?) {
        if (!message.isNullOrEmpty() && message != getString(R.string.social_login_error)) {
            onErrorHandle(message)
            return
        }
        showContactSupportDialog()
    }

    fun showDialogResendSignToSign() {
        val dialog = CustomDialog.newSimpleInstance(
            getString(R.string.dialog_resend_s2s_title),
            getString(R.string.dialog_resend_s2s_text),
            getString(R.string.dialog_resend_s2s_btn_pos),
            getString(R.string.dialog_resend_s2s_btn_neg)
        )
        dialog.resultSubject.subscribe { onResendConfirmed() }
        showDialog.value = dialog
    }

    /**
     * Needs a stored project. After the SEND_TO_SIGN_SETTINGS check passes, the project's folders
     * are reloaded by system_id. RxJava's delay holds only successful results for 3 seconds on the
     * main thread, so errors arrive without waiting.
     */
    private fun onResendConfirmed() {
        val disposable = getCheckPermissionObservable("SEND_TO_SIGN_SETTINGS", project!!.project_id)
            .flatMap {
                if (!it.isAllowed) throw PermissionException(it)
                appDataManager.loadProjectsFolders(project!!.system_id)
            }
            .delay(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                showActionResult(true, getString(R.string.resend_s2s_sucess))
                updateStructure.value = true
            }, {

                processError(it)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * true shows the message as a success; false passes it to onErrorHandle, including a null
     * message.
     */
    private fun showActionResult(success: Boolean, message: String?) {
        if (success) {
            successMessage.value = Event(message)
        } else {
            onErrorHandle(message)
        }
    }

    fun trackAddNewEvent(label: String?) {
        trackEvent("add_new", label)
    }

    /**
     * A null action logs only a view of the category; otherwise a selection of category and action
     * is logged.
     */
    fun trackEvent(category: String?, action: String? = null) {
        if (action == null) {
            gaManager.logItemView(category)
        } else {
            gaManager.logItemSelection(category, action)
        }
    }

    /**
     * Asks the server for a copy name, using "" when it returns null, and opens the duplicate
     * screen with request code 133.
     */
    private fun processCopy(project: Project) {
        val disposable = appDataManager.getFileNameFromResponse(project.project_id)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({ copyName ->
                openActivity.value = RequestCodeIntent(
                    133,
                    ProjectSimpleActionActivityNewDesign.createDuplicateProjectIntent(context, project.project_id, copyName ?: "")
                )
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    private fun openProjectSentViaIntentPush(routerContainer: RouterContainer, fragmentManager: FragmentManager, myDocsViewModel: MyDocsViewModelNewDesign) {
        //document push
        when {
            // IN_BOX_L2F_FOLDER_ID identifies documents opened through the link-to-fill list; all
            // other push documents load by id, with SHARED_WITH_ME_FOLDER_ID marking shared ones.
            routerContainer.folderId == Folder.IN_BOX_L2F_FOLDER_ID -> {
                showL2FProject(routerContainer.documentId, routerContainer.folderId!!, fragmentManager, myDocsViewModel)
            }
            else -> {
                openProjectById(routerContainer.documentId, routerContainer.folderId == Folder.SHARED_WITH_ME_FOLDER_ID)
            }
        }
    }

    /**
     * Fetches the project from the link-to-fill folder and hands it to the list view model's
     * onL2FProjectClick inside map. The value that map returns is ignored by the empty success
     * handler.
     */
    private fun showL2FProject(documentId: String, folderId: Long, fragmentManager: FragmentManager, viewModelNewDesign: MyDocsViewModelNewDesign) {
        val disposable = appDataManager.getProjectById(documentId, folderId)
            .toObservable()
            .map { project -> viewModelNewDesign.onL2FProjectClick(project) }
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({ }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * Needs both a sender and its from address, and opens a mailto intent only if some installed
     * app resolves it. Otherwise it shows the no-mail-app or no-sender error.
     */
    private fun openContactSenderActivity(project: Project?) {
        if (project?.sender != null && project.sender?.from != null) {
            val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:" + project.sender!!.from))
            if (intent.resolveActivity(DrataVoApplication.getAppContext().packageManager) != null) {
                openActivity.value = intent
            } else {
                errorMessage.value = Event(R.string.error_havent_mail_app)
            }
        } else {
            errorMessage.value = Event(R.string.error_havent_sender_contact)
        }
    }

    /**
     * Treats the document url as a local file path for uploadAndOpenFile with an empty upload
     * type. The router's folder becomes the back folder.
     */
    private fun openProjectSentViaIntentUri(viewModel: ActivityBaseNewDesign<*>, routerContainer: RouterContainer) {
        uploadAndOpenFile(routerContainer.documentUrl, "", routerContainer.folderId)
    }

    /**
     * A null package name throws through !!. No launch intent or no resolvable activity means
     * false; otherwise the result is the launcher activity's exported flag.
     */
    @SuppressLint("WrongConstant")
    fun isAppInstalled(packageName: String?): Boolean {
        val pm: PackageManager = context.packageManager

        val launchIntent: Intent = pm.getLaunchIntentForPackage(packageName!!) ?: return false
        val resolveInfo: ActivityInfo = launchIntent.resolveActivityInfo(pm, launchIntent.flags) ?: return false

        return resolveInfo.exported
    }

    /**
     * A null opening type returns at once, and types other than URI, form id and push are ignored.
     */
    fun openProjectSentViaIntent(routerContainer: RouterContainer, activity: ActivityBaseNewDesign<*>, supportFragmentManager: FragmentManager, viewModelNewDesign: MyDocsViewModelNewDesign) {
        when (routerContainer.openingType ?: return) {
            //local url
            AuthResult.OpeningType.TYPE_URI -> {
                openProjectSentViaIntentUri(activity, routerContainer)
            }
            //received from another app
            AuthResult.OpeningType.TYPE_FORM_ID -> {
                uploadByFormId(routerContainer.documentId)
            }
            //push notification
            AuthResult.OpeningType.TYPE_PUSH -> {
                openProjectSentViaIntentPush(routerContainer, supportFragmentManager, viewModelNewDesign)
            }
            else -> {
            }
        }
    }

    /**
     * After the SIGN_NOW check, account settings are loaded. A user with both emailVerified and
     * userVerified at 0 gets a link-info lookup and then the verification fragment, which carries
     * the project id. Any other user triggers export with the JWT token.
     */
    fun exportProjectToSignNow(projectId: String?) {
        getCheckPermissionObservable("SIGN_NOW", projectId!!)
            .flatMap {
                if (it.isAllowed) {
                    appDataManager.loadAccountSettings().map { settings ->
                        settings.user
                    }
                } else {
                    Observable.error<AccountSettingsResponse.User>(PermissionException(it))
                }
            }.flatMap { user ->
                if (user.emailVerified == 0 && user.userVerified == 0) {
                    // observeOn(mainThread) precedes the map because setting verifyFragment.value
                    // there must happen on the main thread.
                    appDataManager.getLinkInfo(user.email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .map {
                            verifyFragment.value = EmailVerifyCodeViewModelNewDesign.Companion.createSignNowFragment(
                                getString(R.string.sign_now_new_design),
                                DrataVoApplication.getAppContext().getString(R.string.my_account_confirm_new_email_title_new_design),
                                user.email,
                                4,
                                Bundle().apply { putString("PROJECT_ID_KEY", projectId) }
                            )
                            false
                        }
                } else {
                    exportToSignNow.value = Pair(appDataManager.getJwtToken(), projectId)
                    Observable.just(true)
                }
            }
            .doOnSubscribe {
                showLoader()
            }
            .doFinally { hideLoader() }
            .subscribe({

            }, {
                // A denial shows the upgrade dialog with id 408 instead of the usual payment
                // redirect; all other errors go to processError.
                if (it is PermissionException) {
                    val config = TwoActionsDialogNewDesign.Container(
                        title = getString(R.string.upgrade_your_plan_title_new_design),
                        message = getString(R.string.you_need_premium_signnow),
                        buttonPositiveText = getString(R.string.learn_more_new_design),
                        drawable = R.drawable.upgrade_plan_new_design,
                        buttonNegativeText = getString(R.string.cancel),
                        dialogId = 408
                    )
                    showDialog.value = TwoActionsDialogNewDesign.newInstance(config)
                } else
                    processError(it)
            })
            .also {
                compositeDisposable.add(it)
            }
    }

    /**
     * Reads the editor's EDITOR_ACTION bundle. A SAVE_AS with a recognised file extension saves
     * that format first. The stored project is then replaced from PROJECT_JSON, and a missing
     * value parses to null. Any action other than MY_DOCS is rerun. A nonzero back folder jumps to
     * that folder and skips the refresh.
     */
    fun handleEditorResult(saveAsController: SaveAsController, data: Intent?, isShowedContectSupport: Boolean) {
        if (data != null && data.hasExtra("EDITOR_ACTION")) {
            val extras = data.getBundleExtra("EDITOR_ACTION")
            val action = extras?.getString("ACTION_ID")

            val fileFormat = ChooseFileFormatActivity.FileFormat.fromExtension(extras?.getString("ACTION_TYPE") ?: "")

            if (action == "SAVE_AS" && fileFormat != null) {
                saveAsController.saveFormat(fileFormat)
            }
            val projectJson = data.getStringExtra("PROJECT_JSON") ?: ""

            project = Gson().fromJson(projectJson, Project::class.java)
            if (action != null && action != "MY_DOCS") {
                if (project != null) {

                    // With a project present, an action that has no handler is ignored here, with
                    // no error shown.
                    val actionHandler = actionsMap[action]

                    if (actionHandler != null) {
                        actionHandler.execute(project, null)
                    }
                } else {
                    if (data.hasExtra(Intent.EXTRA_UID)) {
                        // Without a project, the first id of the EXTRA_UID string array, taken
                        // from the intent or from the action bundle, is fetched and run. A missing
                        // or empty array throws.
                        onAction(data.getStringArrayExtra(Intent.EXTRA_UID)!![0], action)
                    } else {
                        onAction(extras?.getStringArray(Intent.EXTRA_UID)!![0], action)
                    }
                }
            }

            val bundle = data.getBundleExtra("EDITOR_ADDITIONAL_BUNDLE_KEY")

            if (bundle != null) {
                // Bundle.getLong returns 0 when the key is absent, and 0 is treated as no back
                // folder.
                val folderId = bundle.getLong("BACK_FOLDER_ID_KEY")
                if (folderId != 0L) {
                    gotoFolderLiveData.value = folderId
                    return
                }
            }

            if (isShowedContectSupport) {
                updateMyDocsStructure()
            }
        }
    }

    /**
     * Resolves the received form id with getStringFor and opens the result as both project id and
     * system id.
     */
    fun uploadByFormId(formId: String?) {
        val disposable = appDataManager.getStringFor(formId)
            .doOnSubscribe { showLoader() }
            .doFinally { hideLoader() }
            .subscribe({
                initProjectRx(false, it, it)
            }, { processError(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * For a single project, exportSaveAs yields a url that is passed to getFileStatusByName. For a
     * list of projects, getDataStrings yields urls that are downloaded directly. Each body is
     * cached under fileName and uploaded through the caller's function. Each non-empty status
     * emitted is shown, and any failure shows the server-busy message.
     */
    @SuppressLint("CheckResult")
    fun exportProjectSaveAs(
        context: Context?,
        projectId: String?,
        projectIds: Array<String?>?,
        fileName: String?,
        fileType: String?,
        saveAction: Action?,
        uploadFileObservable: Function<File, Observable<String>>
    ) {
        val filesProcessId: Observable<String>
        val mapper: Function<String, ObservableSource<ResponseBody>>

        if (projectIds == null) {
            filesProcessId = appDataManager.exportSaveAs(projectId, fileType)
                .toObservable()
                .map { saveAsResponse -> saveAsResponse.data.url }

            mapper = Function { processId ->
                appDataManager.getFileStatusByName(processId).toObservable()
            }
        } else {
            filesProcessId = appDataManager.getDataStrings(projectId, *projectIds).toObservable()

            mapper = Function { pdfUrl -> appDataManager.getFileByUrl(pdfUrl).toObservable() }
        }

        val disposable = filesProcessId
            .flatMap(mapper)
            .map { responseBody: ResponseBody ->
                FileUtils.downloadToCache(context, responseBody, null, fileName)
            }
            .flatMap { file -> uploadFileObservable.apply(file) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoader()
            }
            .doFinally {
                hideLoader()
            }
            .subscribe({ status ->
                if (!TextUtils.isEmpty(status)) {
                    successMessage.value = Event(status)
                }
            }) { throwable ->
                DrataVoApplication.logError(PrintActivity::class.java.simpleName, throwable)
                onErrorHandle(getString(R.string.server_busy_error))
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Requests a save-as export and passes its url, local path and type to checkFileHash. Only a
     * true result shows the upload-success message; false or null stays silent, and errors show
     * the server-busy message.
     */
    fun exportProjectSaveAsLocal(projectId: String?, projectPath: String?, fileType: String?) {
        val disposable = appDataManager.exportSaveAs(projectId, fileType)
            .toObservable()
            .map { response -> response.data.url }
            .map { url ->
                appDataManager.checkFileHash(url, projectPath, fileType)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoader()
            }
            .doFinally {
                hideLoader()
            }
            .subscribe({ status: Boolean? ->
                if (status == true) {
                    successMessage.value = Event(getString(R.string.device_upload_succesfull))
                }
            }
            ) { throwable ->
                DrataVoApplication.logError(PrintActivity::class.java.simpleName, throwable)
                onErrorHandle(getString(R.string.server_busy_error))
            }

        compositeDisposable.add(disposable)
    }

    /**
     * A fun interface, so the handlers in init can be plain lambdas. project_list is non-null only
     * when the list form of onAction passes a null project.
     */
    fun interface ActionHandler {
        fun execute(project: Project?, project_list: List<Project>?)
    }

}
