/*
 * Declares the Retrofit contract for the app's API server: each abstract method maps one HTTP
 * call, with the verb and path taken from its annotation and each argument placed into the path,
 * query string, form body, multipart parts or JSON body according to its own annotation. Retrofit
 * builds the implementation at runtime, so the interface holds no state and imposes no call order.
 * Calls come back as RxJava Single or Observable streams, except one download overload that
 * returns a plain Call. Paths begin with a slash, so Retrofit resolves them against the host root
 * of the base URL and drops any path segments the base URL carries.
 */
package com.dalreza.network;

import com.dratavo.common_uses.data.entity.LoginResponseByTokenKey;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratavo.common_uses.data.entity.AccountSettingsResponse;
import com.dratavo.common_uses.data.entity.AddEmptyPagesResponse;
import com.dratavo.common_uses.data.entity.CopyProjectResponse;
import com.dratavo.common_uses.data.entity.GoogleOneTapResponse;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dalreza.my_account.model.response.CorporateResponse;
import com.ixvizo.my_account.fragments.change_security_settings.DeleteAccountCcpaResponse;
import com.dratavo.common_uses.data.entity.ResponseDescriptionStatus;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.data.entity.ResponseWithObjects;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.common_uses.data.entity.UploadResponse2;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.activity.top.data.TopFormsResponse;
import com.dratavo.mydocs.data.AuditTrailReportResponse;
import com.dratavo.mydocs.data.AuditTrailResponse;
import com.dratavo.mydocs.data.CopyToMyBoxResponse;
import com.dratavo.mydocs.data.DeleteFilledFormsRequestBody;
import com.dratavo.mydocs.data.DeleteFilledFormsResponse;
import com.dratavo.mydocs.data.ErsdOptionsResponse;
import com.dratavo.mydocs.data.ExportFilledFormsRequestBody;
import com.dratavo.mydocs.data.ExportSaveAsResponse;
import com.dratavo.mydocs.data.FilenameResponse;
import com.dratavo.mydocs.data.FilledFormsDownloadRequestBody;
import com.dratavo.mydocs.data.FilledFormsDownloadResponse;
import com.dratavo.mydocs.data.FilledFormsExportResponse;
import com.dratavo.mydocs.data.FilledFormsOptionsResponse;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsRequestBody;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsResponse;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.LinkToFileResponse;
import com.dratavo.mydocs.data.LinkToFileStatusResponse;
import com.dratavo.mydocs.data.MoveToResponse;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.PrintExportResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dratavo.mydocs.data.ProjectStatusResponse;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.data.SaveToMyBoxFilledFormsRequestBody;
import com.dratavo.mydocs.data.SearchResponse;
import com.dratavo.mydocs.data.SimpleResponse;
import com.dratavo.mydocs.data.TrackDocumentBodyRequest;
import com.dratavo.mydocs.data.TrackDocumentResponse;
import com.dratavo.mydocs.data.cloud.PaymentResponse;
import com.dratavo.mydocs.data.tos.GdprStatusResponse;
import com.dratavo.mydocs.data.tos.GetAgreementStatusRequestBody;
import com.dratavo.mydocs.data.tos.LastAgreementResponse;
import com.dratavo.mydocs.payment.AndroidSubscriptionResponse;
import com.dratavo.mydocs.payment.VerifyPaymentResponse;
import com.dratavo.network.WSSettings;
import com.dalreza.abtest.network.entity.FortuneResponse;
import com.dalreza.choice.model.EditorActionsResponse;
import com.dalreza.addressbook.model.AddressBookContactResponse;
import com.dalreza.dalletro.data.api.AddCloudsRequest;
import com.dalreza.dalletro.data.api.CloudBridge;
import com.dalreza.dalletro.data.api.CloudCredential;
import com.dalreza.dalletro.data.api.CreateCloudBridgeRequest;
import com.dalreza.dalletro.data.api.CreationModeResponse;
import com.dalreza.dalletro.data.api.FormFieldResponse;
import com.dalreza.dalletro.data.api.GetCloudsRequest;
import com.dalreza.dalletro.data.api.GetCloudsResponse;
import com.dalreza.dalletro.data.api.L2fData;
import com.dalreza.dalletro.data.api.SetAttachFieldRequest;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.data.entity.DeleteTrashResponse;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.data.entity.GetProjectResponse;
import com.dalreza.data.entity.MagicLinkResponse;
import com.dalreza.data.entity.NotificationsResponse;
import com.dalreza.data.entity.NotificationsSetStatusRequestBody;
import com.dalreza.data.entity.ProjectFromFormIdResult;
import com.dalreza.my_account.model.response.AccountDashboardResponse;
import com.dalreza.my_account.model.response.AccountDocumentsResponse;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;
import com.dalreza.my_account.model.response.GrantAccessResponse;
import com.dalreza.my_account.model.response.PhotoUploadResponse;
import com.dalreza.my_account.model.response.SaveProfileResponse;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.my_account.model.response.MessageResponse;
import com.dalreza.my_account.model.response.UserProfileResponse;
import com.dalreza.s2s.model.body.S2SCheckPasswordBody;
import com.dalreza.s2s.model.body.S2SCreateFlowBody;
import com.dalreza.s2s.model.body.S2SCreateSchemeBody;
import com.dalreza.s2s.model.body.S2SProjectInfoBody;
import com.dalreza.s2s.model.body.S2SUpdateFlowBody;
import com.dalreza.s2s.model.body.S2SUpdateSchemeBody;
import com.dalreza.s2s.model.data.EmailContact;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.response.EmailErsdResponse;
import com.dalreza.s2s.model.response.PhotoUrlResponse;
import com.dalreza.s2s.model.response.ProjectMultiInfoResponse;
import com.dalreza.s2s.model.response.S2SAddressbookResponse;
import com.dalreza.s2s.model.response.S2SAttachmentsResponse;
import com.dalreza.s2s.model.response.S2SAuthOptionsResponse;
import com.dalreza.s2s.model.response.S2SCreateSchemeResponse;
import com.dalreza.s2s.model.response.S2SGetFlowIdResponse;
import com.dalreza.s2s.model.response.S2SStatusResponse;
import com.dalreza.s2s.model.response.S2SVersionResponse;
import com.dalreza.share.model.body.DeleteShareEntityBodyRequest;
import com.dalreza.share.model.body.DeleteShareRecipientsBodyRequest;
import com.dalreza.share.model.body.GetShareLinkBodyRequest;
import com.dalreza.share.model.body.RevokeLinkBodyRequest;
import com.dalreza.share.model.body.UpdateShareEntityBodyRequest;
import com.dalreza.share.model.response.FolderMultiInfoResponse;
import com.dalreza.share.model.response.ShareAuthOptionsResponse;
import com.dalreza.share.model.response.ShareDocumentRecipientsResponse;
import com.dalreza.share.model.response.ShareLinkResponse;
import com.dalreza.workflow_auth.data.request_body.AuthRequestBody;
import com.ixvizo.auth_flow.ersd.ErsdConstantsResponse;
import com.ixvizo.l2f.model.L2FPublishSimpleResponse;

import api.model.UrlResponse;

import app.lockeduser.UnlockUserRequestBody;

import io.reactivex.Observable;
import io.reactivex.Single;
import mb.FolderNameResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the app's API server; ApiHelper builds the headers and arguments.
 */
public interface ApiServerInterface {

    // users / login

    @FormUrlEncoded
    @POST("/api_v3/users/{loginOrRegister}")
    Single<LoginResponse> loginOrRegister(@Path("loginOrRegister") String loginOrRegister,
                                          @HeaderMap Map<String, String> headers,
                                          @Field("device_id") String deviceId,
                                          @Field("email") String email,
                                          @Field("password") String password,
                                          @Field("userId") String userId,
                                          @Field("mobile_native_trial") Boolean mobileNativeTrial);

