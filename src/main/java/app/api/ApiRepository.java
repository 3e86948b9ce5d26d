/*
 * Gives the app's screens one request object. Each public method returns the RxJava stream of a
 * single ApiHelper call, or a LoginManager call for logout, mostly passing its arguments through
 * unchanged. A few map the server entity into the type the caller expects: ApiResponse,
 * VersionResponse, MessageResponse, FormItem, a plain string, a file name or a JsonObject. Apart
 * from its constants the class holds no fields of its own; the constructor hands everything to
 * ApiHelper.
 */
package app.api;

import android.content.Context;

import com.dalreza.abtest.network.entity.FortuneResponse;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.entity.AccountSettingsResponse;
import com.dratavo.common_uses.data.entity.AddEmptyPagesResponse;
import com.dratavo.common_uses.data.entity.CopyProjectResponse;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseDescriptionStatus;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.data.entity.ResponseWithObjects;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.common_uses.data.entity.UploadResponse2;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.activity.top.data.TopFormsItem;
import com.dratavo.mydocs.data.AuditTrailReportResponse;
import com.dratavo.mydocs.data.AuditTrailResponse;
import com.dratavo.mydocs.data.LoginManager;
import com.dratavo.mydocs.data.CopyToMyBoxResponse;
import com.dratavo.mydocs.data.DeleteFilledFormsResponse;
import com.dratavo.mydocs.data.ExportSaveAsResponse;
import com.dratavo.mydocs.data.FilenameResponse;
import com.dratavo.mydocs.data.FilledFormsDownloadResponse;
import com.dratavo.mydocs.data.FilledFormsExportResponse;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsRequestBody;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsResponse;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.LinkToFileResponse;
import com.dratavo.mydocs.data.LinkToFileStatusResponse;
import com.dratavo.mydocs.data.MoveToResponse;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.PrintExportResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dratavo.mydocs.data.ProjectStatusResponse;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.data.SearchResponse;
import com.dratavo.mydocs.data.SimpleResponse;
import com.dratavo.mydocs.data.TrackDocumentResponse;
import com.dratavo.mydocs.data.tos.GdprStatusResponse;
import com.dratavo.mydocs.data.tos.GetAgreementStatusRequestBody;
import com.dratavo.mydocs.payment.AndroidSubscriptionResponse;
import com.dratavo.mydocs.payment.VerifyPaymentResponse;
import com.dratavo.network.WSSettings;
import com.dalreza.choice.model.EditorActionsResponse;
import com.dalreza.data.entity.DeleteTrashResponse;
import com.dalreza.data.entity.Feed;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.data.entity.MagicLinkResponse;
import com.dalreza.data.entity.NotificationsResponse;
import com.dalreza.login_screen.data.GuestUserCredentials;
import com.dalreza.my_account.model.response.MessageResponse;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.network.ApiHelper;
import com.dalreza.network.ApiServerInterface;
import com.dalreza.network.RestoreTrashResponse;
import com.dalreza.s2s.model.response.S2SVersionResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.utils.mapers.delete.FolderDeleteMapper;

import api.model.VersionResponse;

import form.FormItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.ResponseBody;

/**
 * The requests of the document screens: the ApiHelper of this app, with the request methods the
 * other screens call added on top, each one made of the ApiHelper call for the same request.
 */
public class ApiRepository extends ApiHelper {

    /**
     * API_URL_PREFIX holds this same scheme value.
     */
    public static final String protocol = "https://";

    public static final String API_URL_PREFIX = protocol;

    /**
     * The default host is given without a scheme, unlike protocol.
     */
    public static final String DEFAULT_API_URL = "www.service-host.example";

    public ApiRepository(Context context, ApiServerInterface api, UserDataPreferenceHelper userData) {
        // The context, server interface and user data store all go straight to ApiHelper.
        super(context, api, userData);
    }

    /**
     * Ends the signed-in session on this device (the server's interface has no sign-out call).
     */
    public Completable logout(String email) {
        // Signs out through LoginManager rather than ApiHelper. ignoreElements drops whatever the
        // logout stream emits and completes or fails when that stream does.
        return LoginManager.getInstance().logout().ignoreElements();
    }








    public Observable<LoginResponse> loadLoginResponse() {
        // The result is the reply of createGuestUser.
        return createGuestUser();
    }

    // experiments

    public Single<FortuneResponse> requestFortune(String experiment) {
        // The URL variant below passes the URL as a second argument to the same ApiHelper call.
        return getExperimentBranch(experiment);
    }

