package com.dratavo.mydocs.fragments.fileexplorers.sf

import android.app.Activity
import android.net.Uri

import com.google.gson.Gson
import com.dratavo.common_uses.data.containers.ContainerSecond
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceItem
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceResponse
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.rest.ApiVersionStrings
import com.salesforce.androidsdk.rest.ClientManager
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.rest.RestResponse
import com.salesforce.androidsdk.rest.files.ConnectUriBuilder

import io.reactivex.Observable

import java.io.File
import java.net.URLConnection
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

private const val OWNED_BASE_URL = "connect/files/users"

private const val SHARED_BASE_URL = "filter/shared-with-me"

class SalesforceCloudRequester {

    fun sendGetRequest(folderId: String,
                       userId: String,
                       pageNum: Int,
                       client: RestClient?): Observable<ContainerSecond<List<SalesforceItem>, Boolean>> {
        // Stays null for any folder id other than "1" or "2", and Observable.just rejects a null
        // item, so only those two ids are supported.
        var restRequest: RestRequest? = null
        // "1" lists the user's own files, "2" the files shared with the user
        when (folderId) {
            "1" -> restRequest = createFileRestRequest(userId, pageNum)
            "2" -> restRequest = createSharedFileRestRequest(userId, pageNum)
        }
        return Observable.just(restRequest)
                .flatMap {
                    // The request is sent inside fromCallable, so it runs on whatever scheduler
                    // the subscriber picks. A null client throws here and reaches the subscriber
                    // as an error.
                    Observable.fromCallable { parseResult(client?.sendSync(restRequest)!!) }
                }
    }

    /*
     * Parses the response into the list of items and whether a next page exists
     */
    private fun parseResult(result: RestResponse): ContainerSecond<List<SalesforceItem>, Boolean> {
        val files = Gson().fromJson(result.asString(), SalesforceResponse::class.java)
        // The second value is true only when the response carries a next page URL, which callers
        // can use to decide whether to ask for pageNum + 1.
        return ContainerSecond<List<SalesforceItem>, Boolean>(
                files.files, files.nextPageUrl != null
        )
    }

    /**
     * Instantiate component for managing connection
     */

    fun prepareClientManager(activity: Activity): ClientManager {
        return ClientManager(
                activity,
                SalesforceCloudManager.ACCOUNT_TYPE,
                loginOptions,
                SalesforceSDKManager.getInstance().shouldLogoutWhenTokenRevoked())
    }

    /**
     * Create ClientManager login options
     *
     * @return salesforce login options
     */
    private val loginOptions: ClientManager.LoginOptions
        get() = ClientManager.LoginOptions(
                null,
                SalesforceCloudManager.CALLBACK_URL,
                SalesforceCloudManager.CLIENT_ID,
                SalesforceCloudManager.AUTH_SCOPE)

    /**
     * Create REST request for getting files shared with user.
     *
     * @param userId Id of user
     * @param pageNum page number
     * @return new request as [RestRequest]
     */
    private fun createSharedFileRestRequest(userId: String, pageNum: Int): RestRequest? {
        // The shared path nests under the owner's path, giving
        // base/connect/files/users/{userId}/filter/shared-with-me with the page number appended.
        val uriBuilder = ConnectUriBuilder(Uri.parse(ApiVersionStrings.getBasePath()).buildUpon())
        uriBuilder
                .appendPath(OWNED_BASE_URL)
                .appendUserId(userId)
                .appendPath(SHARED_BASE_URL)
                .appendPageNum(pageNum)
        return RestRequest(RestRequest.RestMethod.GET, uriBuilder.toString(), getHTTPHeaders())
    }

    /**
     * Create REST request for getting owned by user files
     *
     * @param userId users identifier
     * @param pageNum page number
     * @return new request as [RestRequest]
     */
    private fun createFileRestRequest(userId: String, pageNum: Int): RestRequest? {
        val uriBuilder = ConnectUriBuilder(Uri.parse(ApiVersionStrings.getBasePath()).buildUpon())
        uriBuilder
                .appendPath(OWNED_BASE_URL)
                .appendUserId(userId)
                .appendPageNum(pageNum)
        return RestRequest(RestRequest.RestMethod.GET, uriBuilder.toString(), getHTTPHeaders())
    }

    fun createUploadFileRestRequest(theFile: File,
                                    title: String?,
                                    description: String?,
                                    client: RestClient): RestRequest {
        // Returns null when the extension is unknown, in which case no media type is parsed
        // and the part is sent without a content type.
        val mimeType = URLConnection.getFileNameMap().getContentTypeFor(theFile.name)
        val builder = MultipartBody.Builder()
        // Title and description are optional and left out of the form entirely when null, rather
        // than sent as empty fields.
        title?.let { builder.addFormDataPart("title", it) }
        description?.let { builder.addFormDataPart("desc", it) }
        builder.addFormDataPart("fileData",
                theFile.name,
                RequestBody.create(mimeType?.let { MediaType.parse(it) }, theFile)
        )
        builder.setType(MultipartBody.FORM)

        //Using 'me' as user id
        val uriBuilder = ConnectUriBuilder(Uri.parse(ApiVersionStrings.getBasePath()).buildUpon())
        // The upload always goes to the signed-in user's own files, whatever user id the listing
        // requests used.
        uriBuilder.appendPath(OWNED_BASE_URL).appendUserId("me")
        return RestRequest(RestRequest.RestMethod.POST, uriBuilder.toString(), builder.build(),
                createAdditionalHeaders(client))
    }


    /**
     * Shared by every request here, so the entity-encoding setting stays the same across listing
     * and upload.
     */
    private fun getHTTPHeaders(): HashMap<String, String?> {
        val headers = HashMap<String, String?>()
        headers["X-Chatter-Entity-Encoding"] = "false"
        return headers
    }

    fun createAdditionalHeaders(client: RestClient): HashMap<String, String?> {
        val headers = getHTTPHeaders()
        // Sets the token by hand so this header map can also be used outside the RestClient. It
        // reads the client's current token, so headers built before a token refresh are stale.
        headers["Authorization"] = "Bearer " + client.authToken
        return headers
    }
}