    /**
     * Unlike loginOrRegister, the device id, token and user id travel in the query string, and
     * only the trial flag is a form field. A null trial flag is omitted, which leaves the form
     * body empty. The sn segment must not be null, or Retrofit throws before sending.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/social/{sn}")
    Single<LoginResponse> socialLogin(@Path("sn") String socialNetwork,
                                      @HeaderMap Map<String, String> headers,
                                      @Query("device_id") String deviceId,
                                      @Query("token") String token,
                                      @Query("user_id") String userId,
                                      @Field("mobile_native_trial") Boolean mobileNativeTrial);

    /**
     * Posts the Google id token and user id as form fields. A null user id is simply left out of
     * the body.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/googleOneTap")
    Single<GoogleOneTapResponse> googleOneTap(@HeaderMap Map<String, String> headers,
                                              @Field("id_token") String idToken,
                                              @Field("user_id") String userId);

    /**
     * GET with headers only. It returns an Observable, where the other login calls nearby return
     * Single.
     */
    @GET("/api_v3/users/createGuestModeUser")
    Observable<LoginResponse> createGuestUser(@HeaderMap Map<String, String> headers);

    /**
     * The trial flag goes in the query string. Passing null drops the parameter entirely rather
     * than sending an empty value.
     */
    @GET("/api_v3/users/info")
    Single<UserInfo> getUserInfo(@HeaderMap Map<String, String> headers,
                                 @Query("mobile_native_trial") Boolean mobileNativeTrial);

    /**
     * POST with no body argument: the email rides in the query string, and Retrofit sends an empty
     * request body because a POST needs one.
     */
    @POST("/api_v3/users/forgotPassword")
    Single<ForgotPassResponse> forgotPassword(@HeaderMap Map<String, String> headers,
                                              @Query("email") String email);

    /**
     * Sends the new password twice, as the password and confirm fields, together with the code and
     * userId pair.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/resetPassword")
    Single<ResponseResetPassword> resetPassword(@HeaderMap Map<String, String> headers,
                                                @Field("code") String code,
                                                @Field("userId") String userId,
                                                @Field("password") String password,
                                                @Field("confirm") String confirm);

    /**
     * Takes the same code and userId pair as resetPassword but no passwords, and returns the plain
     * app Response entity.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/validateResetPassword")
    Single<Response> validateResetPassword(@HeaderMap Map<String, String> headers,
                                           @Field("code") String code,
                                           @Field("userId") String userId);

    /**
     * Exchanges a token key for login data under the mobileAutotest path. The key goes in the
     * query string.
     */
    @GET("/api_v3/mobileAutotest/getTokenByDeepLinkKey")
    Observable<LoginResponseByTokenKey> getTokenByDeepLinkKey(@HeaderMap Map<String, String> headers,
                                                             @Query("tokenKey") String tokenKey);

    /**
     * The hash is a path segment that Retrofit URL-encodes, so a slash inside it becomes an
     * escaped character instead of a new segment. A null hash throws.
     */
    @GET("/api_v3/login/verify/{hash}")
    Observable<SuccessResponse> verifyUser(@HeaderMap Map<String, String> headers,
                                           @Path("hash") String hash);

    /**
     * Registers the device token through query parameters on a GET. The ResponseBody return type
     * means Retrofit hands back the raw body without parsing it.
     */
    @GET("/api_v3/users/setDeviceToken")
    Single<ResponseBody> setDeviceToken(@HeaderMap Map<String, String> headers,
                                        @Query("deviceToken") String deviceToken,
                                        @Query("userId") String userId);

    /**
     * Counterpart of setDeviceToken that takes only the token and again returns a raw, unparsed
     * body.
     */
    @GET("/api_v3/users/removeDeviceToken")
    Single<ResponseBody> removeDeviceToken(@HeaderMap Map<String, String> headers,
                                           @Query("deviceToken") String deviceToken);

    /**
     * The op and device parameters are fixed in the annotation string, so every call asks for the
     * Android minimum version and only the headers vary.
     */
    @GET("/api_v3/version/get?op=version&device=android")
    Single<CheckMinVersionResponse> checkMinVersion(@HeaderMap Map<String, String> headers);

    /**
     * Takes a HashMap rather than a Map for headers. The unlock body object is serialized by the
     * configured converter.
     */
    @POST("/api_v3/organization_v2/sendUnlockRequest")
    Single<JsonObject> sendUnlockRequest(@HeaderMap HashMap<String, String> requestHeader, @Body UnlockUserRequestBody body);

    // tracking, experiments, marketing

    @GET("/api_v3/app/trackMobileVisit")
    Single<ResponseBody> trackMobileVisit(@HeaderMap Map<String, String> headers,
                                          @Query("device_id") String deviceId,
                                          @Query("device") String device,
                                          @Query("source_type") String sourceType,
                                          @Query("track_id") String trackId);

    /**
     * POST with only a device id in the query string and no body argument, so Retrofit sends an
     * empty body.
     */
    @POST("/api_v3/editor/mobileStats")
    Single<ResponseBody> trackEventEditor(@HeaderMap Map<String, String> headers,
                                          @Query("device_id") String deviceId);

    /**
     * export_type is a primitive int, so it is always present and, unlike the boxed parameters
     * elsewhere, cannot be omitted.
     */
    @POST("/api_v3/export/mobileStats")
    Single<ResponseBody> trackEventExport(@HeaderMap Map<String, String> headers,
                                          @Query("device_id") String deviceId,
                                          @Query("export_type") int exportType);

    /**
     * Mixes a query parameter with a serialized body: action goes in the URL, and the string map
     * is converted into the request body.
     */
    @POST("/api_v3/marketing")
    Single<ResponseBody> marketing(@HeaderMap Map<String, String> headers,
                                   @Query("action") String action,
                                   @Body HashMap<String, String> body);

    /**
     * Sends five form fields. advertising_id is filled from the deviceId argument and
     * customer_userid from userId, so the wire names differ from the Java parameter names.
     */
    @FormUrlEncoded
    @POST("/api_v3/mobile/appsflyer/add")
    Observable<Response> addAppsflyerId(@HeaderMap Map<String, String> headers,
                                        @Field("appsflyer_id") String appsflyerId,
                                        @Field("customer_userid") String userId,
                                        @Field("type") String type,
                                        @Field("advertising_id") String deviceId,
                                        @Field("app_version_name") String version);

    @FormUrlEncoded
    @POST
    Single<FortuneResponse> getExperimentBranch(@HeaderMap Map<String, String> headers,
                                                @Url String url,
                                                @Field("project") String project,
                                                @Field("experiment") String experiment,
                                                @Field("user") String user);

    /**
     * GET to a caller-supplied URL. The guest id is sent under the bracketed key
     * attributes[guest_id], next to event, project and user; any of them that is null is dropped.
     */
    @GET
    Observable<Response> trackExperimentEvent(@HeaderMap Map<String, String> headers,
                                              @Url String url,
                                              @Query("event") String event,
                                              @Query("attributes[guest_id]") String guestId,
                                              @Query("project") String project,
                                              @Query("user") String user);

    // tos

    @POST("/api_v3/tos/getAgreementStatus")
    Single<GdprStatusResponse> getAgreementStatus(@HeaderMap Map<String, String> headers,
                                                  @Body GetAgreementStatusRequestBody body);

    /**
     * Same body type and response type as getAgreementStatus, but sent to the accept endpoint.
     */
    @POST("/api_v3/tos/acceptAgreement")
    Single<GdprStatusResponse> acceptAgreement(@HeaderMap Map<String, String> headers,
                                               @Body GetAgreementStatusRequestBody body);

    /**
     * GET with headers only, returning the latest agreement.
     */
    @GET("/api_v3/tos/getLastAgreement")
    Single<LastAgreementResponse> getLastAgreement(@HeaderMap Map<String, String> headers);

    // app links

    @GET("/api_v3/app/getMagicLink")
    Single<MagicLinkResponse> getMagicLink(@HeaderMap Map<String, String> headers,
                                           @Query("project_id") String projectId,
                                           @Query("type") String type);

    /**
     * The link to mail is passed as a query parameter, which Retrofit URL-encodes, so reserved
     * characters such as & and ? inside it are escaped.
     */
    @GET("/api_v3/app/sendMagicLinkViaEmail")
    Single<ResponseBody> sendMagicLinkViaEmail(@HeaderMap Map<String, String> headers,
                                               @Query("link") String link);