    public Single<FortuneResponse> requestFortuneWithTitle(String experiment, String url) {
        return getExperimentBranch(experiment, url);
    }


    // folders and projects

    public Single<FolderStructure> requestFolderStructure(long folderId) {
        return getFolderStructure(folderId);
    }


    public Single<ProjectsStructure> requestProjects(Long folderId, String sortName, String sortType,
                                                     Integer limit, Long filterBox, String search, int page) {
        // All seven arguments pass through in order, nullable boxed values included.
        return getProjectStructure(folderId, sortName, sortType, limit, filterBox, search, page);
    }

    public Single<ProjectsStructure> requestRootProjects() {
        // Uses a fixed folder id of 0.
        return getProjectStructure(0L);
    }

    public Single<ProjectsStructure> requestProjectsStructure(Long folderId) {
        return getProjectStructure(folderId);
    }

    public Single<ProjectsStructure> requestProjectsInFolder(Long folderId, int page) {
        // Uses the shared-folder variant of the structure call, with a page number.
        return getProjectStructureForSharedFolder(folderId, page);
    }

    public Single<ProjectsStructure> requestProjectsSearch(Long folderId, int limit, String sortName,
                                                           String sortType, int page) {
        // Argument order changes here: the ApiHelper call takes limit before sort name and type,
        // while this method takes them after the folder id in the other order.
        return getProjectStructure(folderId, limit, sortName, sortType, page);
    }


    public Single<Project> requestProject(String projectId, Long folderId) {
        return loadProject(projectId, folderId);
    }

    public Single<ProjectInfoResponse> requestProjectInfo(String projectId) {
        return getProjectInfo(projectId);
    }

    public Single<ProjectStatusResponse> requestProjectStatus(String projectId, String exportId) {
        return getProjectStatus(projectId, exportId);
    }

    public Single<JsonObject> requestFolderTree() {
        // getAsJsonObject throws IllegalStateException when the reply is not a JSON object; inside
        // map that ends the Single with an error instead.
        return lockFolder().map(JsonElement::getAsJsonObject);
    }

    public Single<ResponseStatus> requestUpdateSignature(long folderId, String name) {
        return renameFolder(folderId, name);
    }

    public Single<ResponseStatus> requestRemoveProjects(List<Long> folderIds) {
        return deleteFolders(folderIds);
    }

    public Single<ResponseStatus> requestRemoveProjectsWithOptions(List<Long> folderIds, FolderDeleteMapper mapper) {
        // Same deletion call as above, with a FolderDeleteMapper added as a second argument.
        return deleteFolders(folderIds, mapper);
    }

    public Single<ResponseStatus> requestDeleteProjects(List<String> projectIds) {
        // Gets its result from addSuggestedFormsByIds with the id list as given.
        return addSuggestedFormsByIds(projectIds);
    }

    public Single<String> requestShareLink(String projectId) {
        // Emits the string that cloneProject returns for the project.
        return cloneProject(projectId);
    }

    public Single<String> requestTemplateName(String module) {
        return getModule(module);
    }

    public Single<JsonElement> requestDeleteFile(String projectId) {
        return clearDocument(projectId);
    }

    public Single<ResponseStatus> requestSubmitDocument(String projectId) {
        return toggle(projectId);
    }

    public Observable<List<FormItem>> requestFormItems() {
        // One Gson instance per call, reused for every item of every emitted list.
        Gson gson = new Gson();
        // Converts by JSON field names: each TopFormsItem becomes a JSON tree that is read back as
        // a FormItem, so only fields with matching names are filled. An empty list gives an empty
        // list.
        return getTopFormsList().map(items -> {
            List<FormItem> formItems = new ArrayList<>();
            for (TopFormsItem item : items) {
                formItems.add(gson.fromJson(gson.toJsonTree(item), FormItem.class));
            }
            return formItems;
        });
    }




    public Single<ResponseStatus> requestRenameProject(String projectId, String name) {
        return renameDocument(projectId, name);
    }

    public Single<ResponseStatus> requestRenameProjectFile(String name, String projectId) {
        // name comes first in this call, unlike requestRenameProject; the result is that of
        // copyFile.
        return copyFile(name, projectId);
    }

    public Single<ResponseStatus> requestUpdateProjectName(String projectId, String name) {
        // Same call and argument order as requestRenameProject, so both give the same result.
        return renameDocument(projectId, name);
    }


    public Single<CopyProjectResponse> requestCopyProject(String projectId, String name) {
        return copyTemplate(projectId, name);
    }

