/*
 * Turns sharing actions on a document id into ApiRepository requests and returns their results as
 * RxJava Completable or Observable streams. The owner recipient is always built from a UserInfo,
 * with the name formed as lastName, a space, then firstName. The project and folder variants
 * differ only in which ShareRequest factory they use. createShareLink chains two calls: it first
 * runs updateOwnerPermission, then fetches the share document and maps it to its link. The two
 * multi-recipient delete methods drop every non-RECIPIENT entry before sending the remaining ids.
 */
package com.ixvizo.share;

import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.ApiRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.model2.ShareRecipient;
import app.share.settings.EditStatus;
import app.prefs.UserPreferences;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.sharing.request.FolderShareRequest;
import app.sharing.request.IdsRequest;
import app.sharing.request.ProjectTypeRequest;
import app.sharing.request.ShareRequest;
import app.sharing.request.ShareTargetRequest;
import responses.ShareDocumentData;
import responses.ShareUsersData;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the sharing API calls so each call runs its request on Schedulers.io() and, apart from
 * updateOwnerPermission, delivers its result on the Android main thread.
 */
public final class ShareRepository {

    /**
     * The single gateway for every network call made by this class.
     */
    private final ApiRepository apiHelper;

    /**
     * Read only by getUserInfo.
     */
    private final UserPreferences userDataPreferenceHelper;

    public ShareRepository(ApiRepository apiHelper, UserPreferences userDataPreferenceHelper) {
        Intrinsics.checkNotNullParameter(apiHelper, "apiHelper");
        Intrinsics.checkNotNullParameter(userDataPreferenceHelper, "userDataPreferenceHelper");
        this.apiHelper = apiHelper;
        this.userDataPreferenceHelper = userDataPreferenceHelper;
    }