    /**
     * Returns a raw JsonElement, so interpreting the module payload is left to the caller. q is
     * omitted when null.
     */
    @GET("/api_v3/app/getModule")
    Single<JsonElement> getModule(@HeaderMap Map<String, String> headers,
                                  @Query("module") String module,
                                  @Query("q") String query);

    /**
     * Also returns an untyped JsonElement. A null link drops the only query parameter.
     */
    @GET("/api_v3/app/getLink")
    Single<JsonElement> getLink(@HeaderMap Map<String, String> headers,
                                @Query("link") String link);

    // folders and projects

    @GET("/api_v3/folders/getStructure/{folderId}")
    Single<FolderStructure> getFolderStructure(@HeaderMap Map<String, String> headers,
                                               @Path("folderId") String folderId);

    /**
     * folderId is a boxed Long path value, so null throws, while each of the six query values is
     * boxed and left out when null. Example: limit 20, page 2 and all other query values null
     * yield ?limit=20&page=2.
     */
    @GET("/api_v3/projects/getStructure/{folderId}")
    Single<ProjectsStructure> getProjectStructure(@HeaderMap Map<String, String> headers,
                                                  @Path("folderId") Long folderId,
                                                  @Query("nameSort") String nameSort,
                                                  @Query("typeSort") String typeSort,
                                                  @Query("limit") Integer limit,
                                                  @Query("tabId") Long tabId,
                                                  @Query("search") String search,
                                                  @Query("page") Integer page);

    /**
     * Posts to the same path as getProjectStructure, but as a form. folderId appears both as the
     * path segment and as a form field, alongside subFolderId and page.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/getStructure/{folderId}")
    Single<ProjectsStructure> getProjectStructureForSubFolder(@HeaderMap Map<String, String> headers,
                                                              @Path("folderId") Long folderId,
                                                              @Field("folderId") Long folderIdField,
                                                              @Field("subFolderId") Long subFolderId,
                                                              @Field("page") Integer page);

    /**
     * The reply is a bare JSON array parsed straight into a Project list, rather than a wrapper
     * object.
     */
    @GET("/api_v3/projects/mobileSearch")
    Single<List<Project>> searchInFolder(@HeaderMap Map<String, String> headers,
                                         @Query("query") String query);

    /**
     * page and limit are primitive ints and are always sent. query and mode drop out when null.
     */
    @GET("/api_v3/search/run")
    Single<SearchResponse> search(@HeaderMap Map<String, String> headers,
                                  @Query("query") String query,
                                  @Query("mode") String mode,
                                  @Query("page") int page,
                                  @Query("limit") int limit);

    /**
     * A create operation issued as a GET. The parent id is a primitive long path segment, and the
     * trailing slash in the template is kept in the URL.
     */
    @GET("/api_v3/folders/add/{id}/")
    Single<ResponseStatus> createFolder(@HeaderMap Map<String, String> headers,
                                        @Path("id") long parentId,
                                        @Query("name") String name);

    /**
     * Same shape as createFolder, but the path id is the folder being renamed.
     */
    @GET("/api_v3/folders/rename/{id}/")
    Single<ResponseStatus> renameFolder(@HeaderMap Map<String, String> headers,
                                        @Path("id") long id,
                                        @Query("name") String name);

    /**
     * Each map entry becomes a form field. Retrofit rejects a null key or value in a FieldMap with
     * an exception before sending.
     */
    @FormUrlEncoded
    @POST("/api_v3/folders/smartFolderUpdate")
    Single<ResponseBody> smartFolderUpdate(@HeaderMap Map<String, String> headers,
                                           @FieldMap HashMap<String, String> fields);

    /**
     * Values are Objects, each converted to a string per entry. A null value throws while the
     * request is being built.
     */
    @FormUrlEncoded
    @POST("/api_v3/my_forms/delete")
    Single<ResponseStatus> delete(@HeaderMap Map<String, String> headers,
                                  @FieldMap Map<String, Object> fields);

    /**
     * Observable variant that takes a HashMap of form fields, with the same null rules as the
     * other FieldMap calls.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/moveTo")
    Observable<MoveToResponse> moveTo(@HeaderMap Map<String, String> headers,
                                      @FieldMap HashMap<String, Object> fields);

    /**
     * Sends a single id under the array-style key ids[] together with folderId and source. All
     * three are primitive longs, so each call moves exactly one project.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/moveToMyDocs")
    Single<CopyToMyBoxResponse> moveToMyDocs(@HeaderMap Map<String, String> headers,
                                             @Field("ids[]") long id,
                                             @Field("folderId") long folderId,
                                             @Field("source") long source);

    /**
     * The id is a String path segment, and the new name goes in the URL-encoded query string.
     */
    @GET("/api_v3/projects/rename/{id}/")
    Single<ResponseStatus> renameProject(@HeaderMap Map<String, String> headers,
                                         @Path("id") String id,
                                         @Query("name") String name);

    /**
     * Same request shape as renameProject, aimed at the copy endpoint; it returns only a status.
     */
    @GET("/api_v3/projects/copy/{id}/")
    Single<ResponseStatus> copyProject(@HeaderMap Map<String, String> headers,
                                       @Path("id") String id,
                                       @Query("name") String name);

    /**
     * Unlike copyProject, the reply is parsed into a CopyProjectResponse entity.
     */
    @GET("/api_v3/projects/template/copy/{projectId}")
    Single<CopyProjectResponse> copyTemplate(@HeaderMap Map<String, String> headers,
                                             @Path("projectId") String projectId,
                                             @Query("name") String name);

    /**
     * The ids[] query key carries exactly one project id per call.
     */
    @GET("/api_v3/projects/template/toggle/")
    Single<ResponseStatus> toggleTemplate(@HeaderMap Map<String, String> headers,
                                          @Query("ids[]") String projectId);

    /**
     * Form POST that returns an untyped JsonElement.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/clear")
    Single<JsonElement> clear(@HeaderMap Map<String, String> headers,
                              @FieldMap HashMap<String, Object> fields);

    /**
     * projectId fills the path segment and must not be null.
     */
    @GET("/api_v3/projects/info/{projectId}")
    Single<ProjectInfoResponse> getProjectInfo(@HeaderMap Map<String, String> headers,
                                               @Path("projectId") String projectId);

    /**
     * flags is a boxed Long query value and is omitted when null.
     */
    @GET("/api_v3/projects/detailedInfo")
    Single<GetProjectResponse> getProject(@HeaderMap Map<String, String> headers,
                                          @Query("projectId") String projectId,
                                          @Query("flags") Long flags);

    /**
     * cnt goes in the URL query while the map entries form the body, so the count never mixes with
     * the form fields. Because cnt is an int, it is always present.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/addEmptyPages/{projectId}")
    Single<AddEmptyPagesResponse> addEmptyPages(@HeaderMap Map<String, String> headers,
                                                @Path("projectId") String projectId,
                                                @Query("cnt") int count,
                                                @FieldMap HashMap<String, String> fields);

    /**
     * The project_id segment is filled from the argument named folderId. This is a POST with no
     * body argument, so an empty body is sent.
     */
    @POST("/api_v3/projects/getUniqFilename/{project_id}")
    Single<FilenameResponse> getUniqueFilename(@HeaderMap Map<String, String> headers,
                                               @Path("project_id") String folderId);

    /**
     * defaultName is the only form field; if it is null, the form body is empty.
     */
    @FormUrlEncoded
    @POST("/api_v3/folders/getUniqFolderName/{folderId}")
    Observable<FolderNameResult> getUniqFolderName(@HeaderMap Map<String, String> headers,
                                                   @Path("folderId") long folderId,
                                                   @Field("defaultName") String defaultName);