    public Single<CopyToMyBoxResponse> requestCopyToMyBox(long systemId, long folderId, long source) {
        // All three ids pass through as longs in the same order.
        return copyToMyBox(systemId, folderId, source);
    }

    public Observable<MoveToResponse> requestMoveTo(List<String> ids, long folderId) {
        // An Observable, unlike most methods here; its items come straight from moveMultiSelect.
        return moveMultiSelect(ids, folderId);
    }

    public Single<ResponseStatus> requestAssignFolder(String name, long parentFolderId) {
        return createFolder(name, parentFolderId);
    }

    public Single<JsonElement> requestSetProjectFolder(List<Project> projects, long systemId) {
        return clearMultiSelect(projects, systemId);
    }





    public Observable<ResponseStatus> requestRemoveItems(List<IMultiSelectItem> items) {
        return deleteItems(items);
    }

    public Single<AddEmptyPagesResponse> requestAddEmptyPages(String projectId, int position) {
        return addEmptyPages(projectId, position);
    }

    public Single<String> requestFileName(String projectId) {
        // Keeps only the new_filename field of the reply; requestNewFilename returns the whole
        // FilenameResponse from the same call.
        return getUniqueFilename(projectId).map(response -> response.new_filename);
    }

    public Single<FilenameResponse> requestNewFilename(String projectId) {
        return getUniqueFilename(projectId);
    }



    public Single<ResponseBody> requestUpdateCatalogs(String projectId, List<UserInfo.Tag.Catalog> catalogs) {
        return sendTags(projectId, catalogs);
    }

    public Single<ResponseBody> requestUpdateTags(String name, String contains, String id,
                                                  List<UserInfo.Tag.Catalog> catalogs) {
        // The name, contains text, id and catalogs go to smartFolderUpdate in this order.
        return smartFolderUpdate(name, contains, id, catalogs);
    }

    public Observable<EditorActionsResponse> requestEditorActions(String projectId) {
        return getEditorActionsForProject(projectId);
    }


    public Observable<ResponseWithObjects> requestObjects(String projectId, String password) {
        // The password goes with the project id to unlockProtectedProject.
        return unlockProtectedProject(projectId, password);
    }

    // trash


    public Single<DeleteTrashResponse> requestDeleteTrash(List<IMultiSelectItem> items) {
        return removeTrashBinItems(items);
    }

    public Single<DeleteTrashResponse> requestDeleteTrashByIds(List<Long> systemIds) {
        // Items and bare system ids go to two different ApiHelper calls.
        return removeTrashBinProjects(systemIds);
    }

    public Single<ResponseBody> requestClearTrash() {
        return emptyTrashBin();
    }

    public Single<ApiResponse> requestTrashRestore(List<IMultiSelectItem> items) {
        // toApiResponse copies the restore reply into an ApiResponse; the two folder methods below
        // use the same mapping.
        return restoreTrashBinItems(items).map(ApiRepository::toApiResponse);
    }

    public Single<ApiResponse> requestSingleProject(List<Long> folderIds) {
        return restoreTrashBinFolders(folderIds).map(ApiRepository::toApiResponse);
    }

    public Single<ApiResponse> requestProjectDetails(List<Long> folderIds) {
        return removeTrashBinFolders(folderIds).map(ApiRepository::toApiResponse);
    }

    private static ApiResponse toApiResponse(RestoreTrashResponse restored) {
        // Copies only result, message and folderId; other fields of ApiResponse keep their
        // defaults.
        ApiResponse response = new ApiResponse();
        response.result = restored.result;
        response.message = restored.message;
        response.folderId = restored.folderId;
        return response;
    }

    // encrypted folder

    public Single<ResponseBody> requestProjectDraft() {
        return lockEncrypted();
    }

    public Single<ResponseStatus> requestSubmitTask(String phone) {
        // The phone number goes to resetEncryptedFolderPass.
        return resetEncryptedFolderPass(phone);
    }

    public Single<ResponseStatus> requestUpdateFormName(String password) {
        return sendNewEncryptedFolderPass(password);
    }

    // files

    public Single<UploadResponse> requestUpload(File file, long folderId, String mimeType) {
        return uploadFile(file, folderId, mimeType);
    }

    public Single<UploadResponse2> requestUploadV2(File file, long folderId, String mimeType) {
        // Differs from requestUpload only in the ApiHelper call and its reply type; file, folder
        // and MIME type pass through unchanged.
        return uploadFileV2(file, folderId, mimeType);
    }

