/*
 * Wraps a Salesforce REST session for a file browser. prepareClientManager obtains an
 * authenticated RestClient and stores it in the shared client field, which getItems,
 * getUploadFileObservable and downloadFile all dereference, so it has to succeed before any of
 * them is used. Listing ROOT answers locally with two fixed folders, and other folder ids are
 * paged through the requester. Uploads and downloads are exposed as RxJava Observables, and a
 * download streams the HTTP body into a file under a given folder.
 */
package com.dratavo.mydocs.fragments.fileexplorers.sf

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import com.DrataVoApplication
import com.google.gson.JsonParser
import com.dratavo.common_uses.data.containers.ContainerSecond
import com.dratavo.mydocs.exceptions.CloudException
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceFile
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceFolder
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceItem
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.rest.ClientManager
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.rest.RestResponse
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

class SalesforceCloudManager {

    /**
     * These are the fixed entries returned for ROOT; when opened, their ids go to the requester
     * like any other folder id.
     */
    private val defaultFolders: List<SalesforceItem> = listOf(
            SalesforceFolder("1", "1", "Owned by me"),
            SalesforceFolder("2", "2", "Shared with me")
    )

    private var requester = SalesforceCloudRequester()

    /**
     * Starts at ROOT and is the value that onSaveInstanceState stores.
     */
    private var currentLocation = ROOT

    /**
     * Stays null until prepareClientManager sets it; the request methods use !! and throw if they
     * are called before that.
     */
    private var client: RestClient? = null

    /**
     * Set to false while a fresh login runs, and back to true only when that login yields a
     * non-null client.
     */
    var isLoginFinished = true

    val folders: List<SalesforceItem>
        get() = defaultFolders

    fun prepareClientManager(activity: Activity,
                             successCallback: ((List<SalesforceItem>) -> Boolean)? = null,
                             errorCallback: ((String) -> Boolean)? = null) {

        // A new client manager drives the login, and the callbacks fire from its asynchronous
        // result. A null client runs the error callback and then logs out, so the login screen
        // opens again.
        if (!isLoggedIn) {
            isLoginFinished = false
            requester.prepareClientManager(activity).getRestClient(activity, object : ClientManager.RestClientCallback {
                override fun authenticatedRestClient(client: RestClient?) {
                    if (client == null) {
                        errorCallback?.invoke("Client is null")
                        logoutWithReopenLogin(activity)
                        return
                    }
                    isLoginFinished = true
                    this@SalesforceCloudManager.client = client
                    successCallback?.invoke(defaultFolders)
                }
            })
        } else {
            // Reuses the SDK's own client manager. Success is reported only if client is non-null
            // when checked just below, either because the callback has already assigned it or
            // because it was left from an earlier call.
            SalesforceSDKManager.getInstance().clientManager.getRestClient(activity, object : ClientManager.RestClientCallback {
                override fun authenticatedRestClient(client: RestClient?) {
                    this@SalesforceCloudManager.client = client
                }
            })

            if (client == null) {
                errorCallback?.invoke("Client is null")
                return
            }

            successCallback?.invoke(defaultFolders)
        }
    }

    /**
     * Counts as logged in when the SDK's account manager has a current user.
     */
    private val isLoggedIn: Boolean
        get() = SalesforceSDKManager.getInstance().userAccountManager.currentUser != null

    /**
     * For ROOT, no request is sent and the Boolean is false. Any other id is sent with the
     * client's userId and pageNum.
     */
    fun getItems(folderId: String, pageNum: Int): Observable<ContainerSecond<List<SalesforceItem>, Boolean>> {
        return if (folderId == ROOT) {
            Observable.just(ContainerSecond(defaultFolders, false))

        } else {
            requester.sendGetRequest(folderId, client!!.clientInfo.userId!!, pageNum, client)
        }
    }