    /**
     * Retrofit repeats ids[] once per list element, so ["5","9"] becomes ids[]=5&ids[]=9. An empty
     * list sends no fields at all.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/addSuggestedFormsByIds")
    Single<ResponseStatus> addSuggestedFormsByIds(@HeaderMap Map<String, String> headers,
                                                  @Field("ids[]") List<String> ids);

    /**
     * Sends the project id and the PDF password as form fields, so the password travels in the
     * encoded body and not in the URL.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/removePdfFilePassword")
    Observable<ResponseWithObjects> removePdfFilePassword(@HeaderMap Map<String, String> headers,
                                                          @Field("projectId") String projectId,
                                                          @Field("password") String password);

    /**
     * Sends a single form field, form_id, and returns the result of opening that form.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/fillOnline")
    Single<ProjectFromFormIdResult> fillOnline(@HeaderMap Map<String, String> headers,
                                               @Field("form_id") String formId);

    /**
     * Observable that posts one projectId form field and parses the editor actions allowed for it.
     */
    @FormUrlEncoded
    @POST("/api_v3/my_forms/getPermissionsByProject")
    Observable<EditorActionsResponse> getPermissionsByProject(@HeaderMap Map<String, String> headers,
                                                              @Field("projectId") String projectId);

    /**
     * Overloaded with the next method; this form checks a permission with no file segment.
     */
    @GET("/api_v3/projects/permission/{permission}")
    Single<PermissionResponse> checkPermission(@HeaderMap Map<String, String> headers,
                                               @Path("permission") String permission);

    /**
     * File-scoped overload. Both path segments are required, while pin and systemId are boxed
     * query values that are left out when null.
     */
    @GET("/api_v3/projects/permission/{permission}/{fileId}")
    Single<PermissionResponse> checkPermission(@HeaderMap Map<String, String> headers,
                                               @Path("permission") String permission,
                                               @Path("fileId") String fileId,
                                               @Query("pin") String pin,
                                               @Query("systemId") Long systemId);

    // trash bin

    @GET("/api_v3/projects/emptyTrash")
    Single<ResponseBody> emptyTrash(@HeaderMap Map<String, String> headers);

    /**
     * Same endpoint as deleteTrashFolders; only the response class the body is parsed into
     * differs.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/deleteTrash")
    Single<DeleteTrashResponse> deleteTrash(@HeaderMap Map<String, String> headers,
                                            @FieldMap HashMap<String, Object> fields);

    /**
     * Shares the deleteTrash endpoint but parses the reply as a RestoreTrashResponse.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/deleteTrash")
    Single<RestoreTrashResponse> deleteTrashFolders(@HeaderMap Map<String, String> headers,
                                                    @FieldMap HashMap<String, Object> fields);

    /**
     * Restores the items described by the form map and returns the same response type as
     * deleteTrashFolders.
     */
    @FormUrlEncoded
    @POST("/api_v3/folders/restore")
    Single<RestoreTrashResponse> restore(@HeaderMap Map<String, String> headers,
                                         @FieldMap HashMap<String, Object> fields);

    // encrypted folder

    @GET("/api_v3/encrypted/lock")
    Single<ResponseBody> lockEncrypted(@HeaderMap Map<String, String> headers);

    /**
     * Same endpoint as lockEncrypted, but the reply is parsed to a JsonElement instead of being
     * returned as a raw body.
     */
    @GET("/api_v3/encrypted/lock")
    Single<JsonElement> lock(@HeaderMap Map<String, String> headers);

    /**
     * The password is sent as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("/api_v3/encrypted/unlock")
    Single<JsonElement> unlock(@HeaderMap Map<String, String> headers,
                               @Field("password") String password);

    /**
     * First of the send, check and set endpoints under encrypted/resetPassword; it posts only the
     * phone.
     */
    @FormUrlEncoded
    @POST("/api_v3/encrypted/resetPassword/send")
    Single<ResponseStatus> resetEncryptedPasswordSend(@HeaderMap Map<String, String> headers,
                                                      @Field("phone") String phone);

    /**
     * Posts the phone and the code together to the check endpoint.
     */
    @FormUrlEncoded
    @POST("/api_v3/encrypted/resetPassword/check")
    Single<ResponseStatus> resetEncryptedPasswordCheck(@HeaderMap Map<String, String> headers,
                                                       @Field("phone") String phone,
                                                       @Field("code") String code);

    /**
     * Posts only the new password to the set endpoint.
     */
    @FormUrlEncoded
    @POST("/api_v3/encrypted/resetPassword/set")
    Single<ResponseStatus> resetEncryptedPasswordSet(@HeaderMap Map<String, String> headers,
                                                     @Field("password") String password);

    // upload and download

    @GET("/api_v3/upload/link")
    Single<UploadResponse> uploadLink(@HeaderMap Map<String, String> headers,
                                      @Query("url") String url,
                                      @Query("folderId") Long folderId);

    /**
     * In this multipart request, the file part carries its own name and headers, and each PartMap
     * key becomes a part name with its RequestBody. folderId stays in the query string and is
     * dropped when null.
     */
    @Multipart
    @POST("/api_v3/upload/multipart")
    Single<UploadResponse> uploadMultipart(@HeaderMap Map<String, String> headers,
                                           @Part MultipartBody.Part file,
                                           @PartMap Map<String, RequestBody> params,
                                           @Query("folderId") Long folderId);

    /**
     * Second upload form, with a different path and response class and no folderId query.
     */
    @Multipart
    @POST("/api_v3/uploader/file")
    Single<UploadResponse2> uploadMultipartV2(@HeaderMap Map<String, String> headers,
                                              @Part MultipartBody.Part file,
                                              @PartMap Map<String, RequestBody> params);

    /**
     * emails[] takes a single String here, so exactly one field is sent, however many addresses
     * that string holds.
     */
    @FormUrlEncoded
    @POST("/api_v3/upload/sendRequest")
    Single<ResponseStatus> sendRequest(@HeaderMap Map<String, String> headers,
                                       @Field("emails[]") String emails,
                                       @Field("message") String message);

    @GET
    Single<ResponseBody> download(@Url String url);

    @GET
    Call<ResponseBody> download(@HeaderMap Map<String, String> headers, @Url String url);

    // export

    @FormUrlEncoded
    @POST("/api_v3/export/email/{projectId}")
    Single<ResponseStatus> emailExport(@HeaderMap Map<String, String> headers,
                                       @FieldMap Map<String, String> fields,
                                       @Field("pagesIndex[]") List<String> pagesIndex,
                                       @Path("projectId") String projectId);

    /**
     * Same path as emailExport, but recipient lists replace pagesIndex[]. Each list element
     * becomes its own to[] or cc[] field, and the map entries are merged into the same form body.
     */
    @FormUrlEncoded
    @POST("/api_v3/export/email/{projectId}")
    Single<ResponseStatus> emailExportV2(@HeaderMap Map<String, String> headers,
                                         @FieldMap Map<String, String> fields,
                                         @Field("to[]") List<String> to,
                                         @Field("cc[]") List<String> cc,
                                         @Path("projectId") String projectId);

    /**
     * Same endpoint as faxExport, without a pagesIndex[] list.
     */
    @FormUrlEncoded
    @POST("/api_v3/export/fax/{projectId}")
    Single<ResponseDescriptionStatus> faxExportV2(@HeaderMap Map<String, String> headers,
                                                  @FieldMap Map<String, String> fields,
                                                  @Path("projectId") String projectId);

    /**
     * Each page index is sent as a separate pagesIndex[] field next to the map entries. For
     * example, ["0","2"] adds pagesIndex[]=0&pagesIndex[]=2.
     */
    @FormUrlEncoded
    @POST("/api_v3/export/fax/{projectId}")
    Single<ResponseDescriptionStatus> faxExport(@HeaderMap Map<String, String> headers,
                                                @FieldMap Map<String, String> fields,
                                                @Field("pagesIndex[]") List<String> pagesIndex,
                                                @Path("projectId") String projectId);

    /**
     * name and type are form fields, and the project id is the path segment.
     */
    @FormUrlEncoded
    @POST("/api_v3/export/saveAs/{projectId}")
    Single<ExportSaveAsResponse> exportSaveAs(@HeaderMap Map<String, String> headers,
                                              @Path("projectId") String projectId,
                                              @Field("name") String name,
                                              @Field("type") String type);