    /**
     * Sends the recipients as a single-project share. ignoreElements discards the response body,
     * so callers see only completion or an error.
     */
    public final Completable addRecipients(long documentId, List<? extends ShareRecipient> recipients) {
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        ShareRequest shareRequest = ShareRequest.createSingleProjectShare(documentId, (List) recipients);
        Completable completable = apiHelper.updateShareEntity(shareRequest)
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "apiHelper.updateShareEnt\u2026dSchedulers.mainThread())");
        return completable;
    }

    /**
     * Identical to addRecipients except that it builds the request with createSingleFolderShare.
     */
    public final Completable setRecipients(long documentId, List<? extends ShareRecipient> recipients) {
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        Completable completable = apiHelper.updateShareEntity(ShareRequest.createSingleFolderShare(documentId, (List) recipients))
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "apiHelper.updateShareEnt\u2026dSchedulers.mainThread())");
        return completable;
    }

    public final Observable<String> createShareLink(long documentId, boolean canEdit, UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        IdsRequest request = new IdsRequest(documentId);
        // the owner permission is updated first, then the document is fetched for its link
        return updateOwnerPermission(documentId, canEdit, userInfo).flatMap(updated -> ShareRepository.requestShareLink(ShareRepository.this, request, updated)).map(response -> ShareRepository.extractLink(response)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<List<ShareRecipient>> getRecipients(long documentId, int position) {
        // The position argument is passed through to the API unchanged. Each response is reduced
        // to its users list.
        Observable<List<ShareRecipient>> recipients = apiHelper.getShareDocumentUsers(documentId, position)
                .map(response -> ShareRepository.extractUsers(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(recipients, "apiHelper.getShareDocume\u2026dSchedulers.mainThread())");
        return recipients;
    }

    public final Observable<ShareDocumentData> getShareDocument(long documentId) {
        IdsRequest request = new IdsRequest(documentId);
        // Emits the ShareDocumentData carried by each response, on the main thread.
        Observable<ShareDocumentData> document = apiHelper.getShareDocument(request)
                .map(it -> ShareRepository.extractDocumentData(it))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(document, "apiHelper.getShareDocume\u2026dSchedulers.mainThread())");
        return document;
    }

    public final UserInfo getUserInfo() {
        var userInfo = userDataPreferenceHelper.getUserInfo();
        // Never returns null: when no user is stored, a freshly constructed UserInfo is returned
        // instead.
        return userInfo != null ? userInfo : new UserInfo();
    }

    public final Completable revokeShareLink(long documentId) {
        // Uses a ProjectTypeRequest rather than an IdsRequest. Only completion or an error is
        // delivered.
        Completable completable = apiHelper.revokeShareDocument(new ProjectTypeRequest(documentId))
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "apiHelper.revokeShareDoc\u2026dSchedulers.mainThread())");
        return completable;
    }

    public final Completable addOwnerAndRecipient(String eMail, String userName, long documentId, UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(eMail, "eMail");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        // The owner comes first, then the recipient. For example, lastName "Ng" and firstName
        // "Ana" give the owner name "Ng Ana".
        List recipients = CollectionsKt.listOf(new ShareRecipient[]{new ShareRecipient(userInfo.lastName + " " + userInfo.firstName, userInfo.email, ShareRecipient.ShareRole.OWNER), new ShareRecipient(userName, eMail, ShareRecipient.ShareRole.RECIPIENT)});
        // Uses a project share, where replaceWithOwnerAndRecipient builds the same two-entry list
        // as a folder share.
        ShareRequest shareRequest = ShareRequest.createSingleProjectShare(documentId, recipients);
        Completable completable = apiHelper.updateShareEntity(shareRequest)
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "apiHelper.updateShareEnt\u2026dSchedulers.mainThread())");
        return completable;
    }

    public final Observable<Boolean> updateOwnerPermission(long documentId, boolean canEdit, UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        ShareRecipient shareRecipient = new ShareRecipient(userInfo.lastName + " " + userInfo.firstName, userInfo.email, ShareRecipient.ShareRole.OWNER);
        // Sets the owner's own access, so canEdit true becomes CAN_EDIT and false becomes
        // CAN_VIEW.
        shareRecipient.editStatus = canEdit ? EditStatus.CAN_EDIT : EditStatus.CAN_VIEW;
        ShareRequest shareRequest = ShareRequest.createSingleLinkShare(documentId, shareRecipient);
        Observable<Boolean> observable = apiHelper.updateShareEntity(shareRequest)
                .map(it -> ShareRepository.mapToTrue(it))
                .subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.updateShareEnt\u2026scribeOn(Schedulers.io())");
        return observable;
    }

    public final Completable replaceWithOwnerAndRecipient(String eMail, String userName, long documentId, UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(eMail, "eMail");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        List recipients = CollectionsKt.listOf(new ShareRecipient[]{new ShareRecipient(userInfo.lastName + " " + userInfo.firstName, userInfo.email, ShareRecipient.ShareRole.OWNER), new ShareRecipient(userName, eMail, ShareRecipient.ShareRole.RECIPIENT)});
        // Same owner-and-recipient list as addOwnerAndRecipient, but sent through
        // createSingleFolderShare.
        ShareRequest shareRequest = ShareRequest.createSingleFolderShare(documentId, recipients);
        Completable completable = apiHelper.updateShareEntity(shareRequest)
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "apiHelper.updateShareEnt\u2026dSchedulers.mainThread())");
        return completable;
    }

    public final Completable deleteRecipients(long documentId, List<? extends ShareRecipient> recipients) {
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        // the owner is kept, only recipients are removed
        List<ShareRecipient> arrayList = new ArrayList<>();
        for (Object obj : recipients) {
            // For example, entries [OWNER id 1, RECIPIENT id 5, RECIPIENT id 9] leave ids [5, 9].
            // An input with no recipients still sends a request, with an empty id list.
            if (((ShareRecipient) obj).role == ShareRecipient.ShareRole.RECIPIENT) {
                arrayList.add((ShareRecipient) obj);
            }
        }
        // collectionSizeOrDefault returns the filtered list's size, used as the initial capacity
        // for the id list.
        ArrayList<Long> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (ShareRecipient shareRecipient : arrayList) {
            arrayList2.add(shareRecipient.sharedRecipientInfo.id);
        }
        Completable completable = apiHelper.deleteShareRecipients(ShareTargetRequest.createForProject(arrayList2, documentId))
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "apiHelper.deleteShareRec\u2026dSchedulers.mainThread())");
        return completable;
    }

    public final Completable deleteRecipient(long documentId, int position, ShareRecipient shareRecipient) {
        Intrinsics.checkNotNullParameter(shareRecipient, "shareRecipient");
        // Does no role filtering, so the given recipient's id is sent whatever its role. observeOn
        // comes before ignoreElements, yet completion and errors are still delivered on the main
        // thread.
        Completable completable = apiHelper.deleteShareRecipients(ShareTargetRequest.createForProject(CollectionsKt.listOf(shareRecipient.sharedRecipientInfo.id), documentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElements();
        Intrinsics.checkNotNullExpressionValue(completable, "apiHelper.deleteShareRec\u2026        .ignoreElements()");
        return completable;
    }

    public final Completable deleteShareEntity(long documentId, int position, List<? extends ShareRecipient> recipients) {
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        // the owner is kept, only recipients are removed
        List<ShareRecipient> arrayList = new ArrayList<>();
        for (Object obj : recipients) {
            // Uses the same recipient-only filtering as deleteRecipients.
            if (((ShareRecipient) obj).role == ShareRecipient.ShareRole.RECIPIENT) {
                arrayList.add((ShareRecipient) obj);
            }
        }
        ArrayList<Long> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (ShareRecipient shareRecipient : arrayList) {
            arrayList2.add(shareRecipient.sharedRecipientInfo.id);
        }
        // Sends the ids through FolderShareRequest to the deleteShareEntity endpoint instead of
        // deleteShareRecipients.
        Completable completable = apiHelper.deleteShareEntity(FolderShareRequest.createForFolder(arrayList2, documentId))
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "apiHelper.deleteShareEnt\u2026dSchedulers.mainThread())");
        return completable;
    }

    private static final ObservableSource requestShareLink(ShareRepository this$0, IdsRequest idsRequest, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(idsRequest, "$request");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Boolean from the permission update is ignored. Only the captured request decides
        // which document is fetched.
        return this$0.apiHelper.getShareDocument(idsRequest);
    }

    private static final String extractLink(Response shareDocumentDataResponse) {
        Intrinsics.checkNotNullParameter(shareDocumentDataResponse, "response");
        // Casts the response data to ShareDocumentData, so a response carrying any other data type
        // fails with ClassCastException.
        return ((ShareDocumentData) shareDocumentDataResponse.getData()).getLink();
    }

    private static final List extractUsers(Response usersResponse) {
        Intrinsics.checkNotNullParameter(usersResponse, "response");
        // Returns the users field of the ShareUsersData as it is.
        return ((ShareUsersData) usersResponse.getData()).users;
    }

    private static final ShareDocumentData extractDocumentData(Response shareDocumentDataResponse) {
        Intrinsics.checkNotNullParameter(shareDocumentDataResponse, "it");
        // Uses the same cast as extractLink but returns the whole data object.
        return (ShareDocumentData) shareDocumentDataResponse.getData();
    }

    private static final Boolean mapToTrue(Response response) {
        Intrinsics.checkNotNullParameter(response, "it");
        // Always returns TRUE, whatever the response contains.
        return Boolean.TRUE;
    }
}
