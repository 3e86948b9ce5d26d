/*
 * Wraps ApiRepository calls for an authentication flow in RxJava streams that subscribe on the io
 * scheduler and deliver on the Android main thread. Some methods merge several responses into one
 * result. getErsdOptions fills placeholders in the ERSD constants. getAuthOptions joins auth
 * options, ERSD options and an attachment flag into one AuthOptionsContainer. getAttachments
 * groups recipient files under their task attachments. The class keeps no mutable state and reads
 * the current user from UserDataPreferenceHelper on every call. It also implements
 * VerifyCodeCallback, so phone and pin verification can go through the same repository.
 */
package com.ixvizo.auth_flow;

import android.content.Context;
import android.net.Uri;

import app.api.ApiRepository;

import com.dalreza.s2s.model.container.AuthOptionsContainer;

import kotlin.collections.CollectionsKt;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixvizo.auth_flow.additional_auth.AuthState;
import com.ixvizo.auth_flow.additional_auth.AuthType;
import com.ixvizo.auth_flow.attachments.AttachedDocument;
import com.ixvizo.auth_flow.attachments.AttachedFile;
import com.ixvizo.auth_flow.ersd.ErsdConstantsResponse;
import com.ixvizo.common.verify_code.VerifyCodeCallback;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.ErsdOptionsResponse;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;

import io.reactivex.android.schedulers.AndroidSchedulers;

import files.FileUtils;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import relay.BundleRelay;

import com.dalreza.workflow_auth.data.request_body.AuthRequestBody;

import com.dalreza.s2s.model.response.EmailErsdResponse;

import io.reactivex.schedulers.Schedulers;