    /**
     * The field map configures the print export, and the reply is parsed into a
     * PrintExportResponse.
     */
    @FormUrlEncoded
    @POST("/api_v3/export/print/{projectId}")
    Single<PrintExportResponse> printExport(@HeaderMap Map<String, String> headers,
                                            @FieldMap Map<String, String> fields,
                                            @Path("projectId") String projectId);

    /**
     * Same request shape as printExport, returning a ProjectStatusResponse instead.
     */
    @FormUrlEncoded
    @POST("/api_v3/export/process/{projectId}")
    Single<ProjectStatusResponse> exportProcess(@HeaderMap Map<String, String> headers,
                                                @FieldMap Map<String, String> fields,
                                                @Path("projectId") String projectId);

    /**
     * Starts a link-to-file multi-export from a form map and returns an Observable.
     */
    @FormUrlEncoded
    @POST("/api_v3/multi_export/link2file")
    Observable<LinkToFileResponse> link2file(@HeaderMap Map<String, String> headers,
                                             @FieldMap HashMap<String, String> fields);

    /**
     * Queries the status endpoint with a single processId form field.
     */
    @FormUrlEncoded
    @POST("/api_v3/multi_export/link2fileStatus")
    Observable<LinkToFileStatusResponse> link2fileStatus(@HeaderMap Map<String, String> headers,
                                                         @Field("processId") String processId);

    /**
     * systemId is a primitive long query value and is always sent; type may be null, in which case
     * it is dropped.
     */
    @GET("/api_v3/sendtosign/resend")
    Single<ResponseBody> resendSignToSign(@HeaderMap Map<String, String> headers,
                                          @Query("systemId") long systemId,
                                          @Query("type") String type);

    /**
     * Takes three boxed String query values, each omitted when null; the reply maps into
     * WSSettings.
     */
    @GET("/api_v3/ws/connection/config")
    Single<WSSettings> getWsSettings(@HeaderMap Map<String, String> headers,
                                     @Query("project_id") String projectId,
                                     @Query("email") String email,
                                     @Query("clientType") String clientType);

    /**
     * Form-map POST whose reply body is not parsed.
     */
    @FormUrlEncoded
    @POST("/api_v3/tag/tag")
    Single<ResponseBody> tag(@HeaderMap Map<String, String> headers,
                             @FieldMap HashMap<String, String> fields);

    // filled forms

    @GET("/api_v3/filled_forms/get/{projectId}")
    Single<FilledFormsResponse> getFilledForms(@HeaderMap Map<String, String> headers,
                                               @Path("projectId") String projectId,
                                               @Query("boxId") String boxId);

    /**
     * GET on the options path with a String project id.
     */
    @GET("/api_v3/filled_forms/options/{projectId}")
    Single<FilledFormsOptionsResponse> getFilledFormsOptions(@HeaderMap Map<String, String> headers,
                                                             @Path("projectId") String projectId);

    /**
     * POSTs to the same options path as getFilledFormsOptions, but with a long id and a JSON body,
     * and parses a different response type.
     */
    @POST("/api_v3/filled_forms/options/{parentProjectId}")
    Single<FilledFormsProjectOptionsResponse> getFilledFormsProjectOptions(@HeaderMap Map<String, String> headers,
                                                                           @Body FilledFormsProjectOptionsRequestBody body,
                                                                           @Path("parentProjectId") long parentProjectId);

    /**
     * The export parameters go in the JSON body, and the project id stays in the path.
     */
    @POST("/api_v3/filled_forms/export/{projectId}")
    Single<FilledFormsExportResponse> exportFilledForms(@HeaderMap Map<String, String> headers,
                                                        @Body ExportFilledFormsRequestBody body,
                                                        @Path("projectId") String projectId);

    /**
     * Same body-plus-path pattern as exportFilledForms, sent to the downloadFile endpoint.
     */
    @POST("/api_v3/filled_forms/downloadFile/{projectId}")
    Single<FilledFormsDownloadResponse> downloadFilledForms(@HeaderMap Map<String, String> headers,
                                                            @Body FilledFormsDownloadRequestBody body,
                                                            @Path("projectId") String projectId);

    /**
     * The JSON body describes what to save, and the reply is a SimpleResponse.
     */
    @POST("/api_v3/filled_forms/saveToMyBox/{projectId}")
    Single<SimpleResponse> saveFilledFormsToMyBox(@HeaderMap Map<String, String> headers,
                                                  @Body SaveToMyBoxFilledFormsRequestBody body,
                                                  @Path("projectId") String projectId);

    /**
     * Takes a primitive long path id, unlike the String ids of the neighboring filled_forms calls.
     */
    @POST("/api_v3/filled_forms/delete/{projectId}")
    Single<DeleteFilledFormsResponse> deleteFilledForms(@HeaderMap Map<String, String> headers,
                                                        @Body DeleteFilledFormsRequestBody body,
                                                        @Path("projectId") long projectId);

    /**
     * JSON body only, with no path id.
     */
    @POST("/api_v3/filled_forms/trackDocument")
    Single<TrackDocumentResponse> trackDocument(@HeaderMap Map<String, String> headers,
                                                @Body TrackDocumentBodyRequest body);

    @GET("/api_v3/forms_directory/top")
    Observable<TopFormsResponse> getTopForms(@HeaderMap Map<String, String> headers);

    // audit trail, feed

    @FormUrlEncoded
    @POST("/api_v3/audittrail/getList")
    Single<AuditTrailResponse> auditTrail(@HeaderMap Map<String, String> headers,
                                          @Field("from") String from,
                                          @Field("to") String to,
                                          @Field("lastEvaluatedKey") String lastEvaluatedKey,
                                          @Field("last_view_date") String lastViewDate,
                                          @Field("isFirstCall") boolean isFirstCall);

    /**
     * Uses the same from and to form fields as auditTrail, but without the paging key or
     * first-call flag, and returns a report response.
     */
    @FormUrlEncoded
    @POST("/api_v3/audittrail/getPdf")
    Single<AuditTrailReportResponse> auditTrailReport(@HeaderMap Map<String, String> headers,
                                                      @Field("from") String from,
                                                      @Field("to") String to);

    /**
     * GET with headers only, returning the notification feed.
     */
    @GET("/api_v3/feed/getList")
    Single<NotificationsResponse> getNotifications(@HeaderMap Map<String, String> headers);

    /**
     * The JSON body carries the read or unread change.
     */
    @POST("/api_v3/feed/readUnread")
    Single<ResponseStatus> setNotificationsReadStatus(@HeaderMap Map<String, String> headers,
                                                      @Body NotificationsSetStatusRequestBody body);

    // signers' ERSD, S2S

    @GET("/api_v3/documentflow/getErsdOptions/{systemId}")
    Single<ErsdOptionsResponse> getErsdOptions(@HeaderMap Map<String, String> headers,
                                               @Path("systemId") String systemId);

    /**
     * The body is parsed into the app's generic Response wrapper around S2SVersionResponse. This
     * Response is the imported entity class, not Retrofit's HTTP response.
     */
    @GET("/api_v3/documentflow/version")
    Observable<Response<S2SVersionResponse>> getS2SVersion(@HeaderMap Map<String, String> headers);

    /**
     * POST with no body argument, so Retrofit sends an empty body.
     */
    @POST("/api_v3/ersd/linkToFill/textConstants")
    Single<ErsdConstantsResponse> getErsdConstants(@HeaderMap Map<String, String> headers);

    /**
     * system_id is a primitive long path segment and is always present.
     */
    @GET("/api_v3/documentflow/getAuthOptions/{system_id}")
    Observable<Response<S2SAuthOptionsResponse>> getS2SAuthOptions(@HeaderMap Map<String, String> headers,
                                                                   @Path("system_id") long systemId);

    /**
     * Sends the request to getOptions and maps the reply into S2SGetFlowIdResponse.
     */
    @GET("/api_v3/documentflow/getOptions/{system_id}")
    Observable<S2SGetFlowIdResponse> getS2SFlowId(@HeaderMap Map<String, String> headers,
                                                  @Path("system_id") long systemId);

