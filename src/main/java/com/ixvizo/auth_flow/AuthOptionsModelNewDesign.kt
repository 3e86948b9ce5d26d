/*
 * Wraps the ApiHelper calls behind the authentication-options screens in RxJava streams. Each
 * stream does its work on the io scheduler and delivers results on the Android main thread. Share
 * and S2S option responses are mapped into AuthOptionsContainer; the S2S variant first waits for
 * auth options, ERSD options and an attachment check to all arrive. Attachment calls turn server
 * responses into S2SAttachedDocument and S2SAttachedFile objects, and an upload first copies the
 * Uri into a file. ERSD constants are rewritten as JSON text, with their placeholders and relative
 * links filled in from the options response and the base URL.
 */
package com.ixvizo.auth_flow

import android.content.Context
import android.net.Uri
import com.DrataVoApplication
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.ixvizo.auth_flow.additional_auth.AuthState
import com.ixvizo.auth_flow.additional_auth.AuthType
import com.ixvizo.auth_flow.attachments.S2SAttachedDocument
import com.ixvizo.auth_flow.attachments.S2SAttachedFile
import com.ixvizo.auth_flow.ersd.ErsdConstantsResponse
import com.ixvizo.common.verify_code.VerifyCodeModelNewDesign
import com.dratavo.R
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.Response
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.mydocs.data.ErsdOptionsResponse
import com.dratavo.utils.FileUtils
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper
import com.dalreza.s2s.model.S2SModel
import com.dalreza.s2s.model.container.AuthOptionsContainer
import com.dalreza.s2s.model.response.EmailErsdResponse
import com.dalreza.s2s.model.response.S2SAttachmentsResponse
import com.dalreza.s2s.model.response.S2SAuthOptionsResponse
import com.dalreza.workflow_auth.data.request_body.AuthRequestBody
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Takes its dependencies through the constructor; getInstance reads them from the application
 * component.
 */