import com.dalreza.s2s.model.S2SModel;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class S2SAuthRepository implements VerifyCodeCallback {

    /**
     * The Factory constructor is private, so code outside this class builds repositories through
     * this shared instance.
     */
    public static final Factory FACTORY = new Factory();

    private final UserDataPreferenceHelper userDataPreferenceHelper;
    private final ApiRepository apiHelper;

    public S2SAuthRepository(ApiRepository apiHelper,
                             UserDataPreferenceHelper userDataPreferenceHelper) {
        this.apiHelper = apiHelper;
        this.userDataPreferenceHelper = userDataPreferenceHelper;
    }

    /**
     * Reads the context from the application class on each call; the repository stores no context
     * of its own.
     */
    public Context getContext() {
        return DrataVoApplication.getAppContext();
    }

    /**
     * May return null; every reader below checks for null before taking the id.
     */
    public UserInfo getCurrentUser() {
        return userDataPreferenceHelper.getUserInfo();
    }

    /**
     * zipWith waits for both the constants and the options, then combines them once; if either
     * call fails, the returned Single fails and the combiner never runs.
     */
    public Single<Pair<ErsdOptionsResponse, ErsdConstantsResponse.ErsdConstants>> getErsdOptions(String projectId) {
        return apiHelper.getErsdConstants()
                .zipWith(apiHelper.getErsdOptions(projectId), (ersdConstantsResponse, ersdOptions) -> {
                    String baseUrl = MyDocsRepository.buildApiUrl(getContext());
                    // Gson writes the constants to JSON, and parsing and printing that text again
                    // gives the single string the replacements below work on.
                    String constantsJson =  com.google.gson.JsonParser
                            .parseString(new Gson().toJson(ersdConstantsResponse.getData())).toString();
                    // fill in the placeholders of the ERSD text and make relative links absolute
                    constantsJson =  kotlin.text.StringsKt.replace(constantsJson,"{*OWNER*}",
                            ersdOptions.getData().getOwnerName(), false);
                    constantsJson =  kotlin.text.StringsKt.replace(constantsJson,"{*OWNER_EMAIL*}",
                            ersdOptions.getData().getOwnerEmail(), false);
                    constantsJson = kotlin.text.StringsKt.replace(constantsJson, "{*SUPPORT_EMAIL*}", getContext().
                            getString(R.string.support_airslate), false);
                    constantsJson = kotlin.text.StringsKt.replace(constantsJson, "href=\\\"/", "href=\\\"" + baseUrl + "/", false);
                    // Reading the edited JSON back gives the caller a typed object with the
                    // substituted text. The false argument in each replace above makes the match
                    // case-sensitive.
                    ErsdConstantsResponse.ErsdConstants constants = new Gson()
                            .fromJson(constantsJson, ErsdConstantsResponse.ErsdConstants.class);
                    return new Pair<>(ersdOptions, constants);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Observable.zip combines the n-th emission of each source, so it emits once per full set, and
     * an error from any source ends the stream. The same id serves as the auth id and, as a
     * string, as the project id for the ERSD options.
     */
    public Observable<AuthOptionsContainer> getAuthOptions(long id) {
        return Observable
                .zip(apiHelper.getS2SAuthOptions(id),
                        apiHelper.getErsdOptions(String.valueOf(id)).toObservable(),
                        new S2SModel().loadAttachments(),
                        (authOptionsResponse, ersdOptions, hasAttachments) -> {
                            AuthOptionsContainer result = new AuthOptionsContainer();
                            result.fromResponse(authOptionsResponse.getData());
                            UserInfo info = getCurrentUser();
                            // With no stored user the result carries a null uid instead of
                            // failing; the same rule applies wherever the current user's id is
                            // read in this class.
                            result.uid = info == null ? null : info.id;
                            // These fields are set after fromResponse, so they override anything
                            // fromResponse put in the same fields.
                            result.hasAttachments = hasAttachments;
                            result.ersdIsNeeded = ersdOptions.getData().isErsdNeeded();
                            result.name = ersdOptions.getData().getOwnerName();
                            result.email = ersdOptions.getData().getOwnerEmail();
                            return result;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the container from share data only, with no ERSD or attachment lookup.
     */
    public Observable<AuthOptionsContainer> getShareAuthOptions(String projectId, String sender) {
        return apiHelper.getShareDocumentAuthData(projectId)
                .map(response -> {
                    AuthOptionsContainer result = new AuthOptionsContainer();
                    UserInfo info = getCurrentUser();
                    result.uid = info == null ? null : info.id;
                    result.requestId = response.getData().id;
                    // Flags arrive as ints and only 1 counts as true: 0, 2 or any other value
                    // gives false.
                    result.isPhoneAuth = response.getData().isAuthTextMessage == 1;
                    result.isSocialAuth = response.getData().isAuthSocial == 1;
                    result.isPhotoAuth = response.getData().isAuthPhoto == 1;
                    // The sender string is used as both name and email.
                    result.name = sender;
                    result.email = sender;
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each task attachment from the response becomes one AttachedDocument, in response order. Each
     * one holds the recipient files whose taskAttachmentId equals its id.
     */
    public Observable<List<AttachedDocument>> getAttachments(long authId) {
        return apiHelper.getS2SAttachments(authId)
                .map(attachments -> {
                    List<S2SAdditionalDocument> items = attachments.getData().attachments;
                    List<AttachedDocument> result =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    // group the recipient's uploaded files under the attachment they belong to
                    for (S2SAdditionalDocument item : items) {
                        // Scans all recipient attachments for each item, so the cost is items ×
                        // recipient attachments. For example, items 5 and 7 with recipient
                        // taskAttachmentIds 5, 5, 7 give document 5 two files and document 7 one
                        // file. A file that matches no item appears nowhere, and an item with no
                        // match gets an empty list.
                        List<S2SAdditionalDocument> recipientAttachments = new ArrayList<>();
                        for (S2SAdditionalDocument recipientAttachment : attachments.getData().recipientAttachments) {
                            if (recipientAttachment.taskAttachmentId == item.id) {
                                recipientAttachments.add(recipientAttachment);
                            }
                        }
                        Collection<AttachedFile> recipientFiles =
                                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recipientAttachments, 10));
                        for (S2SAdditionalDocument recipientAttachment : recipientAttachments) {
                            // The arguments are, in order, the parent attachment id, the uploaded
                            // file's own id, its name and its order.
                            recipientFiles.add(new AttachedFile(
                                    item.id,
                                    recipientAttachment.id,
                                    recipientAttachment.fileName,
                                    recipientAttachment.order));
                        }
                        result.add(
                                new AttachedDocument(item.id,
                                        item.name,
                                        // the attachments screen adds the files the signer picks to this list
                                        CollectionsKt.toMutableList(recipientFiles)
                                )
                        );
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<EmailErsdResponse> sendErsdEmail(String email,
                                                  String projectId) {
        return apiHelper.sendErsdEmail(email, projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response value is discarded, so only completion or an error reaches the subscriber.
     */
    public Completable deleteAttachment(long authId, long attachmentId) {
        return apiHelper.deleteS2SAttachments(authId, attachmentId)
                .flatMapCompletable(it -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the Uri to a local file on the io scheduler and reports copy progress through
     * progressListener, then uploads that file. If the copy throws, the error goes to the
     * subscriber and no upload is made.
     */
    public Observable<AttachedFile> uploadAttachment(long authId,
                                                     Uri uri,
                                                     String fileName,
                                                     AttachedDocument attachment,
                                                     int order,
                                                     BundleRelay<Integer> progressListener) {
        return Observable
                .fromCallable(() -> FileUtils.copyUriToFile(uri, fileName, getContext(), progressListener))
                .flatMap(file -> apiHelper.uploadS2SAttachments(authId, attachment.getId(), order, file))
                .map(response -> new AttachedFile(
                                attachment.getId(),
                                response.getData().id,
                                fileName,
                                order
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the chosen auth method and its details with the owner name and email taken from
     * authOptions. Those are the owner values from getAuthOptions, or the sender string from
     * getShareAuthOptions.
     */
    public Completable sendS2SAuth(long authId,
                                   AuthOptionsContainer authOptions,
                                   AuthState authState,
                                   String authCode) {
        return apiHelper.sendS2SAuth(
                authId,
                authOptions.uid,
                authState.getType().getCode(),
                authState.getPhone(),
                authState.getName(),
                authState.getEmail(),
                authState.getType() == AuthType.AuthViaPhoto ? null : authState.getImageUrl(),
                authOptions.name,
                authOptions.email,
                authCode
        )
                .flatMapCompletable(it -> Completable.complete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subscribeOn comes before flatMapCompletable here, but it still moves the subscription to io,
     * and observeOn last keeps delivery on the main thread.
     */
    public Completable sendAuth(AuthRequestBody request) {
        return apiHelper.sendAuth(request)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(it -> Completable.complete())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<JsonElement>> verifyPhone(String phone) {
        UserInfo info = getCurrentUser();
        return apiHelper.sendAuthVerifySms(phone, info == null ? null : info.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<JsonElement>> verifyPin(String pin) {
        UserInfo info = getCurrentUser();
        return apiHelper.verifyAuthSmsPin(pin, info == null ? null : info.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resends the pin keyed by the auth id rather than the user id, unlike verifyPhone.
     */
    public Observable<Response<JsonElement>> resendS2SPin(long authId) {
        return apiHelper.resendS2SPin(authId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw JSON response, so the caller decides whether the password was accepted.
     */
    public Observable<Response<JsonElement>> checkPassword(long authId,
                                                   String password) {
        return apiHelper.checkS2SPassword(authId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks a pin against the auth id; as with checkPassword, the caller reads the result from
     * the raw response.
     */
    public Observable<Response<JsonElement>> checkPin(long authId,
                                              String pin) {
        return apiHelper.checkS2SPin(authId, pin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The factory builds repositories from the application-wide component, so create() needs
     * DrataVoApplication.appComponent to be initialized.
     */
    public static final class Factory {
        private Factory() {

        }

        /**
         * Builds a new repository on every call; nothing is cached between calls.
         */
        public S2SAuthRepository create() {
            return new S2SAuthRepository(
                    DrataVoApplication.appComponent.getApiHelper(),
                    DrataVoApplication.appComponent.getUserDataPreferenceHelper()
            );
        }
    }

}