    /**
     * flow_id is a String here, while updateS2SFlow takes it as a long.
     */
    @GET("/api_v3/documentflow/getFlow/{flow_id}")
    Observable<S2SStatusResponse> getS2SStatus(@HeaderMap Map<String, String> headers,
                                               @Path("flow_id") String flowId);

    /**
     * Sends a JSON body, and the reply is parsed as an S2SCreateSchemeResponse.
     */
    @POST("/api_v3/documentflow/addScheme")
    Observable<S2SCreateSchemeResponse> createS2SScheme(@HeaderMap Map<String, String> headers,
                                                        @Body S2SCreateSchemeBody body);

    /**
     * The reply is kept as an untyped JsonElement inside the Response wrapper.
     */
    @POST("/api_v3/documentflow/addFlow")
    Observable<Response<JsonElement>> createS2SFlow(@HeaderMap Map<String, String> headers,
                                                    @Body S2SCreateFlowBody body);

    /**
     * The body comes before the path value in the parameter list. Retrofit matches arguments by
     * annotation, so that order does not affect the request.
     */
    @POST("/api_v3/documentflow/updateScheme/{scheme_id}")
    Observable<Response<JsonElement>> updateS2SScheme(@HeaderMap Map<String, String> headers,
                                                      @Body S2SUpdateSchemeBody body,
                                                      @Path("scheme_id") long schemeId);

    /**
     * Same pattern as updateS2SScheme, with a long flow id in the path.
     */
    @POST("/api_v3/documentflow/updateFlow/{flow_id}")
    Observable<Response<JsonElement>> updateS2SFlow(@HeaderMap Map<String, String> headers,
                                                    @Body S2SUpdateFlowBody body,
                                                    @Path("flow_id") long flowId);

    /**
     * The password travels in the JSON body rather than in the URL.
     */
    @POST("/api_v3/documentflow/verifyPassword/{system_id}")
    Observable<Response<JsonElement>> checkS2SPassword(@HeaderMap Map<String, String> headers,
                                                       @Path("system_id") long systemId,
                                                       @Body S2SCheckPasswordBody body);

    /**
     * The pin is a form field posted alongside the system id in the path.
     */
    @FormUrlEncoded
    @POST("/api_v3/documentflow/authPin/{system_id}")
    Observable<Response<JsonElement>> checkS2SPin(@HeaderMap Map<String, String> headers,
                                                  @Path("system_id") long systemId,
                                                  @Field("pin") String pin);

    /**
     * GET that asks for the pin to be sent again; it has no body.
     */
    @GET("/api_v3/documentflow/resendPin/{system_id}")
    Observable<Response<JsonElement>> resendS2SPin(@HeaderMap Map<String, String> headers,
                                                   @Path("system_id") long systemId);

    /**
     * The projectId path segment is filled from the argument named systemId, and the contact is
     * sent as the JSON body.
     */
    @POST("/api_v3/documentflow/sendErsdEmail/{projectId}")
    Single<EmailErsdResponse> sendErsdEmail(@HeaderMap Map<String, String> headers,
                                            @Body EmailContact body,
                                            @Path("projectId") String systemId);

    /**
     * Sends nine form fields. authType is an int and always sent, while each String left null is
     * dropped from the body, so only the filled values reach the server.
     */
    @FormUrlEncoded
    @POST("/api_v3/documentflow/auth/{system_id}")
    Observable<Response<JsonElement>> sendS2SAuth(@HeaderMap Map<String, String> headers,
                                                  @Path("system_id") long systemId,
                                                  @Field("uid") String uid,
                                                  @Field("authType") int authType,
                                                  @Field("authPhone") String authPhone,
                                                  @Field("authName") String authName,
                                                  @Field("authEmail") String authEmail,
                                                  @Field("authPhotoURL") String authPhotoUrl,
                                                  @Field("name") String name,
                                                  @Field("email") String email,
                                                  @Field("authPhoto") String authPhoto);

    /**
     * GET that returns attachment data inside the Response wrapper.
     */
    @GET("/api_v3/documentflow/getDataForAttachments/{system_id}")
    Observable<Response<S2SAttachmentsResponse>> getS2SAttachments(@HeaderMap Map<String, String> headers,
                                                                   @Path("system_id") long systemId);

    /**
     * systemId goes in the query string, the PartMap entries become named parts, and the file part
     * travels with them in the same multipart body.
     */
    @Multipart
    @POST("/api_v3/documentflow/uploadAttachment")
    Observable<Response<S2SAdditionalDocument>> uploadS2SAttachment(@HeaderMap Map<String, String> headers,
                                                                    @Query("systemId") long systemId,
                                                                    @PartMap Map<String, RequestBody> fields,
                                                                    @Part MultipartBody.Part file);

    /**
     * POST with the attachment id in the query string and no body argument, so the body is empty.
     */
    @POST("/api_v3/documentflow/deleteAttachment/{system_id}")
    Observable<Response<JsonElement>> deleteS2SAttachment(@HeaderMap Map<String, String> headers,
                                                          @Path("system_id") long systemId,
                                                          @Query("attachmentId") long attachmentId);

    /**
     * Shares its path with getS2SCertificateUrl; this call selects the target by attachmentId.
     */
    @GET("/api_v3/documentflow/getAttachmentsDownloadUrl/{system_id}")
    Observable<UrlResponse> getS2SAttachmentUrl(@HeaderMap Map<String, String> headers,
                                                @Path("system_id") long systemId,
                                                @Query("attachmentId") long attachmentId);

    /**
     * Same endpoint as getS2SAttachmentUrl, but it selects by the certificate int query value
     * instead of attachmentId.
     */
    @GET("/api_v3/documentflow/getAttachmentsDownloadUrl/{system_id}")
    Observable<UrlResponse> getS2SCertificateUrl(@HeaderMap Map<String, String> headers,
                                                 @Path("system_id") long systemId,
                                                 @Query("certificate") int certificate);

    // signer authentication

    @POST("/api_v3/authentication/authentication")
    Observable<Response<JsonElement>> sendAuth(@HeaderMap Map<String, String> headers,
                                               @Body AuthRequestBody body);

    /**
     * Posts the phone and uid as form fields.
     */
    @FormUrlEncoded
    @POST("/api_v3/authentication/sendVerifySms")
    Observable<Response<JsonElement>> sendAuthVerifySms(@HeaderMap Map<String, String> headers,
                                                        @Field("phone") String phone,
                                                        @Field("uid") String uid);

    /**
     * Posts the code and uid form fields to the verifyPhone endpoint.
     */
    @FormUrlEncoded
    @POST("/api_v3/authentication/verifyPhone")
    Observable<Response<JsonElement>> verifyAuthSmsPin(@HeaderMap Map<String, String> headers,
                                                       @Field("code") String code,
                                                       @Field("uid") String uid);

    // projects' and folders' details

    @POST("/api_v3/projects/getMultiInfo")
    Observable<ProjectMultiInfoResponse> getProjectMultiInfo(@HeaderMap Map<String, String> headers,
                                                             @Body S2SProjectInfoBody body);

    /**
     * The long array expands into one folders query pair per element, so {3, 7} gives
     * folders=3&folders=7; an empty array adds none. type is an int and is always sent.
     */
    @GET("/api_v3/share/get")
    Observable<Response<FolderMultiInfoResponse>> getFolderMultiInfo(@HeaderMap Map<String, String> headers,
                                                                     @Query("folders") long[] folders,
                                                                     @Query("type") int type);

    // share

    @POST("/api_v3/share/update")
    Observable<Response<JsonElement>> updateShareEntity(@HeaderMap Map<String, String> headers,
                                                        @Body UpdateShareEntityBodyRequest body);

    /**
     * Sends a typed JSON body, and the link data comes back inside the Response wrapper.
     */
    @POST("/api_v3/share/getLinks")
    Observable<Response<ShareLinkResponse>> getShareDocumentLink(@HeaderMap Map<String, String> headers,
                                                                 @Body GetShareLinkBodyRequest body);