class AuthOptionsModelNewDesign(
    val apiHelper: ApiHelper,
    val userDataPreferenceHelper: UserDataPreferenceHelper
) : VerifyCodeModelNewDesign {

    companion object {
        /**
         * Builds a new instance on every call rather than returning a shared one.
         */
        fun getInstance(): AuthOptionsModelNewDesign {
            val apiHelper = DrataVoApplication.appComponent.apiHelper
            val userDataPreferenceHelper =
                DrataVoApplication.appComponent.userDataPreferenceHelper
            return AuthOptionsModelNewDesign(
                apiHelper,
                userDataPreferenceHelper
            )
        }
    }

    fun getAuthShareOptions(
        projectId: String,
        sender: String
    ): Observable<AuthOptionsContainer> {
        // Maps the single share-document auth response into a container whose uid comes from
        // currentUser at the moment each item is mapped.
        return apiHelper.getShareDocumentAuthData(projectId)
            .map {
                AuthOptionsContainer().also { ent ->
                    ent.uid = currentUser?.id
                    ent.requestId = it.data.id
                    // The server sends these flags as integers, and only exactly 1 counts as
                    // enabled, so 0, 2 or any other value yields false.
                    ent.isPhoneAuth = it.data.isAuthTextMessage == 1
                    ent.isSocialAuth = it.data.isAuthSocial == 1
                    ent.isPhotoAuth = it.data.isAuthPhoto == 1
                    // The sender string fills both name and email, because this response gives no
                    // separate owner fields.
                    ent.name = sender
                    ent.email = sender
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAuthS2SOptions(projectId: Long): Observable<AuthOptionsContainer> {
        // zip pairs the first emission of each source and emits only when all three have emitted.
        // An error from any source fails the whole stream, and a source that completes empty means
        // nothing is emitted.
        return Observable.zip(
            apiHelper.getS2SAuthOptions(projectId),
            apiHelper.getErsdOptions(projectId.toString()).toObservable(),
            S2SModel().loadAttachments(),
            { authOptionsResponse: Response<S2SAuthOptionsResponse>,
              ersdOptionsResponse: ErsdOptionsResponse,
              hasAttachments: Boolean ->
                AuthOptionsContainer().also {
                    // fromResponse runs first, so the uid, hasAttachments, name and email set
                    // after it replace any value it gave those fields.
                    it.fromResponse(authOptionsResponse.data)
                    it.uid = currentUser?.id
                    it.hasAttachments = hasAttachments
                    it.ersdIsNeeded = ersdOptionsResponse.data.isErsdNeeded
                    // Owner name and email come from the ERSD options response, not from the auth
                    // options response.
                    it.name = ersdOptionsResponse.data.ownerName
                    it.email = ersdOptionsResponse.data.ownerEmail
                }
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkS2SPassword(systemId: Long, password: String): Observable<Response<JsonElement>> {
        return apiHelper
            .checkS2SPassword(systemId, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendPin(systemId: Long): Observable<Response<JsonElement>> {
        return apiHelper
            .resendS2SPin(systemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkS2SPin(systemId: Long, pin: String): Observable<Response<JsonElement>> {
        return apiHelper
            .checkS2SPin(systemId, pin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendAuthVerifySms(phone: String): Observable<Response<JsonElement>> {
        // currentUser?.id is null when no user info is stored, and that null is passed to the API
        // as is.
        return apiHelper
            .sendAuthVerifySms(phone, currentUser?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun verifyAuthSmsPin(pin: String): Observable<Response<JsonElement>> {
        return apiHelper
            .verifyAuthSmsPin(pin, currentUser?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Groups the recipients' uploaded files under the task attachment they belong to. For example,
     * attachments with ids 1 and 2 and recipient files whose taskAttachmentId is 1, 1 and 3 give
     * document 1 two files and document 2 an empty list, and the file pointing at 3 is dropped.
     */
    fun loadAttachments(projectId: Long): Observable<List<S2SAttachedDocument>> {
        return apiHelper
            .getS2SAttachments(projectId)
            .map { response: Response<S2SAttachmentsResponse> ->
                response.data.attachments.map {
                    S2SAttachedDocument(
                        it.id,
                        it.name,
                        response.data.recipientAttachments
                            .filter { attachment -> attachment.taskAttachmentId == it.id }
                            .map { attachment ->
                                S2SAttachedFile(
                                    it.id,
                                    attachment.id,
                                    attachment.fileName,
                                    attachment.order
                                )
                            }.toMutableList()
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The response body is discarded, and the result only signals success or error.
     */
    fun deleteAttachment(projectId: Long, attachmentId: Long): Completable {
        return apiHelper
            .deleteS2SAttachments(projectId, attachmentId)
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * subscribeOn affects the subscription no matter where it sits in the chain, so placing it
     * before flatMapCompletable still runs the request on io.
     */
    fun sendShareAuth(request: AuthRequestBody): Completable {
        return apiHelper
            .sendAuth(request)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { Completable.complete() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendS2SAuth(
        projectId: Long,
        authOptions: AuthOptionsContainer,
        authState: AuthState,
        base64: String?
    ): Completable {
        // For photo auth the image URL is sent as null; every other type sends authState.imageUrl.
        // The base64 argument is forwarded unchanged.
        return apiHelper.sendS2SAuth(
            projectId,
            authOptions.uid,
            authState.type.code,
            authState.phone,
            authState.name,
            authState.email,
            if (authState.type == AuthType.AuthViaPhoto) null else authState.imageUrl,
            authOptions.name,
            authOptions.email,
            base64
        )
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadAttachment(
        projectId: Long,
        uri: Uri,
        fileName: String,
        attachment: S2SAttachedDocument,
        order: Int,
        progressListener: PublishSubject<Int>
    ): Observable<S2SAttachedFile> {
        // fromCallable defers the Uri-to-file copy until subscription, so it also runs on io
        // instead of the caller's thread. The returned file keeps the caller's order and takes its
        // id from the upload response.
        return Observable
            .fromCallable { FileUtils.uriToFile(uri, fileName, context, progressListener) }
            .flatMap { apiHelper.uploadS2SAttachments(projectId, attachment.id, order, it) }
            .map { S2SAttachedFile(attachment.id, it.data.id, fileName, order) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * zipWith waits for both Singles, and an error in either fails the result.
     */
    fun getErsdConstantsAndOptions(projectId: String): Single<Pair<ErsdOptionsResponse, ErsdConstantsResponse.ErsdConstants>> {
        return apiHelper.ersdConstants
            .zipWith(apiHelper.getErsdOptions(projectId)) { ersdConstantsResponse, ersdOptionsResponse ->
                val baseUrl: String = AppDataManager.provideBaseUrl(context)
                // Serialising the constants to one JSON string lets the replacements below reach
                // every nested field in a single pass.
                val constantsJson: String = JsonParser
                    .parseString(Gson().toJson(ersdConstantsResponse.data)).toString()
                // Fill in the placeholders and make relative links absolute
                val constantsWithReplacedValuesJson = constantsJson
                    .replace(
                        "{*OWNER*}", ersdOptionsResponse.data.ownerName)
                    .replace(
                        "{*OWNER_EMAIL*}", ersdOptionsResponse.data.ownerEmail)
                    .replace(
                        "{*SUPPORT_EMAIL*}", context.getString(R.string.support_airslate))
                    .replace("href=\\\"/", "href=\\\"$baseUrl/")

                // Parses the edited JSON back into the same type, giving a copy with the
                // substituted values.
                val constantsWithReplacedValues =
                    Gson().fromJson(
                        constantsWithReplacedValuesJson,
                        ErsdConstantsResponse.ErsdConstants::class.java
                    )
                Pair(ersdOptionsResponse, constantsWithReplacedValues)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendErsdEmail(email: String, projectId: String): Single<EmailErsdResponse> {
        return apiHelper.sendErsdEmail(email, projectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Read from preferences on every access, so it reflects the latest stored user and may be
     * null.
     */
    val currentUser: UserInfo?
        get() = userDataPreferenceHelper.userInfo

    /**
     * Fetched from the application on every access; used for file copying, the base URL and string
     * resources.
     */
    val context: Context
        get() = DrataVoApplication.getAppContext()
}
