/*
 * Wraps the sharing API for documents and folders in RxJava streams. Each method builds a request
 * body from ids and ShareRecipient lists, calls ApiHelper on the io scheduler and reduces the
 * reply to a link string, a recipient list, link data or bare completion. All but
 * shareDocumentViaLink deliver results on the Android main thread. createLink chains
 * shareDocumentViaLink before fetching the link, so the link is requested only after the share
 * entity update succeeds. The preference helper is read only by getUserInfo, to supply the current
 * user.
 */
package com.ixvizo.share

import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.UserInfo
import com.dalreza.network.ApiHelper
import com.dalreza.share.model.body.DeleteShareEntityBodyRequest
import com.dalreza.share.model.body.DeleteShareRecipientsBodyRequest
import com.dalreza.share.model.body.GetShareLinkBodyRequest
import com.dalreza.share.model.body.RevokeLinkBodyRequest
import com.dalreza.share.model.body.UpdateShareEntityBodyRequest
import com.dalreza.share.model.data.ShareEditStatus
import com.dalreza.share.model.data.entities.ShareRecipient
import com.dalreza.share.model.response.ShareLinkResponse

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds no mutable state of its own; both fields are collaborators passed in by the caller.
 */
class ShareModelNewDesign(
    val apiHelper: ApiHelper,
    val userDataPreferenceHelper: UserDataPreferenceHelper
) {

    /**
     * Runs the entity update from shareDocumentViaLink first and then asks for the link, so an
     * update error ends the stream before the link request is sent. The link request body is built
     * once, before subscription.
     */
    fun createLink(projectId: Long, recipientCanEditDocument: Boolean, userInfo: UserInfo): Observable<String> {
        val request = GetShareLinkBodyRequest(projectId)
        return shareDocumentViaLink(projectId, recipientCanEditDocument, userInfo)
            .flatMap { apiHelper.getShareDocumentLink(request) }
            .map { it.data.link }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRecipientsShared(
        projectId: Long,
        shareType: Int
    ): Observable<List<ShareRecipient>> {
        // shareType is forwarded to the API unchanged, and the stream emits only the users list
        // from the response data.
        return apiHelper.getShareDocumentRecipients(projectId, shareType)
            .map { it.data.users }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserInfo(): UserInfo {
        // Falls back to a freshly constructed UserInfo when nothing is stored, so callers never
        // receive null.
        return userDataPreferenceHelper.userInfo ?: UserInfo()
    }

    fun unshareFolderViaEmail(projectId: Long, shareType: Int, recipients: List<ShareRecipient>): Completable {
        // Only RECIPIENT entries are sent, so the owner's webId is never part of the delete
        // request. Folders go through deleteShareEntity, while documents use
        // deleteShareRecipients.
        return apiHelper.deleteShareEntity(
            DeleteShareEntityBodyRequest.createForFolder(
                recipients
                    .filter { it.role == ShareRecipient.RecipientRole.RECIPIENT }
                    .map { it.sharedRecipientInfo.webId },
                projectId
            )
        ).ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun shareDocumentViaEmail(
        eMail: String,
        userName: String,
        projectId: Long,
        userInfo: UserInfo
    ): Completable {
        // The list always holds two entries with the owner first. The owner's name is last name
        // then first name, so lastName "Lee" and firstName "Ann" give "Lee Ann".
        val recipientList = listOf(
            ShareRecipient(
                "${userInfo.lastName} ${userInfo.firstName}",
                userInfo.email,
                ShareRecipient.RecipientRole.OWNER
            ),
            ShareRecipient(
                userName,
                eMail,
                ShareRecipient.RecipientRole.RECIPIENT
            ),
        )

        val request = UpdateShareEntityBodyRequest.createForDocumentEmailNewDesign(
            projectId, recipientList
        )
        // ignoreElements discards the response body, so callers see only completion or the error.
        return apiHelper.updateShareEntity(request)
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun changeDocumentRecipientRoleViaEmail(
        projectId: Long,
        recipients: List<ShareRecipient>
    ): Completable {
        // Recipients are sent exactly as given, so any roles and edit statuses the caller changed
        // are what the API receives.
        val request = UpdateShareEntityBodyRequest.createForDocumentEmailNewDesign(
            projectId, recipients
        )
        return apiHelper.updateShareEntity(request)
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun changeFolderRecipientRoleViaEmail(
        folderId: Long,
        recipients: List<ShareRecipient>
    ): Completable {
        // Same flow as the document variant, built with the folder factory.
        val request = UpdateShareEntityBodyRequest.createForFolderEmailNewDesign(
            folderId, recipients
        )
        return apiHelper.updateShareEntity(request)
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun unshareDocumentViaEmail(
        projectId: Long,
        recipients: List<ShareRecipient>
    ): Completable {
        return apiHelper.deleteShareRecipients(
            DeleteShareRecipientsBodyRequest.createForDocument(
                recipients
                    .filter { it.role == ShareRecipient.RecipientRole.RECIPIENT }
                    .map { it.sharedRecipientInfo.webId },
                projectId
            )
        ).ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun unshareDocumentViaEmailForRecipient(
        projectId: Long,
        shareType: Int,
        shareRecipient: ShareRecipient
    ): Completable {
        // Unlike unshareDocumentViaEmail, no role filter is applied, so this recipient's webId is
        // sent whatever its role.
        return apiHelper.deleteShareRecipients(
            DeleteShareRecipientsBodyRequest.createForDocument(
                listOf(shareRecipient.sharedRecipientInfo.webId),
                projectId
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
    }

    /**
     *Share a folder with an email
     */
    fun shareFolderViaEmail(
        eMail: String,
        userName: String,
        projectId: Long,
        userInfo: UserInfo
    ): Completable {
        // Builds the same owner-plus-recipient pair as shareDocumentViaEmail, passed to the folder
        // request factory.
        val recipientList = listOf(
            ShareRecipient(
                "${userInfo.lastName} ${userInfo.firstName}",
                userInfo.email,
                ShareRecipient.RecipientRole.OWNER
            ),
            ShareRecipient(
                userName,
                eMail,
                ShareRecipient.RecipientRole.RECIPIENT
            ),
        )

        val request = UpdateShareEntityBodyRequest.createForFolderEmailNewDesign(
            projectId, recipientList
        )
        return apiHelper.updateShareEntity(request)
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun shareDocumentViaLink(
        projectId: Long,
        recipientCanEditDocument: Boolean,
        userInfo: UserInfo
    ): Observable<Boolean> {
        // Only the owner entry is sent, and its edit status carries the permission that link
        // recipients will get.
        val recipient = ShareRecipient(
            "${userInfo.lastName} ${userInfo.firstName}",
            userInfo.email,
            ShareRecipient.RecipientRole.OWNER
        ).apply {
            // true maps to CAN_EDIT and false to CAN_VIEW.
            editStatus =
                if (recipientCanEditDocument) {
                    ShareEditStatus.CAN_EDIT
                } else {
                    ShareEditStatus.CAN_VIEW
                }
        }
        val request = UpdateShareEntityBodyRequest.createForLinkNewDesign(projectId, recipient)
        // Every response becomes true. There is no observeOn here, so direct subscribers receive
        // the value on an io thread, while createLink adds main-thread delivery itself.
        return apiHelper.updateShareEntity(request)
            .map { true }
            .subscribeOn(Schedulers.io())
    }

    fun getShareDocumentLinkData(projectId: Long): Observable<ShareLinkResponse> {
        val request = GetShareLinkBodyRequest(projectId)
        // Returns the whole link payload, whereas createLink keeps only its link field.
        return apiHelper.getShareDocumentLink(request)
            .map { it.data }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun revokeSharingLink(projectId: Long): Completable {
        val request = RevokeLinkBodyRequest(projectId)
        // The response is dropped, so only success or failure of the revoke reaches the caller.
        return apiHelper.revokeShareDocumentLink(request)
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