    /**
     * Sends a typed JSON body, and the reply is kept as a raw JsonElement.
     */
    @POST("/api_v3/share/removeAllRecipientsByType")
    Observable<Response<JsonElement>> revokeShareDocumentLink(@HeaderMap Map<String, String> headers,
                                                              @Body RevokeLinkBodyRequest body);

    /**
     * project_id is a long path segment, and type is an int query value that is always sent.
     */
    @GET("/api_v3/share/list/{project_id}")
    Observable<Response<ShareDocumentRecipientsResponse>> getShareDocumentRecipients(@HeaderMap Map<String, String> headers,
                                                                                     @Path("project_id") long projectId,
                                                                                     @Query("type") int type);

    /**
     * Same share/delete endpoint as deleteShareEntity; only the body class differs.
     */
    @POST("/api_v3/share/delete")
    Observable<Response<JsonElement>> deleteShareRecipients(@HeaderMap Map<String, String> headers,
                                                            @Body DeleteShareRecipientsBodyRequest body);

    /**
     * Shares the share/delete path with deleteShareRecipients and sends a different body type.
     */
    @POST("/api_v3/share/delete")
    Observable<Response<JsonElement>> deleteShareEntity(@HeaderMap Map<String, String> headers,
                                                        @Body DeleteShareEntityBodyRequest body);

    /**
     * The project id is a String path segment that must not be null.
     */
    @GET("/api_v3/share/getAuthTypes/{projectId}")
    Observable<Response<ShareAuthOptionsResponse>> getShareDocumentAuthData(@HeaderMap Map<String, String> headers,
                                                                            @Path("projectId") String projectId);

    // address book

    @GET("/api_v3/addressbook/listBook")
    Observable<S2SAddressbookResponse> getAddressbook(@HeaderMap Map<String, String> headers,
                                                      @Query("limit") int limit);

    /**
     * Sends three form fields; a null fax, for example, is simply left out of the body.
     */
    @FormUrlEncoded
    @POST("/api_v3/addressbook/create")
    Observable<AddressBookContactResponse> addContactToAddressbook(@HeaderMap Map<String, String> headers,
                                                                   @Field("name") String name,
                                                                   @Field("email") String email,
                                                                   @Field("fax") String fax);

    /**
     * Takes the contactId path segment plus the same three fields as addContactToAddressbook.
     */
    @FormUrlEncoded
    @POST("/api_v3/addressbook/upgrade/{contactId}")
    Observable<Response<JsonElement>> editContactAtAddressbook(@HeaderMap Map<String, String> headers,
                                                               @Path("contactId") String contactId,
                                                               @Field("name") String name,
                                                               @Field("email") String email,
                                                               @Field("fax") String fax);

    /**
     * Each array element becomes its own contact_ids field, and no brackets are added to the key.
     */
    @FormUrlEncoded
    @POST("/api_v3/addressbook/delete")
    Observable<Response<JsonElement>> deleteContactsFromAddressbook(@HeaderMap Map<String, String> headers,
                                                                    @Field("contact_ids") String[] contactIds);

    /**
     * Sends the email as a form field and parses the photo URL reply.
     */
    @FormUrlEncoded
    @POST("/api_v3/addressbook/getAvatar")
    Observable<PhotoUrlResponse> getRecipientPhoto(@HeaderMap Map<String, String> headers,
                                                   @Field("email") String email);

    // link to fill

    @GET("/api_v3/linktofill/startMode/{projectId}")
    Observable<Response<CreationModeResponse>> checkL2fCreationStatus(@HeaderMap Map<String, String> headers,
                                                                      @Path("projectId") String projectId);

    /**
     * GET whose reply is the L2fData inside the Response wrapper.
     */
    @GET("/api_v3/linktofill/get/{projectId}")
    Observable<Response<L2fData>> getL2fStatus(@HeaderMap Map<String, String> headers,
                                               @Path("projectId") String projectId);

    /**
     * Form map of Object values, each converted to a string; a null key or value throws.
     */
    @FormUrlEncoded
    @POST("/api_v3/linktofill/save/{projectId}")
    Observable<JsonElement> saveL2f(@HeaderMap Map<String, String> headers,
                                    @Path("projectId") String projectId,
                                    @FieldMap HashMap<String, Object> fields);

    /**
     * The project id is in the path, and the field settings are sent as the JSON body.
     */
    @POST("/api_v3/linktofill/saveField/{projectId}")
    Observable<Response<JsonElement>> saveL2fField(@HeaderMap Map<String, String> headers,
                                                   @Path("projectId") String projectId,
                                                   @Body SetAttachFieldRequest body);

    /**
     * ids[] is repeated once per list element.
     */
    @FormUrlEncoded
    @POST("/api_v3/linktofill/simpleL2FCreate")
    Observable<L2FPublishSimpleResponse> publishL2FSimple(@HeaderMap Map<String, String> headers,
                                                          @Field("ids[]") List<String> ids);

    /**
     * The raw JsonElement is sent as the body as-is, with no typed request class.
     */
    @POST("/api_v3/linktofill/createCopyProjects")
    Observable<L2FPublishSimpleResponse> createCopyOfProjectL2f(@HeaderMap Map<String, String> headers,
                                                                @Body JsonElement body);

    /**
     * Sends a raw JsonElement body, and the reply is parsed as a FormFieldResponse.
     */
    @POST("/api_v3/projects/getAllFields")
    Observable<FormFieldResponse> getAllFields(@HeaderMap Map<String, String> headers,
                                               @Body JsonElement body);

    // clouds bridge

    @POST("/api_v3/cloudsbridge/getInfoByObject")
    Observable<Response<GetCloudsResponse>> getCloudsStatus(@HeaderMap Map<String, String> headers,
                                                            @Body GetCloudsRequest body);

    /**
     * Sends a typed JSON body, and the reply wraps a CloudBridge.
     */
    @POST("/api_v3/cloudsbridge/createBridge")
    Observable<Response<CloudBridge>> changeBridgeStatus(@HeaderMap Map<String, String> headers,
                                                         @Body CreateCloudBridgeRequest body);

    /**
     * The type path segment is inserted into the URL, and the body is raw JSON.
     */
    @POST("/api_v3/cloudsbridge/authByCode/{type}")
    Observable<Response<CloudCredential>> publishCloudByCode(@HeaderMap Map<String, String> headers,
                                                             @Path("type") String type,
                                                             @Body JsonElement body);

    /**
     * Sends a typed request body, and the reply wraps a CloudCredential.
     */
    @POST("/api_v3/cloudsbridge/saveAccessCredentials")
    Observable<Response<CloudCredential>> publishCloud(@HeaderMap Map<String, String> headers,
                                                       @Body AddCloudsRequest body);

    /**
     * Both the body and the reply are raw JsonElement values.
     */
    @POST("/api_v3/cloudsbridge/revokeCredentials")
    Observable<Response<JsonElement>> removeCloud(@HeaderMap Map<String, String> headers,
                                                  @Body JsonElement body);

    // account

    @FormUrlEncoded
    @POST("/api_v3/account/getSettings")
    Observable<AccountSettingsResponse> getAccountSettings(@HeaderMap Map<String, String> headers,
                                                           @Field("jwtToken") String jwtToken);

    /**
     * Same endpoint as getCorporateSubscription; the return type alone decides which class the
     * JSON is parsed into.
     */
    @GET("/api_v3/account/getSubscription")
    Observable<AccountSubcriptionResponse> getAccountSubscription(@HeaderMap Map<String, String> headers);

    /**
     * Second view of getSubscription, parsed as a CorporateResponse.
     */
    @GET("/api_v3/account/getSubscription")
    Observable<CorporateResponse> getCorporateSubscription(@HeaderMap Map<String, String> headers);

    /**
     * GET on the ccpa text endpoint, parsed into DeleteAccountCcpaResponse within the Response
     * wrapper.
     */
    @GET("/api_v3/mobile/text/ccpa")
    Observable<Response<DeleteAccountCcpaResponse>> getSecuritySettings(@HeaderMap Map<String, String> headers);

