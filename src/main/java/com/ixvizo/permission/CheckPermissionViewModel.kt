/*
 * Turns a permission-update request for a project into an RxJava stream and decides where the user
 * goes next. The three getCheckPermissionObservable overloads all pass their arguments to the
 * four-argument one, with null standing in for any missing pin or extra. The request runs on the
 * io scheduler and its results reach subscribers on the main thread. handlePermissionResponse
 * sends the user either to payment or to the website. routeToEditor builds an editor intent and
 * posts it through openActivity for the screen to launch.
 */
package com.ixvizo.permission

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import com.DrataVoApplication
import com.google.gson.Gson
import com.ixvizo.base.ScreenViewModel
import com.ixvizo.base.ViewModelBaseNewDesignImpl
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.mydocs.data.PermissionResponse
import com.dratavo.mydocs.data.Project
import com.dratavo.mydocs.data.ProjectInfoResponse
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2
import errors.GenericException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.mydocs.repository.MyDocsRepository
import java.io.File

open class CheckPermissionViewModel(
    arguments: Bundle?, state: SavedStateHandle
) : ViewModelBaseNewDesignImpl(arguments, state) {
    /**
     * Read from the application component once, when the view model is built, and shared with
     * subclasses because it is protected.
     */
    protected val appDataManager: MyDocsRepository = DrataVoApplication.appComponent.myDocsRepository

    fun getCheckPermissionObservable(
        permission: String, projectId: String
    ): Observable<PermissionResponse> {
        return getCheckPermissionObservable(permission, projectId, null, null)
    }

    fun getCheckPermissionObservable(
        permission: String, projectId: String, pin: String
    ): Observable<PermissionResponse> {
        return getCheckPermissionObservable(permission, projectId, pin, null)
    }

    fun getCheckPermissionObservable(
        permission: String, projectId: String,
        pin: String?, extra: Long?
    ): Observable<PermissionResponse> {
        // Each response passes through flatMap, which compares the parsed project status with
        // STATE_PROTECTED's status. A status that cannot be parsed becomes -1 and is compared like
        // any other value.
        return appDataManager.updatePermission(permission, projectId, pin, extra)
            .toObservable()
            .flatMap { response ->
                if (getPermissionResponseStatus(response)
                    == ProjectInfoResponse.ProjectStatus.STATE_PROTECTED.status) {
                    // protected files are reported as errors
                    Observable.error(GenericException())
                } else {
                    Observable.just(response)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    protected fun handlePermissionResponse(response: PermissionResponse, requestCode: Int, extraIntent: Intent? = null) {
        // Either match sends the user to payment: a locationTitle equal to "Payment", or a message
        // equal to the localized payment_message string. For example, a locationTitle of "Payment"
        // with a null message still goes to payment.
        if ((!TextUtils.isEmpty(response.locationTitle) && response.locationTitle == "Payment") || (!TextUtils.isEmpty(response.message)
                    && response.message == getString(R.string.payment_message))
        ) {
            // an intent carrying an editor action is passed on to the payment screen
            if (extraIntent != null && extraIntent.hasExtra("EDITOR_ACTION")) {
                launchPayment(extraIntent, null)
            } else {
                launchPayment()
            }

        } else {
            // Every other response opens the website, passing the caller's requestCode through.
            launchWebSite(response, requestCode, -1)
        }
    }

    fun routeToEditor(project: Project) {
        // Routing a Project always uses request code 200 and passes the whole project, serialized
        // with Gson, as the editor action.
        routeToEditor(project.project_id, project.system_id.toString(), 200,
            Gson().toJson(project))
    }

    fun routeToEditor(projectId: String, systemId: String, requestCode: Int,
                      action: String? = null, isFromDeepLink: Boolean = false,
                      additionalInfo: Bundle? = null) {
        val intent = Intent(context, DrataVoEditorActivityV2::class.java).apply {
            putExtra("EDITOR_ADDITIONAL_BUNDLE_KEY", additionalInfo)
            putExtra("systemIdKey", systemId)
            putExtra("isFromDeepLink", isFromDeepLink)
        }
        // The path is the same on every call: a hidden file in the app files directory, handed to
        // the editor intent.
        val fileToReadyToPDFView = File(AppUtils.getAppFilesDir(context), ".tmp_rt.pdf")
        EditorActivityV2.fillEditorIntentWithProjectJson(intent, projectId,
            appDataManager.loginInfo?.userId ?: "", fileToReadyToPDFView, action)
        // The activity is not started here; whatever observes openActivity launches the intent
        // with this request code.
        openActivity.value = ScreenViewModel.RequestCodeIntent(requestCode, intent)
    }

    /**
     * Parses the project status as an integer, logs any parse failure and returns -1 in that case.
     */
    private fun getPermissionResponseStatus(response: PermissionResponse): Int {
        return try {
            Integer.parseInt(response.project.status)
        } catch (ex: Exception) {
            Log.d("error parsing status", ex.message ?: "")
            -1
        }
    }

    companion object {
        const val CANCELLED = "cancelled"
    }
}