    public Single<ResponseBody> requestFileStatus(String url) {
        // requestFileStatus, requestFile, requestFolderList and requestDocumentCache all make the
        // same downloadPDF call with the URL.
        return downloadPDF(url);
    }


    public Single<UploadResponse> requestUploadToFolder(String url, long folderId) {
        // Gets its result from addProjectUrl with the URL and target folder.
        return addProjectUrl(url, folderId);
    }

    public Single<ResponseBody> requestFile(String url) {
        return downloadPDF(url);
    }

    public Single<ResponseBody> requestFolderList(String url) {
        return downloadPDF(url);
    }



    public Single<ResponseBody> requestDocumentCache(String url) {
        return downloadPDF(url);
    }


    /**
     * The body of the page at the path, as text.
     */
    public Single<String> requestString(String path) {
        // ResponseBody.string reads the whole body into memory as text and closes it; an
        // IOException while reading ends the Single with that error.
        return downloadPDF(path).map(ResponseBody::string);
    }

    public Single<String> requestStringForPath(String link) {
        // The text comes from getLink, not from a download.
        return getLink(link);
    }




    public Single<SearchResponse> requestSearchForms(String query, int page) {
        return search(query, page);
    }


    // exports

    public Single<PrintExportResponse> requestPrintExport(boolean filledOnly, String projectId) {
        // filledOnly comes first, as the ApiHelper call takes it.
        return printExport(filledOnly, projectId);
    }

    public Single<ExportSaveAsResponse> requestExportSaveAs(String projectId, String exportType) {
        return exportSaveAs(projectId, exportType);
    }

    public Observable<LinkToFileResponse> requestLinkToFile(String projectId, String exportFormatType) {
        return createLink2File(projectId, exportFormatType);
    }

    public Observable<LinkToFileStatusResponse> requestLinkToFileStatus(String processId) {
        // The process id passes straight to checkLink2FileStatus.
        return checkLink2FileStatus(processId);
    }



    // filled forms

    public Single<FilledFormsResponse> requestFilledForms(String projectId, String sort) {
        return getFilledForms(projectId, sort);
    }

    public Single<FilledFormsProjectOptionsResponse> requestProjectOptions(long projectId,
                                                                          FilledFormsProjectOptionsRequestBody body) {
        // The project id is a long here, unlike the string ids of the other filled-form calls
        // except requestDeleteForms.
        return getFilledFormsProjectOptions(projectId, body);
    }

    public Single<FilledFormsDownloadResponse> requestFilledFormsDownload(String projectId, String... formIds) {
        // formIds is varargs: passing no ids sends an empty array, and an explicit String[] is
        // passed on directly.
        return getFilledFormsDownloadLink(projectId, formIds);
    }

    public Single<FilledFormsExportResponse> requestFilledFormsExport(String projectId, String... formIds) {
        return exportFilledForms(projectId, formIds);
    }

    public Single<SimpleResponse> performFormsAction(String projectId, String... formIds) {
        return saveFilledFormsToMyBox(projectId, formIds);
    }

    public Single<DeleteFilledFormsResponse> requestDeleteForms(long projectId, String[] formIds) {
        return deleteFilledForms(projectId, formIds);
    }

    public Single<TrackDocumentResponse> requestTrackDocument(String projectId) {
        return trackDocument(projectId);
    }

    // audit trail, notifications

    public Single<AuditTrailResponse> requestAuditTrail(String from, String to, String lastEvaluatedKey,
                                                        String lastViewDate, boolean isFirstCall) {
        // All five arguments pass through in order, isFirstCall included.
        return auditTrail(from, to, lastEvaluatedKey, lastViewDate, isFirstCall);
    }

    public Single<AuditTrailReportResponse> requestAuditTrailReport(String from, String to) {
        return getAuditTrailReport(from, to);
    }

    public Single<NotificationsResponse> requestNotifications() {
        return getNotifications();
    }

    public Single<ResponseStatus> requestSubmitFeeds(List<Feed> feeds) {
        return setNotificationsReadStatus(feeds);
    }

    // tracking

    public Single<ResponseBody> requestSearch(String trackId) {
        return trackMobileVisit(trackId);
    }

    public Single<ResponseBody> requestProjectsPage() {
        return trackEventEditor();
    }

    public Single<ResponseBody> requestFormsPage(int exportId) {
        return trackEventExport(exportId);
    }

    public Single<ResponseBody> requestDocumentId(String reason, int rating) {
        // reason then rating, in the order submitReview takes them.
        return submitReview(reason, rating);
    }

    public Single<ResponseBody> requestDocumentStatus(String link) {
        return sendMagicLinkEmail(link);
    }