    /**
     * dontShowAgain is a primitive int and always sent, while action and projectId are dropped
     * when null. The Object type parameter leaves the returned data untyped.
     */
    @GET("/api_v3/my_forms/templateSuggestion")
    Single<Response<Object>> createTemplate(@HeaderMap Map<String, String> headers, @Query("dontShowAgain") int dontShowAgain,
                                            @Query("action") String action, @Query("projectId") String projectId);

    /**
     * GET with headers only, returning the user profile.
     */
    @GET("/api_v3/account/getProfile")
    Observable<UserProfileResponse> getProfile(@HeaderMap Map<String, String> headers);

    /**
     * GET with headers only, returning the dashboard data.
     */
    @GET("/api_v3/account/getDashboard")
    Observable<AccountDashboardResponse> getDashboard(@HeaderMap Map<String, String> headers);

    /**
     * Uses the same folders/getStructure base as getFolderStructure, but without the id segment.
     */
    @GET("/api_v3/folders/getStructure")
    Observable<AccountDocumentsResponse> getAccountFoldersStructure(@HeaderMap Map<String, String> headers);

    /**
     * GET with headers only, returning the current support-access setting.
     */
    @GET("/api_v3/account/getSupportAccess")
    Observable<GrantAccessResponse> getSupportAccess(@HeaderMap Map<String, String> headers);

    /**
     * support_access is an int form field and is always sent.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/saveSupportAccess")
    Observable<SuccessResponse> saveSupportAccess(@HeaderMap Map<String, String> headers,
                                                  @Field("support_access") int supportAccess);

    /**
     * POST with hipaa as a query value and no body argument, so the body is empty.
     */
    @POST("/api_v3/account/saveOptions")
    Observable<SuccessResponse> saveOptions(@HeaderMap Map<String, String> headers,
                                            @Query("hipaa") int hipaa);

    /**
     * Same endpoint as saveProfileNewDesign, but the reply is parsed as a SaveProfileResponse.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/saveProfile")
    Observable<SaveProfileResponse> saveProfile(@HeaderMap Map<String, String> headers,
                                                @FieldMap HashMap<String, String> fields);

    /**
     * Same endpoint as saveProfile, but it takes a plain Map and parses a SuccessResponse.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/saveProfile")
    Observable<SuccessResponse> saveProfileNewDesign(@HeaderMap Map<String, String> headers,
                                                     @FieldMap Map<String, String> fields);

    /**
     * GET with the user id in the path; deleteType is an int and always sent.
     */
    @GET("/api_v3/account/deletePersonalData/{userId}")
    Observable<MessageResponse> deletePersonalData(@HeaderMap Map<String, String> headers,
                                                   @Path("userId") String userId,
                                                   @Query("deleteType") int deleteType);

    /**
     * Sends the logo string plus four int crop values, all of which are always sent.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/updateProfileLogo")
    Observable<PhotoUploadResponse> updateProfileLogo(@HeaderMap Map<String, String> headers,
                                                      @Field("logo") String logo,
                                                      @Field("width") int width,
                                                      @Field("height") int height,
                                                      @Field("x") int x,
                                                      @Field("y") int y);

    /**
     * The password goes under the field name pass, and the email is sent twice, as email and
     * emailConfirm.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/saveEmail")
    Observable<SuccessResponse> saveEmail(@HeaderMap Map<String, String> headers,
                                          @Field("pass") String password,
                                          @Field("email") String email,
                                          @Field("emailConfirm") String emailConfirm);

    /**
     * Sends the email as a single form field.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/verifyUserEmail")
    Observable<SuccessResponse> verifyUserEmail(@HeaderMap Map<String, String> headers,
                                                @Field("email") String email);

    /**
     * The code is sent in the query string of a GET.
     */
    @GET("/api_v3/account/verifyEmailCode")
    Observable<SuccessResponse> verifyEmailCode(@HeaderMap Map<String, String> headers,
                                                @Query("code") String code);

    /**
     * Sends the email and link form fields; either is left out when null.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/requestVerificationOfCurrentUserEmail")
    Observable<SuccessResponse> requestVerificationOfCurrentUserEmail(@HeaderMap Map<String, String> headers,
                                                                      @Field("email") String email,
                                                                      @Field("link") String link);

    /**
     * The newEmail argument goes out under the email field name, and the password under pass.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/requestVerificationOfNewUserEmail")
    Observable<SuccessResponse> requestVerificationOfNewUserEmail(@HeaderMap Map<String, String> headers,
                                                                  @Field("pass") String password,
                                                                  @Field("email") String newEmail,
                                                                  @Field("link") String link);

    /**
     * POST with no body argument, so Retrofit sends an empty body.
     */
    @POST("/api_v3/account/resendVerificationUserEmailRequest")
    Observable<SuccessResponse> resendVerificationUserEmailRequest(@HeaderMap Map<String, String> headers);

    /**
     * Sends the code and email together as form fields.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/verifyCurrentOrNewUserEmail")
    Observable<SuccessResponse> verifyCurrentOrNewUserEmail(@HeaderMap Map<String, String> headers,
                                                            @Field("code") String code,
                                                            @Field("email") String email);

    /**
     * POST with no body argument, so the body is empty.
     */
    @POST("/api_v3/account/cancelVerificationUserEmailRequest")
    Observable<SuccessResponse> cancelVerificationUserEmailRequest(@HeaderMap Map<String, String> headers);

    /**
     * Sends the password as a form field in the body.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/verifyPassword")
    Observable<SuccessResponse> verifyPassword(@HeaderMap Map<String, String> headers,
                                               @Field("password") String password);

    /**
     * The password goes under pass, next to the phone field.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/savePhone")
    Observable<SuccessResponse> savePhone(@HeaderMap Map<String, String> headers,
                                          @Field("pass") String password,
                                          @Field("phone") String phone);

    /**
     * GET with headers only, for the verifyPhone step.
     */
    @GET("/api_v3/account/verifyPhone")
    Observable<SuccessResponse> verifyPhone(@HeaderMap Map<String, String> headers);

    /**
     * The code is sent in the query string.
     */
    @GET("/api_v3/account/verifyPhoneCode")
    Observable<SuccessResponse> verifyPhoneCode(@HeaderMap Map<String, String> headers,
                                                @Query("code") String code);

    /**
     * The field names on the wire are pass, passNew and passConfirm.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/savePass")
    Observable<SuccessResponse> savePassword(@HeaderMap Map<String, String> headers,
                                             @Field("pass") String password,
                                             @Field("passNew") String newPassword,
                                             @Field("passConfirm") String newPasswordConfirm);

    /**
     * The three ints are always sent, and the text goes under the hyphenated field name
     * timezone-value.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/saveTimezone")
    Observable<SuccessResponse> saveTimezone(@HeaderMap Map<String, String> headers,
                                             @Field("timeZone") int timeZone,
                                             @Field("timeFormat") int timeFormat,
                                             @Field("timezone-value") String timezoneText,
                                             @Field("dateFormat") int dateFormat);

    // payments

    @GET("/api_v3/payment_service/getPaymentLink")
    Single<PaymentResponse> getPaymentLink(@HeaderMap Map<String, String> headers);

    /**
     * price is a boxed Double and is dropped when null; the String fields are dropped the same
     * way.
     */
    @FormUrlEncoded
    @POST("/api_v3/payment_service/verifyAndroidPurchase")
    Single<VerifyPaymentResponse> verifyPayment(@HeaderMap Map<String, String> headers,
                                                @Field("orderId") String orderId,
                                                @Field("packageName") String packageName,
                                                @Field("productId") String productId,
                                                @Field("purchaseToken") String purchaseToken,
                                                @Field("price") Double price,
                                                @Field("currency") String currency);

    /**
     * The purchaseToken argument is sent under the query key id.
     */
    @GET("/api_v3/payment_service/checkAndroidSubscription")
    Single<AndroidSubscriptionResponse> checkAndroidSubscription(@HeaderMap Map<String, String> headers,
                                                                 @Query("id") String purchaseToken);
}