    fun getUploadFileObservable(file: File, successMessage: String): Observable<String> {
        // The upload is sent anew for each subscription. Transport failures arrive as a plain
        // Throwable carrying only the exception's message.
        return Observable.create<String> { e ->
            client!!.sendAsync(requester.createUploadFileRestRequest(file, null, null, client!!),
                    object : RestClient.AsyncRequestCallback {
                        override fun onSuccess(request: RestRequest?, response: RestResponse?) {
                            // A failed response is wrapped in a CloudException whose message comes
                            // from getErrorMessage and may be null.
                            if (!response!!.isSuccess) {
                                e.onError(CloudException(getErrorMessage(response)))
                            }
                            e.onNext(successMessage)
                        }

                        override fun onError(exception: Exception?) {
                            e.onError(Throwable(exception?.message))
                        }
                    })
        }
    }

    /**
     * Unlike logoutWithReopenLogin, this passes false to the SDK logout.
     */
    fun logout(activity: Activity?) {
        SalesforceSDKManager.getInstance().logout(activity, false)
    }

    private fun logoutWithReopenLogin(activity: Activity) {
        SalesforceSDKManager.getInstance().logout(activity)
    }

    @SuppressLint("CheckResult")
    fun downloadFile(fileToDownload: SalesforceFile, rootFolder: File): Observable<String> {
        // The blocking execute() runs inside map, so it runs on the subscriber's scheduler. Only
        // the last path segment of the name is kept, so "a/b/report.pdf" is saved as "report.pdf".
        // The download URL is appended to the client's instance URL.
        return Observable.just(fileToDownload).map {
            val file = Utils.createDestinationFile(rootFolder, File(fileToDownload.name).name)

            val response = DrataVoApplication.appComponent.apiHelper.downloadFileFromAnotherResource(
                    requester.createAdditionalHeaders(client!!) as Map<String, String>,
                    client!!.clientInfo.instanceUrl.toString() + fileToDownload.downloadUrl)
                    .execute()

            Utils.write(response, file)
            file.absolutePath
        }
    }

    fun onSaveInstanceState(bundle: Bundle): Bundle {
        bundle.putString(CURRENT_LOCATION_KEY, currentLocation)
        return bundle
    }

    /**
     * Only bodies starting with "[" are parsed. For example, [{"message":"Session expired"}]
     * yields "Session expired". Any other body, or any parse failure, yields null.
     */
    internal fun getErrorMessage(response: RestResponse): String? {
        val str = response.asString()
        return try {
            if (str.startsWith("[")) {
                val jsonParser = JsonParser()
                val element = jsonParser.parse(str)
                val outterElement = element.asJsonArray.get(0)
                val errorMessage = outterElement.asJsonObject.getAsJsonPrimitive("message")
                errorMessage.asString
            } else {
                null
            }
        } catch (t: Throwable) {
            null
        }
    }

    class Utils {
        companion object {

            @Throws(IOException::class)
            fun write(body: Response<ResponseBody>, to: File) {
                // A null body throws here, before the output file is opened. The copy then runs in
                // 1024-byte chunks until read returns -1. The finally block closes both streams
                // whether or not copying failed, and an exception is rethrown after its stack
                // trace is printed.
                val stream = body.body()!!.byteStream()
                val output = FileOutputStream(to)

                try {
                    val buffer = ByteArray(1024)
                    var count = 0

                    count = stream.read(buffer)
                    while (count != -1) {
                        output.write(buffer, 0, count)
                        count = stream.read(buffer)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                } finally {
                    output.flush()
                    output.close()
                    stream.close()
                }
            }

            /**
             * An existing file is reused, and write then truncates it through FileOutputStream. A
             * failed creation is only logged, and the File is returned anyway.
             */
            fun createDestinationFile(rootFolder: File, name: String): File {
                val file = File(rootFolder, name)
                if (!file.exists()) {
                    try {
                        file.createNewFile()

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                return file
            }
        }
    }

    companion object {
        val CALLBACK_URL = "https://login.salesforce.com/services/oauth2/success"
        val CLIENT_ID = "YOUR_SALESFORCE_CLIENT_ID"
        val ACCOUNT_TYPE = "com.dratavo.salesforce.login"

        /**
         * CURRENT_LOCATION_KEY is the Bundle key written by onSaveInstanceState, and ROOT is the
         * folder id that getItems answers without a request.
         */
        val CURRENT_LOCATION_KEY = "CURRENT_LOCATION"
        val ROOT = "root"
        val AUTH_SCOPE = arrayOf("api", "web")
    }


}
