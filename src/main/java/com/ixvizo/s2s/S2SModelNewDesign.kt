/*
 * Sends one project to a single signer through the S2S API in three chained steps. First the
 * project info is fetched and rejected if it is protected or in error. Then the document becomes
 * the only entry of a newly created scheme, and a flow is created from that scheme for the
 * recipient. Each step starts only after the previous response arrives, and any failure ends the
 * whole chain. Callers see only completion or an error, delivered on the Android main thread.
 */
package com.ixvizo.s2s

import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.UserInfo
import com.dalreza.network.ApiHelper
import com.dalreza.s2s.model.body.S2SCreateFlowBody
import com.dalreza.s2s.model.body.S2SCreateSchemeBody
import com.dalreza.s2s.model.data.S2SDocument
import com.dalreza.s2s.model.data.S2SRecipient
import com.dalreza.s2s.model.data.LanraRoHolder
import com.dalreza.s2s.model.exception.DocumentAddException
import com.dalreza.s2s.model.response.ProjectMultiInfoResponse
import com.utils.DocumentMultiInfo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class S2SModelNewDesign(
    val apiHelper: ApiHelper,
    val userDataPreferenceHelper: UserDataPreferenceHelper
) {
    /**
     * Falls back to a fresh UserInfo when none is stored, so readers never get null.
     */
    val userInfo: UserInfo
        get() = userDataPreferenceHelper.userInfo ?: UserInfo()

    /**
     * Emits the project's document with position set to 1 and both given ids attached, or a
     * DocumentAddException. Work is subscribed on the IO scheduler, but results are not moved to
     * the main thread here.
     */
    private fun getS2SProjectInfo(projectId: Long, id: Long): Observable<S2SDocument> {
        return apiHelper.getProjectMultiInfo(projectId)
                // protected or broken documents cannot be sent
                .flatMap { response ->
                    if (response.document.status == DocumentMultiInfo.DocumentStatus.STATE_PROTECTED ||
                            response.document.status == DocumentMultiInfo.DocumentStatus.STATE_ERROR) {
                        Observable.error<ProjectMultiInfoResponse>(DocumentAddException())
                    } else {
                        Observable.just(response)
                    }
                }
                .map { response -> S2SDocument.fromResponse(response.document).apply {
                    position = 1
                    this.documentId = projectId
                    this.id = id
                } }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Only ersd is switched on, and every other flag set here, including defaultSettings, is off.
     * The same holder goes to both the scheme and the flow.
     */
    private fun getDefaultLanraRo(): LanraRoHolder {
        return LanraRoHolder().apply {
            defaultSettings = false
            ersd = true
            documentId = false
            hippa = false
            phoneNumber = false
            socialMedia = false
            photo = false
        }
    }

    fun sendEnvelope(projectId: Long, id: Long, signerName: String, signerEmail: String): Completable {
        val defaultLanraRo: LanraRoHolder = getDefaultLanraRo()
        return getS2SProjectInfo(projectId, id)
                .flatMap { s2SProjectInfo ->
                    apiHelper.createS2SScheme(
                            S2SCreateSchemeBody.createBody(
                                    "Envelop - " + s2SProjectInfo.fileName,
                                    defaultLanraRo,
                                    emptyList(),
                                    listOf<S2SDocument>(s2SProjectInfo),
                                    false))
                }
                .flatMap { s2SCreateSchemeResponse ->
                    val recipient = S2SRecipient(signerName, signerEmail)
                    // Only the first role of the new scheme is used, so a response with no roles
                    // throws here and fails the chain.
                    recipient.roleId = s2SCreateSchemeResponse.data.roles[0].id.toLong()
                    // The flow takes its title and id from the scheme just created, so it is tied
                    // to that scheme rather than to the project id.
                    apiHelper.createS2SFlow(
                            S2SCreateFlowBody.createBody(
                                    s2SCreateSchemeResponse.data.title,
                                    defaultLanraRo,
                                    recipient,
                                    s2SCreateSchemeResponse.data.id.toLong()))
                }
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
