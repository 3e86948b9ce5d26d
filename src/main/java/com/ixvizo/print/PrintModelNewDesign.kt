/*
 * Runs a project's print export against the API and delivers the results on the main thread.
 * exportProjectPrint starts an export and takes the processId it returns. It then polls the
 * project status until it reads COMPLETED, downloads the PDF from the returned URL and saves it
 * under the document name. The polling in getProjectStatusWithRetry ends with an error on DELETED,
 * on FAILED, on any other kind of error or once its retries run out. The remaining methods pass
 * straight through to ApiHelper or AppDataManager.
 */
package com.ixvizo.print

import android.content.Context
import android.os.Environment
import com.DrataVoApplication
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.mydocs.data.PrintExportResponse
import com.dratavo.mydocs.data.ProjectInfoResponse
import com.dratavo.mydocs.data.ProjectStatusResponse
import com.dratavo.mydocs.exceptions.BadResponseException
import com.dratavo.utils.FileUtils
import com.dalreza.data.AppDataManager
import com.dalreza.data.entity.MagicLinkResponse
import com.dalreza.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody

class PrintModelNewDesign constructor(
    val apiHelper: ApiHelper,
    val userDataPreferenceHelper: UserDataPreferenceHelper,
    val appDataManager: AppDataManager
) {

    /**
     * Fetched from the application on each access.
     */
    val context: Context
        get() = DrataVoApplication.getAppContext()

    /**
     * Emits one File or one error, and isSwitchButtonChecked is sent as the content-only flag.
     * Spaces in the PDF URL are escaped, so "my doc.pdf" becomes "my%20doc.pdf". The file is saved
     * in the app's external Pictures folder.
     */
    fun exportProjectPrint(
        projectId: String,
        isSwitchButtonChecked: Boolean,
        documentName: String
    ): Observable<File> {
        return printExport(isSwitchButtonChecked, projectId)
            .toObservable()
            .flatMap { printExportResponse ->
                val processId = printExportResponse.data.processId
                // An error from the export request or from polling ends the chain before any
                // download.
                getProjectStatusWithRetry(appDataManager, projectId, processId)
            }
            .map { projectStatusResponse -> projectStatusResponse.pdfUrl.replace(" ".toRegex(), "%20") }
            .flatMap { pdfUrl: String -> downloadPDF(pdfUrl).toObservable() }
            .map { responseBody: ResponseBody? -> FileUtils.saveFile(responseBody, null, "$documentName.pdf", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread.
     */
    fun getProjectInfo(projectId: String): Single<ProjectInfoResponse> {
        return apiHelper.getProjectInfo(projectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun printExport(isContentOnly: Boolean, projectId: String): Single<PrintExportResponse> =
        apiHelper.printExport(isContentOnly, projectId)

    private fun downloadPDF(url: String): Single<ResponseBody> = apiHelper.downloadPDF(url)

    // Polls the project status every 500 ms until it is completed; stops on deleted, failed or too many retries
    private fun getProjectStatusWithRetry(appDataManager: AppDataManager, projectId: String, processId: String): Observable<ProjectStatusResponse> {
        return appDataManager.getProjectStatus(projectId, processId)
            .toObservable()
            .flatMap { projectStatusResponse: ProjectStatusResponse ->
                if (PROJECT_STATUS_COMPLETED == projectStatusResponse.status) {
                    return@flatMap Observable.just(projectStatusResponse)
                } else {
                    // Turning an unfinished status into an error is what lets retryWhen poll
                    // again, and the exception carries that status so it can be compared below.
                    return@flatMap Observable.error<ProjectStatusResponse>(BadResponseException(projectStatusResponse.status))
                }
            }
            .retryWhen { errors ->
                errors.flatMap<Any>(object : Function<Throwable, ObservableSource<*>> {

                    // Made once per subscription to retryWhen, so this count covers every poll of
                    // one export.
                    private var retryCount = 0

                    override fun apply(throwable: Throwable): Observable<*> {
                        return if (throwable is BadResponseException) {
                            // Because of the post-increment, a retry is allowed while the count is
                            // 0 through 15. That gives sixteen retries, so at most seventeen
                            // status requests are made.
                            if (PROJECT_STATUS_DELETED != throwable.message && PROJECT_STATUS_FAILED != throwable.message && retryCount++ <= MAX_RETRY_COUNT) {
                                Observable.timer(500, TimeUnit.MILLISECONDS)
                            } else {
                                Observable.error(BadResponseException(throwable.message))
                            }
                        } else {
                            // Errors other than BadResponseException are passed on at once with no
                            // retry.
                            Observable.error<Long>(throwable)
                        }
                    }
                })
            }
    }

    /**
     * No schedulers are applied here, so the caller chooses the threads.
     */
    fun getPrintLink(projectId: String): Single<MagicLinkResponse> {
        return appDataManager.getMagicLink(projectId)
    }

    fun getCurrentUser(): UserInfo = appDataManager.getUserInfo()

    companion object {
        const val MAX_RETRY_COUNT = 15
        private const val PROJECT_STATUS_COMPLETED = "COMPLETED"
        private const val PROJECT_STATUS_DELETED = "DELETED"
        private const val PROJECT_STATUS_FAILED = "FAILED"
    }
}