    public Single<Boolean> requestStoredValueCheck(String token) {
        // Emits the Boolean that eraseFCMToken gives for the token.
        return eraseFCMToken(token);
    }

    // permissions and links

    public Single<PermissionResponse> requestPermission(String permission) {
        return checkPermission(permission);
    }

    public Single<PermissionResponse> requestUpdatePermission(String permission, String fileId, String pin,
                                                              Long systemId) {
        // The four-argument overload of checkPermission; systemId is a boxed Long and may be null.
        return checkPermission(permission, fileId, pin, systemId);
    }



    public Single<MagicLinkResponse> requestMagicLink(String projectId) {
        return getMagicLinkEmail(projectId);
    }



    public Single<WSSettings> requestWsSettings(String projectId, String email) {
        return getWSSettings(projectId, email);
    }

    public Single<ResponseBody> requestProjectsFolders(long systemId) {
        return sendSignToSignQuery(systemId);
    }

    public Observable<Response<VersionResponse>> requestEditorActionList() {
        // Each S2S version reply is turned into a VersionResponse reply by toVersionResponse.
        return checkS2SVersion().map(ApiRepository::toVersionResponse);
    }

    private static Response<VersionResponse> toVersionResponse(Response<S2SVersionResponse> s2sResponse) {
        Response<VersionResponse> response = new Response<>();
        response.result = s2sResponse.result;
        response.message = s2sResponse.message;
        // Without data, only result and message are copied and data is left unset. With data, only
        // the version field is carried over into a new VersionResponse.
        if (s2sResponse.data != null) {
            response.data = new VersionResponse();
            response.data.version = s2sResponse.data.version;
        }
        return response;
    }


    // account and user

    public Single<UserInfo> requestUserInfo() {
        return getUserInfo();
    }

    public Single<GdprStatusResponse> requestGdprStatus(GetAgreementStatusRequestBody body) {
        return getAgreementStatus(body);
    }

    public Observable<AccountSettingsResponse> requestAccountSettings(String jwtToken) {
        return getAccountSettings(jwtToken);
    }

    public Observable<MessageResponse> requestLinkInfo(String email) {
        // This and the next two methods map each SuccessResponse into a MessageResponse the same
        // way.
        return getPinForEmailVerification(email).map(ApiRepository::toMessageResponse);
    }

    public Observable<MessageResponse> requestAccountInfo(String code) {
        return sendForEmailVerification(code).map(ApiRepository::toMessageResponse);
    }

    public Observable<MessageResponse> requestAccountSettingsById(String email) {
        return requestVerificationOfCurrentUserEmail(email).map(ApiRepository::toMessageResponse);
    }

    private static MessageResponse toMessageResponse(SuccessResponse success) {
        // Copies result and message only.
        MessageResponse response = new MessageResponse();
        response.result = success.result;
        response.message = success.message;
        return response;
    }

    // payment

    public Single<VerifyPaymentResponse> requestDocumentDetails(String orderId, String packageName, String productId,
                                                               String purchaseToken, Double price, String currency) {
        // All six payment fields pass through in order; price is a boxed Double.
        return verifyPayment(orderId, packageName, productId, purchaseToken, price, currency);
    }

    public Single<AndroidSubscriptionResponse> requestDocumentInfo(String purchaseToken) {
        return checkAndroidSubscription(purchaseToken);
    }




    public Single<ForgotPassResponse> sendForgotPassword(String email) {
        return forgotPass(email);
    }

    public Single<ResponseDescriptionStatus> requestDescriptionStatus(String from, String toFaxNumber, String recipientName,
                                                                      String company, String subject, String message,
                                                                      String exportOptions, Integer[] selectedPages) {
        // The eight fax export arguments pass through in order, with selectedPages handed on as
        // the same Integer array.
        return faxExport(from, toFaxNumber, recipientName, company, subject, message, exportOptions, selectedPages);
    }

    public Single<ResponseStatus> requestCreateProject(String from, String to, String cc, String subject,
                                                       String message, String exportOptions, Integer[] selectedPages,
                                                       String password) {
        // Gets its result from emailExport, with password as its last argument.
        return emailExport(from, to, cc, subject, message, exportOptions, selectedPages, password);
    }

    // sign flow

    public Single<LoginResponse> login(String email, String password, boolean isLogin,
                                       GuestUserCredentials guestCredentials) {
        // The email, password, isLogin flag and guest credentials go to signInSignUp in this
        // order.
        return signInSignUp(email, password, isLogin, guestCredentials);
    }













    // sharing


}
