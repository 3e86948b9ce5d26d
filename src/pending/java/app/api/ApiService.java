/*
 * Declares the HTTP endpoints the client calls on the api_v3 backend. Retrofit builds each request
 * at runtime from the method's annotations: the verb and path, path placeholders, query
 * parameters, form fields, multipart parts or a converter-serialized body. Every call except a few
 * raw-URL ones takes its request headers as an explicit map argument, so the caller supplies the
 * headers for each request. Results come back as RxJava Single or Observable, which are cold.
 * Nothing is sent until something subscribes, and each new subscription sends the request again.
 * The interface holds no state and enforces no call order, so any sequencing between related
 * endpoints is up to the callers.
 */
package app.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvizo.add_new.library_search.PdfLibraryQueryResult;
import com.ixvizo.auth_flow.ersd.ErsdConstantsResponse;
import com.ixvizo.my_account.fragments.change_security_settings.DeleteAccountCcpaResponse;
import com.dratavo.common_uses.abtest.network.entity.FortuneResponse;
import com.dratavo.common_uses.data.entity.AccountSettingsResponse;
import com.dratavo.common_uses.data.entity.AddEmptyPagesResponse;
import com.dratavo.common_uses.data.entity.CopyProjectResponse;
import com.dratavo.common_uses.data.entity.GoogleOneTapResponse;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.LoginResponseByTokenKey;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseDescriptionStatus;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.data.entity.ResponseWithObjects;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.common_uses.data.entity.UploadResponse2;
import com.dratavo.common_uses.data.entity.UserInfo;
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
import com.dratavo.mydocs.data.FilledFormsProjectOptionsRequestBody;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsResponse;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.LinkToFileResponse;
import com.dratavo.mydocs.data.LinkToFileStatusResponse;
import com.dratavo.mydocs.data.MoveToResponse;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.PrintExportResponse;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dratavo.mydocs.data.ProjectStatusResponse;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.data.SaveToMyBoxFilledFormsRequestBody;
import com.dratavo.mydocs.data.SearchResponse;
import com.dratavo.mydocs.data.SimpleResponse;
import com.dratavo.mydocs.data.TrackDocumentBodyRequest;
import com.dratavo.mydocs.data.TrackDocumentResponse;
import com.dratavo.mydocs.data.tos.GdprStatusResponse;
import com.dratavo.mydocs.data.tos.GetAgreementStatusRequestBody;
import com.dratavo.network.WSSettings;
import com.dalreza.choice.model.EditorActionsResponse;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.data.entity.DeleteTrashResponse;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.data.entity.GetProjectResponse;
import com.dalreza.data.entity.MagicLinkResponse;
import com.dalreza.data.entity.NotificationsResponse;
import com.dalreza.data.entity.NotificationsSetStatusRequestBody;
import com.dalreza.data.entity.ProjectFromFormIdResult;
import com.dalreza.dalletro.data.api.CloudAuth;
import com.dalreza.dalletro.data.api.CloudConnection;
import com.dalreza.dalletro.data.api.CloudCredential;
import com.dalreza.dalletro.data.api.CloudObjectRequest;
import com.dalreza.dalletro.data.api.CloudSettings;
import com.dalreza.dalletro.data.api.EnvelopeConfig;
import com.dalreza.dalletro.data.api.EventWrapper;
import com.dalreza.dalletro.data.api.FilledField;
import com.dalreza.dalletro.data.api.FormFieldResponse;
import com.dalreza.dalletro.data.api.LinkResponse;
import com.dalreza.dalletro.data.api.ObjectRequest;
import com.dalreza.dalletro.data.api.ProjectSelection;
import com.dalreza.my_account.model.response.CorporateResponse;
import com.dalreza.my_account.model.response.DataResponse;
import com.dalreza.my_account.model.response.FolderResponse;
import com.dalreza.my_account.model.response.LocationResponse;
import com.dalreza.my_account.model.response.LogoResponse;
import com.dalreza.my_account.model.response.MessageResponse;
import com.dalreza.my_account.model.response.AccountDetails;
import com.dalreza.my_account.model.response.TypesResponse;
import com.dalreza.s2s.model.body.DocumentFlowBody;
import com.dalreza.s2s.model.body.FlowBody;
import com.dalreza.s2s.model.body.IdsBody;
import com.dalreza.s2s.model.body.PasswordBody;
import com.dalreza.s2s.model.body.RolesTasksBody;
import com.dalreza.s2s.model.body.SchemeFlowBody;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.EmailContact;

import form.FormResponse;

import fm.AuthenticationBody;

import io.reactivex.Observable;
import io.reactivex.Single;

import api.model.AttachmentsResponse;
import api.model.FlowResponse;
import api.model.OptionsResponse;
import api.model.ProjectDetails;
import api.model.ProjectsResponse;
import api.model.RecipientsResponse;
import api.model.RedirectResponse;
import api.model.SchemeResponse;
import api.model.UrlResponse;
import api.model.VersionResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import mb.FolderNameResult;

import app.sharing.request.FolderShareRequest;
import app.sharing.request.IdsRequest;
import app.sharing.request.ProjectTypeRequest;
import app.sharing.request.ShareRequest;
import app.sharing.request.ShareTargetRequest;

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

import ob.AddressBookContactResponse;
import ob.DeleteContactsResponse;

import com.dalreza.share.model.response.ShareAuthOptionsResponse;
import com.dalreza.share.model.response.FolderMultiInfoResponse;
import com.dalreza.share.model.response.ShareLinkResponse;
import com.dalreza.share.model.response.ShareDocumentRecipientsResponse;

import xb.SimpleL2FResponse;

import xg.PurchaseVerifyResponse;
import xg.SubscriptionStatusResponse;

import app.lockeduser.UnlockUserRequestBody;

public interface ApiService {
    /**
     * Takes only headers. The header map parameter is declared as HashMap rather than Map here, so
     * a caller holding another Map implementation must copy it into a HashMap first.
     */
    @GET("/api_v3/account/getSupportAccess")
    Observable<TypesResponse> B(@HeaderMap HashMap<String, String> requestHeader);

    /**
     * Retrofit leaves a query parameter out when its value is null, so a null action or projectId
     * disappears from the URL. dontShowAgain is a primitive int, so it is always sent, for example
     * dontShowAgain=0.
     */
    @GET("api_v3/my_forms/templateSuggestion")
    Single<Response> j(@HeaderMap Map<String, String> requestHeader, @Query("dontShowAgain") int param, @Query("action") String param2, @Query("projectId") String param3);

    /**
     * Path values are URL-encoded by default, so an id containing "/" becomes %2F and stays a
     * single segment. A null id makes Retrofit throw while building the request.
     */
    @GET("/api_v3/projects/permission/{permission}")
    Single<PermissionResponse> m0(@HeaderMap Map<String, String> requestHeader, @Path("permission") String id);

    /**
     * pin and systemId are optional query values. For example, permission "p", fileId "42", pin
     * null and systemId 7 resolve to /api_v3/projects/permission/p/42?systemId=7.
     */
    @GET("/api_v3/projects/permission/{permission}/{fileId}")
    Single<PermissionResponse> o(@HeaderMap Map<String, String> requestHeader, @Path("permission") String id, @Path("fileId") String fileId, @Query("pin") String pin, @Query("systemId") Long systemId);

    /**
     * Get all files and folders in folder.
     */
    @GET("/api_v3/projects/getStructure/{folderId}")
    Single<ProjectsStructure> u2(@HeaderMap Map<String, String> requestHeader, @Path("folderId") Long folderId,
                                 @Query("nameSort") String nameSort, @Query("typeSort") String typeSort,@Query("limit") Integer limit,
                                 @Query("tabId") Long tabId, @Query("dashboardTab") Integer dashboardTab);

    /**
     * Get all files and folders in folder.
     */
    @GET("/api_v3/projects/getStructure/{folderId}")
    Single<ProjectsStructure> d1(@HeaderMap Map<String, String> requestHeader, @Path("folderId") Long folderId,
                                 @Query("nameSort") String nameSort, @Query("typeSort") String typeSort,@Query("limit") Integer limit,
                                 @Query("tabId") Long tabId, @Query("search") String search, @Query("page") Integer page);

    /**
     * The map entries and the pagesIndex[] list go into one form body. Each list element becomes
     * its own pair, so ["1","3"] gives pagesIndex[]=1&pagesIndex[]=3. A null value inside the map
     * makes Retrofit throw an IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("api_v3/export/fax/{projectId}")
    Single<ResponseDescriptionStatus> c0(@HeaderMap Map<String, String> requestHeader,
                                         @FieldMap Map<String, String> map,
                                         @Field("pagesIndex[]") List<String> pagesIndex,
                                         @Path("projectId") String projectId);

    /**
     * Hits the same fax endpoint as c0 but without a page list, so only the map entries are sent.
     * An empty map still produces a request, with an empty form body.
     */
    @FormUrlEncoded
    @POST("api_v3/export/fax/{projectId}")
    Single<ResponseDescriptionStatus> t0(@HeaderMap Map<String, String> requestHeader,
                                         @FieldMap Map<String, String> map,
                                         @Path("projectId") String projectId);

    /**
     * The response type differs from the other export endpoints: this one is parsed as
     * ProjectStatusResponse.
     */
    @FormUrlEncoded
    @POST("api_v3/export/process/{projectId}")
    Single<ProjectStatusResponse> d(@HeaderMap Map<String, String> requestHeader,
                                    @FieldMap Map<String, String> map,
                                    @Path("projectId") String projectId);

    /**
     * The print export takes only the form map, and the reply is parsed as PrintExportResponse.
     */
    @FormUrlEncoded
    @POST("api_v3/export/print/{projectId}")
    Single<PrintExportResponse> E1(@HeaderMap Map<String, String> requestHeader,
                                   @FieldMap Map<String, String> map,
                                   @Path("projectId") String projectId);

    /**
     * Emits once through Observable and then completes. The reply is parsed into the generic
     * response wrapper parameterized with DeleteAccountCcpaResponse.
     */
    @GET("/api_v3/mobile/text/ccpa")
    Observable<Response<DeleteAccountCcpaResponse>> d2(@HeaderMap Map<String, String> requestHeader);

    /**
     * Each list element becomes its own to[] or cc[] pair, and null elements are skipped. An empty
     * or null cc list adds no cc[] pairs at all, so only the to[] entries and the map reach the
     * server.
     */
    @FormUrlEncoded
    @POST("api_v3/export/email/{projectId}")
    Single<ResponseStatus> J0(@HeaderMap Map<String, String> requestHeader,
                              @FieldMap Map<String, String> map,
                              @Field("to[]") List<String> param, @Field("cc[]") List<String> paramCC,
                              @Path("projectId") String projectId);

    /**
     * Same email endpoint as J0, but sends page indexes instead of recipient lists. Any other
     * values the server needs must travel in the map.
     */
    @FormUrlEncoded
    @POST("api_v3/export/email/{projectId}")
    Single<ResponseStatus> u(@HeaderMap Map<String, String> requestHeader,
                             @FieldMap Map<String, String> map,
                             @Field("pagesIndex[]") List<String> pagesIndex,
                             @Path("projectId") String projectId);

    /**
     * system_id is a primitive long, so the path segment is always filled and cannot be null.
     */
    @GET("api_v3/documentflow/getDataForAttachments/{system_id}")
    Observable<Response<AttachmentsResponse>> Z0(@HeaderMap HashMap<String, String> requestHeader, @Path("system_id") long params);

    @GET("api_v3/projects/info/{projectId}")
    Single<ProjectInfoResponse> K1(@HeaderMap Map<String, String> requestHeader, @Path("projectId") String projectId);

    /**
     * type is the only form field. If it is null the field is dropped, which leaves an empty form
     * body.
     */
    @FormUrlEncoded
    @POST("api_v3/export/saveAs/{projectId}")
    Single<ExportSaveAsResponse> H0(@HeaderMap Map<String, String> requestHeader, @Path("projectId") String projectId, @Field("type") String param);

    /**
     * The sn path value picks the social endpoint. code, device_id, token and user_id travel in
     * the query string, while mobile_native_trial goes in the form body. Null values in either
     * place are omitted. Parameter order does not affect the request, so the path argument can
     * come before the headers.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/social/{sn}")
    Single<LoginResponse> Z(@Path("sn") String url, @HeaderMap Map<String, String> requestHeader,
                            @Query("code") String code,
                            @Query("device_id") String device_id,
                            @Query("token") String token,
                            @Query("user_id") String user_id,
                            @Field("mobile_native_trial") Boolean mobile_native_trial);

    /**
     * The ShareRequest body is serialized by the converter configured on the Retrofit instance,
     * and the reply is kept as an untyped JsonObject inside the wrapper.
     */
    @POST("api_v3/share/update")
    Observable<Response<JsonObject>> n0(@HeaderMap HashMap<String, String>
                                                requestHeader, @Body ShareRequest request);

    @POST("api_v3/share/getLinks")
    Observable<Response<ShareLinkResponse>> t(@HeaderMap HashMap<String, String>
                                                       requestHeader, @Body IdsRequest request);

    @GET("api_v3/share/getAuthTypes/{projectId}")
    Observable<Response<ShareAuthOptionsResponse>> k2(@HeaderMap HashMap<String, String>
                                                       requestHeader, @Path("projectId") String projectId);

    /**
     * project_id is a primitive long and type is a primitive int, so both are always sent. For
     * example, 12 and 1 give api_v3/share/list/12?type=1.
     */
    @GET("api_v3/share/list/{project_id}")
    Observable<Response<ShareDocumentRecipientsResponse>> Z1(@HeaderMap HashMap<String, String>
                                                       requestHeader, @Path("project_id") long projectId, @Query("type") int type);

    /**
     * Each array element becomes a repeated parameter, so {4, 9} with type 2 gives
     * ?folders=4&folders=9&type=2. An empty array adds no folders parameter at all.
     */
    @GET("/api_v3/share/get")
    Observable<Response<FolderMultiInfoResponse>> c2(
            @HeaderMap HashMap<String, String> headers,
            @Query("folders") long[] folders,
            @Query("type") int folder_type);

    /**
     * The header map must be a HashMap. A null sort is dropped from the query string.
     */
    @GET("/api_v3/filled_forms/get/{projectId}")
    Single<FilledFormsResponse> J1(@HeaderMap HashMap<String, String>
                                           requestHeader, @Path("projectId") String projectId, @Query("sort") String sort);

    /**
     * Posts a FolderShareRequest body to share/delete. a2 posts a ProjectTypeRequest to the same
     * path, so the argument type decides which body shape the server receives.
     */
    @POST("api_v3/share/delete")
    Observable<Response<JsonObject>> b0(@HeaderMap HashMap<String, String>
                                                requestHeader, @Body FolderShareRequest request);

    @POST("api_v3/share/removeAllRecipientsByType")
    Observable<Response<JsonObject>> A(@HeaderMap HashMap<String, String>
                                               requestHeader, @Body ShareTargetRequest request);

    /**
     * All link-to-fill export parameters come from the caller's map. None are fixed here, and a
     * null map value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("/api_v3/multi_export/link2file")
    Observable<LinkToFileResponse> o1(@HeaderMap HashMap<String, String> requestHeader,
                                      @FieldMap HashMap<String, String> hashMap);

    /**
     * Sends only the processId form field. A null processId yields an empty form body.
     */
    @FormUrlEncoded
    @POST("/api_v3/multi_export/link2fileStatus")
    Observable<LinkToFileStatusResponse> A0(@HeaderMap HashMap<String, String> requestHeader,
                                            @Field("processId") String processId);

    /**
     * Takes no folder id, unlike O0, which reads folders/getStructure/{folderId}.
     */
    @GET("/api_v3/folders/getStructure")
    Observable<FolderResponse> x(@HeaderMap HashMap<String, String>
                                         requestHeader);


    @FormUrlEncoded
    @POST("/api_v3/account/verifyPassword")
    Observable<MessageResponse> D(@HeaderMap HashMap<String, String>
                                          requestHeader, @Field("password") String password);

    /**
     * The form field names are pass, email and emailConfirm, not the Java parameter names.
     * Renaming the parameters changes nothing on the wire, but changing the annotation strings
     * does.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/saveEmail")
    Observable<MessageResponse> H(@HeaderMap HashMap<String, String>
                                          requestHeader, @Field("pass") String password, @Field("email") String email, @Field("emailConfirm") String emailConfirm);

    @GET("/api_v3/account/verifyPhone")
    Observable<MessageResponse> a(@HeaderMap HashMap<String, String> requestHeader);

    @FormUrlEncoded
    @POST("/api_v3/account/verifyUserEmail")
    Observable<MessageResponse> I(@HeaderMap HashMap<String, String>
                                          requestHeader, @Field("email") String email);

    /**
     * The password argument is sent under the form name pass, matching the other account save
     * calls.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/savePhone")
    Observable<MessageResponse> r(@HeaderMap HashMap<String, String>
                                          requestHeader, @Field("pass") String password, @Field("phone") String phone);

    /**
     * The code travels in the query string of a GET, so it is URL-encoded into the request line.
     */
    @GET("/api_v3/account/verifyPhoneCode")
    Observable<MessageResponse> p0(@HeaderMap HashMap<String, String>
                                           requestHeader, @Query("code") String code);

    @GET("/api_v3/account/verifyEmailCode")
    Observable<MessageResponse> q1(@HeaderMap HashMap<String, String>
                                           requestHeader, @Query("code") String code);

    /**
     * The three values map to pass, passNew and passConfirm in the form body.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/savePass")
    Observable<MessageResponse> y0(@HeaderMap HashMap<String, String>
                                           requestHeader, @Field("pass") String oldPass, @Field("passNew") String newPass, @Field("passConfirm") String newPassConfirm);

    /**
     * The three int fields are always sent. The text value goes under the hyphenated name
     * timezone-value and is skipped when null.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/saveTimezone")
    Observable<MessageResponse> z(@HeaderMap HashMap<String, String> requestHeader,
                                  @Field("timeZone") int timeZone,
                                  @Field("timeFormat") int timeFormat,
                                  @Field("timezone-value") String timezoneText, @Field("dateFormat") int dateFormat);

    /**
     * getProfile is parsed as LocationResponse, while saveProfile replies are parsed by o0 or n1.
     */
    @GET("/api_v3/account/getProfile")
    Observable<LocationResponse> M0(@HeaderMap HashMap<String, String>
                                            requestHeader);

    /**
     * Posts the caller's profile map to saveProfile and parses the reply as MessageResponse. n1
     * posts to the same endpoint but parses the reply as DataResponse, so the method chosen
     * decides the result type.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/saveProfile")
    Observable<MessageResponse> o0(@HeaderMap HashMap<String, String>
                                           requestHeader, @FieldMap HashMap<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api_v3/account/saveProfile")
    Observable<DataResponse> n1(@HeaderMap HashMap<String, String>
                                        requestHeader, @FieldMap HashMap<String, String> hashMap);

    @GET("/api_v3/account/getDashboard")
    Observable<AccountDetails> G(@HeaderMap HashMap<String, String>
                                         requestHeader);

    @GET("/api_v3/account/getSubscription")
    Observable<CorporateResponse> i(@HeaderMap HashMap<String, String>
                                            requestHeader);

    /**
     * Sends the logo string along with four primitive ints, which are always sent. For example,
     * width 100, height 80, x 0 and y 10 become width=100&height=80&x=0&y=10.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/updateProfileLogo")
    Observable<LogoResponse> G0(@HeaderMap HashMap<String, String>
                                        requestHeader, @Field("logo") String param, @Field("width") int width, @Field("height") int height, @Field("x") int x, @Field("y") int y);

    @GET
    Single<ResponseBody> k(@Url String url);

    /**
     * Declared exactly like k: a GET to a caller-supplied URL that returns the raw ResponseBody,
     * which must be closed after use.
     */
    @GET
    Single<ResponseBody> p(@Url String url);

    /**
     * page and limit are primitive ints and are always sent. For example, query "tax", mode "all",
     * page 2 and limit 20 give ?query=tax&mode=all&page=2&limit=20.
     */
    @GET("api_v3/search/run")
    Single<SearchResponse> b2(@HeaderMap Map<String, String> requestHeader, @Query("query") String param, @Query("mode") String mode,
                              @Query("page") int page, @Query("limit") int limit);

    @GET("/api_v3/feed/getList")
    Single<NotificationsResponse> U(@HeaderMap HashMap<String, String> requestHeaders);

    /**
     * The NotificationsSetStatusRequestBody is serialized as the request body by the converter.
     */
    @POST("/api_v3/feed/readUnread")
    Single<ResponseStatus> u0(@HeaderMap HashMap<String, String>
                                      requestHeaders, @Body NotificationsSetStatusRequestBody body);

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST("/api_v3/account/resendVerificationUserEmailRequest")
    Observable<MessageResponse> N(@HeaderMap HashMap<String, String> requestHeader);

    /**
     * The folder is created through a GET, and the trailing slash is part of the path. For
     * example, id 5 and name "New" give api_v3/folders/add/5/?name=New.
     */
    @GET("api_v3/folders/add/{id}/")
    Single<ResponseStatus> N1(@HeaderMap Map<String, String> headers,
                              @Path("id") long id,
                              @Query("name") String name);

    /**
     * Combines an action query parameter with a JSON body serialized from the HashMap, so both
     * parts reach the server in one request.
     */
    @POST("api_v3/marketing")
    Single<ResponseBody> Q0(@HeaderMap Map<String, String> headers, @Query("action") String action, @Body HashMap<String, String> body);

    /**
     * Renames through a GET, with the id in the path and the new name as a query value. It mirrors
     * N1's URL layout.
     */
    @GET("api_v3/folders/rename/{id}/")
    Single<ResponseStatus> t1(@HeaderMap Map<String, String> headers,
                              @Path("id") long id,
                              @Query("name") String name);

    /**
     * Returns the raw body, so the caller reads and closes it rather than receiving a parsed
     * object.
     */
    @FormUrlEncoded
    @POST("api_v3/folders/smartFolderUpdate")
    Single<ResponseBody> M1(@HeaderMap Map<String, String> headers, @FieldMap HashMap<String, String> fields);

    /**
     * Object values in the map are turned into strings by the string converter, which is toString
     * by default, so an Integer 3 becomes "3". A null value throws.
     */
    @FormUrlEncoded
    @POST("api_v3/folders/restore")
    Single<ApiResponse> Q1(@HeaderMap HashMap<String, String> headers, @FieldMap HashMap<String, Object> fields);

    /**
     * Parses deleteTrash as ApiResponse. R posts to the same endpoint but parses the reply as
     * DeleteTrashResponse.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/deleteTrash")
    Single<ApiResponse> C(@HeaderMap Map<String, String> headers, @FieldMap HashMap<String, Object> fields);

    /**
     * Same endpoint, header type and field map type as Q1, parsed as the same ApiResponse.
     */
    @FormUrlEncoded
    @POST("api_v3/folders/restore")
    Single<ApiResponse> g(@HeaderMap HashMap<String, String> headers, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("api_v3/my_forms/delete")
    Single<ResponseStatus> V(@HeaderMap Map<String, String> requestHeader, @FieldMap Map<String, Object> fields);

    /**
     * folderId is a primitive long and is always sent. projectId is dropped when null.
     */
    @GET("api_v3/projects/detailedInfo")
    Single<GetProjectResponse> g1(@HeaderMap HashMap<String, String> requestHeaders, @Query("projectId") String id, @Query("folderId") long folderId);

    /**
     * Each of the three encrypted resetPassword calls (send, check, set) sends a single form field
     * and returns ResponseStatus.
     */
    @FormUrlEncoded
    @POST("/api_v3/encrypted/resetPassword/send")
    Single<ResponseStatus> W0(@HeaderMap Map<String, String> requestHeader, @Field("phone") String phone);

    /**
     * Sends only the code field. A null code leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("/api_v3/encrypted/resetPassword/check")
    Single<ResponseStatus> f0(@HeaderMap Map<String, String> requestHeader, @Field("code") String code);

    /**
     * The password is sent in the form body of this POST call.
     */
    @FormUrlEncoded
    @POST("/api_v3/encrypted/resetPassword/set")
    Single<ResponseStatus> X(@HeaderMap Map<String, String> requestHeader, @Field("password") String password);

    /**
     * Returns the lock response as a raw body. n calls the same path but parses the reply as
     * JsonElement.
     */
    @GET("/api_v3/encrypted/lock")
    Single<ResponseBody> V1(@HeaderMap Map<String, String> requestHeader);

    /**
     * Both project_id and type are optional. A null value drops that query parameter.
     */
    @GET("/api_v3/app/getMagicLink")
    Single<MagicLinkResponse> j0(@HeaderMap Map<String, String> requestHeader, @Query("project_id") String id, @Query("type") String type);

    /**
     * The link is URL-encoded as a query value, so characters such as & or ? inside it do not
     * break the outer URL.
     */
    @GET("/api_v3/app/sendMagicLinkViaEmail")
    Single<ResponseBody> z0(@HeaderMap Map<String, String> requestHeader, @Query("link") String link);

    /**
     * Each argument goes under its own server field name. For example, deviceId is sent as
     * advertising_id and version as app_version_name.
     */
    @FormUrlEncoded
    @POST("/api_v3/mobile/appsflyer/add")
    Observable<Response> S0(@HeaderMap Map<String, String> headers, @Field("appsflyer_id") String id,
                            @Field("customer_userid") String userId, @Field("type") String type,
                            @Field("advertising_id") String deviceId, @Field("app_version_name") String version);

    @GET("/api_v3/app/trackMobileVisit")
    Single<ResponseBody> b(@HeaderMap Map<String, String> headers, @Query("device_id") String deviceId,
                            @Query("device") String device, @Query("source_type") String type,
                            @Query("track_id") String trackId);

    /**
     * A POST whose only input is an email query parameter, so the value travels in the URL and the
     * body is empty.
     */
    @POST("/api_v3/users/forgotPassword")
    Single<ForgotPassResponse> V0(@HeaderMap Map<String, String> requestHeader, @Query("email") String value);

    /**
     * Every field is a String. A null field is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/resetPassword")
    Single<ResponseResetPassword> a1(@HeaderMap Map<String, String> requestHeader,
                                     @Field("code") String code,
                                     @Field("userId") String userId,
                                     @Field("password") String password,
                                     @Field("confirm") String confirm);

    @FormUrlEncoded
    @POST("/api_v3/users/validateResetPassword")
    Single<Response> z1(@HeaderMap Map<String, String> requestHeader,
                                @Field("code") String code,
                                @Field("userId") String userId);

    /**
     * The path segment picks the endpoint, so the same form fields serve two actions. For example,
     * "login" posts to /api_v3/users/login. The param argument is sent as device_id, and a null
     * mobile_native_trial is dropped.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/{loginOrRegister}")
    Single<LoginResponse> C0(@Path("loginOrRegister") String url, @HeaderMap Map<String, String>
            requestHeader, @Field("device_id") String param, @Field("email") String email,
                 @Field("password") String password,
                 @Field("userId") String userId,
                 @Field("mobile_native_trial") Boolean mobile_native_trial);

    /**
     * The header map must be a HashMap, and the form carries just form_id.
     */
    @FormUrlEncoded
    @POST("/api_v3/users/fillOnline")
    Single<ProjectFromFormIdResult> F(@HeaderMap HashMap<String, String> requestHeader, @Field("form_id") String formId);

    @GET("api_v3/users/createGuestModeUser")
    Observable<LoginResponse> Y(@HeaderMap Map<String, String> requestHeader);

    /**
     * A Boolean.FALSE is sent as mobile_native_trial=false, while null omits the parameter
     * entirely.
     */
    @GET("/api_v3/users/info")
    Single<UserInfo> f1(@HeaderMap Map<String, String> requestHeader, @Query("mobile_native_trial") Boolean mobile_native_trial);

    /**
     * A POST with only a query parameter and an empty body, returning the raw body.
     */
    @POST("/api_v3/editor/mobileStats")
    Single<ResponseBody> v1(@HeaderMap Map<String, String> requestHeader, @Query("device_id") String deviceId);
    /**
     * Like v1 but for exports. exportType is a primitive int and is always present.
     */
    @POST("/api_v3/export/mobileStats")
    Single<ResponseBody> D1(@HeaderMap Map<String, String> requestHeader, @Query("device_id") String deviceId, @Query("export_type") int exportType);

    @GET("api_v3/documentflow/getAuthOptions/{system_id}")
    Observable<Response<ProjectDetails>> k1(@HeaderMap HashMap<String, String> requestHeader, @Path("system_id") long id);

    @GET("api_v3/documentflow/resendPin/{system_id}")
    Observable<Response<JsonObject>> m1(@HeaderMap HashMap<String, String> requestHeader, @Path("system_id") long id);

    /**
     * Here the pin travels in the form body, unlike o, which takes its pin as a query value.
     */
    @FormUrlEncoded
    @POST("api_v3/documentflow/authPin/{system_id}")
    Observable<Response<JsonObject>> i0(@HeaderMap HashMap<String, String> requestHeader, @Path("system_id") long id, @Field("pin") String pin);

    /**
     * q calls the same path and adds a certificate query value. This variant sends only
     * attachmentId.
     */
    @GET("api_v3/documentflow/getAttachmentsDownloadUrl/{system_id}")
    Observable<UrlResponse> s1(@HeaderMap HashMap<String, String> requestHeader, @Path("system_id") long systemId, @Query("attachmentId") long attachmentId);

    /**
     * The CloudObjectRequest body is serialized by the converter, and the reply is unwrapped as
     * CloudConnection.
     */
    @POST("/api_v3/cloudsbridge/createBridge")
    Observable<Response<CloudConnection>> h(@HeaderMap HashMap<String, String> requestHeader, @Body CloudObjectRequest request);

    @POST("/api_v3/cloudsbridge/getInfoByObject")
    Observable<Response<CloudSettings>> W1(@HeaderMap HashMap<String, String> requestHeader, @Body ObjectRequest request);

    /**
     * The type path value picks the endpoint. A JsonElement body is passed through the converter
     * as a JSON tree.
     */
    @POST("api_v3/cloudsbridge/authByCode/{type}")
    Observable<Response<CloudCredential>> u1(@HeaderMap HashMap<String, String> requestHeader, @Path("type") String type, @Body JsonElement request);

    @POST("/api_v3/cloudsbridge/saveAccessCredentials")
    Observable<Response<CloudCredential>> T(@HeaderMap HashMap<String, String> requestHeader, @Body CloudAuth request);

    /**
     * Takes an arbitrary JsonElement body, so the caller decides its shape.
     */
    @POST("/api_v3/cloudsbridge/revokeCredentials")
    Observable<Response<JsonObject>> W(@HeaderMap HashMap<String, String> requestHeader, @Body JsonElement request);

    @GET("/api_v3/linktofill/startMode/{projectId}")
    Observable<Response<ProjectSelection>> f(@HeaderMap HashMap<String, String> requestHeader, @Path("projectId") String projectId);

    @GET("/api_v3/linktofill/get/{projectId}")
    Observable<Response<EnvelopeConfig>> r2(@HeaderMap HashMap<String, String> requestHeader, @Path("projectId") String projectId);

    @FormUrlEncoded
    @POST("/api_v3/linktofill/save/{projectId}")
    Observable<JsonElement> s(@HeaderMap HashMap<String, String> requestHeader,
                              @Path(value = "projectId") String id,
                              @FieldMap HashMap<String, Object> fields);

    /**
     * The reply is the wrapper with no type parameter, so its payload is not bound to a specific
     * type.
     */
    @POST("/api_v3/linktofill/saveField/{projectId}")
    Observable<Response> O(@HeaderMap HashMap<String, String> requestHeader,
                           @Path("projectId") String projectId, @Body EventWrapper eventWrapper);

    /**
     * A POST with no body parameter, so only the project id in the path distinguishes requests.
     */
    @POST("/api_v3/linktofill/getFieldName/{projectId}")
    Observable<Response<FilledField>> e1(@HeaderMap HashMap<String, String> requestHeader,
                           @Path("projectId") String projectId);

    /**
     * Annotation order does not matter to Retrofit. Each id becomes one ids[] pair, so ["a","b"]
     * gives ids[]=a&ids[]=b.
     */
    @POST("/api_v3/linktofill/simpleL2FCreate")
    @FormUrlEncoded
    Observable<SimpleL2FResponse> T1(@HeaderMap HashMap<String, String> requestHeader,
                                     @Field("ids[]") List<String> ids);

    /**
     * The JsonElement body is posted as given, and the reply is parsed as LinkResponse.
     */
    @POST("/api_v3/linktofill/createCopyProjects")
    Observable<LinkResponse> K0(@HeaderMap HashMap<String, String> requestHeader,
                                @Body JsonElement body);

    /**
     * The SchemeFlowBody is serialized as JSON and the reply is kept as an untyped JsonObject in
     * the wrapper.
     */
    @POST("api_v3/documentflow/addFlow")
    Observable<Response<JsonObject>> B0(@HeaderMap HashMap<String, String>
                                                requestHeader, @Body SchemeFlowBody body);

    /**
     * Although the parameter is named projectId, its value fills the {flow_id} segment.
     */
    @GET("api_v3/documentflow/getFlow/{flow_id}")
    Observable<FlowResponse> P1(@HeaderMap HashMap<String, String> requestHeader, @Path("flow_id") String projectId);


    @POST("api_v3/documentflow/addScheme")
    Observable<SchemeResponse> c1(@HeaderMap HashMap<String, String>
                                          requestHeader, @Body FlowBody request);

    /**
     * Takes only headers. The version data comes back inside the generic wrapper.
     */
    @GET("api_v3/documentflow/version")
    Observable<Response<VersionResponse>> F0(@HeaderMap HashMap<String, String>
                                                     requestHeader);

    @GET("/api_v3/app/getLink")
    Single<JsonElement> Y1(@HeaderMap HashMap<String, String> headers,
                   @Query("link") String link);

    /**
     * module and q are optional query values, and the reply is left as an unparsed JsonElement
     * tree.
     */
    @GET("/api_v3/app/getModule")
    Single<JsonElement> P0(@HeaderMap HashMap<String, String>
                                            headers, @Query("module") String module,
                                            @Query("q") String query);

    /**
     * Sends a multipart request. Each PartMap key becomes a part name, the Part argument carries
     * its own name and headers, and taskAssignedId goes in the query string.
     */
    @Multipart
    @POST("api_v3/documentflow/uploadAttachment")
    Observable<Response<AdditionalDocument>> m(@HeaderMap HashMap<String, String>
                                                       headers, @Query("taskAssignedId") long id, @PartMap HashMap<String, RequestBody>
                                                       fields, @Part MultipartBody.Part multipart);

    /**
     * A POST with no body. The attachment is identified by the path id plus the attachmentId query
     * value, both primitives.
     */
    @POST("api_v3/documentflow/deleteAttachment/{system_id}")
    Observable<Response<JsonObject>> O1(@HeaderMap HashMap<String, String>
                                                headers, @Path("system_id") long id, @Query("attachmentId") long attachmentsId);

    /**
     * The body and path values are independent, and declaration order does not matter. projectId
     * is a long, so it is always filled.
     */
    @POST("/api_v3/filled_forms/delete/{projectId}")
    Single<DeleteFilledFormsResponse> H1(@HeaderMap HashMap<String, String> requestHeader, @Body DeleteFilledFormsRequestBody request, @Path("projectId") long projectId);

    @GET("/api_v3/documentflow/getErsdOptions/{systemId}")
    Single<ErsdOptionsResponse> I0(@HeaderMap HashMap<String, String> requestHeader, @Path("systemId") String systemId);

    /**
     * Unlike most document-flow calls, the reply is a bare JsonObject rather than the wrapper
     * type.
     */
    @POST("api_v3/documentflow/updateScheme/{scheme_id}")
    Observable<JsonObject> b1(@HeaderMap HashMap<String, String> requestHeader, @Body RolesTasksBody request,
                              @Path("scheme_id") long schemeId);

    @GET("/api_v3/folders/getStructure/{folderId}")
    Single<FolderStructure> O0(@HeaderMap Map<String, String> requestHeader, @Path("folderId") String folderId);

    /**
     * POST counterpart of the getStructure GETs. The folder id goes both into the path and into
     * the folderId field, and null Long or String fields are skipped. For example, folderId 3 with
     * page null sends folderId=3 without a page field.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/getStructure/{folderId}")
    Single<ProjectsStructure> x0(@HeaderMap Map<String, String> requestHeader,
                                 @Path("folderId") Long folderId,
                                 @Field("folderId") Long folderId2,
                                 @Field("nameSort") String nameSort,
                                 @Field("typeSort") String typeSort,
                                 @Field("subFolderId") Long innerFolder,
                                 @Field("page") Integer page,
                                 @Field("limit") Integer limit);

    /**
     * Map values are converted with toString, so ids and numbers can be put in as Objects.
     */
    @FormUrlEncoded
    @POST("api_v3/projects/moveTo")
    Single<MoveToResponse> P(@HeaderMap Map<String, String> headers, @FieldMap HashMap<String, Object> fields);

    /**
     * The fixed num=10 stays in the relative URL and the query argument is appended. For example,
     * "w9" gives publicSearch?num=10&query=w9.
     */
    @GET("/api_v3/general_search/publicSearch?num=10")
    Observable<PdfLibraryQueryResult> v0(@HeaderMap Map<String, String> headers, @Query(value = "query") String query);

    /**
     * Empties the trash through a GET with only headers, returning the raw body.
     */
    @GET("/api_v3/projects/emptyTrash")
    Single<ResponseBody> R0(@HeaderMap Map<String, String> requestHeader);

    @FormUrlEncoded
    @POST("/api_v3/projects/deleteTrash")
    Single<DeleteTrashResponse> R(@HeaderMap Map<String, String> headers, @FieldMap HashMap<String, Object> fields);

    /**
     * refactoring is a primitive boolean and is always sent as true or false. The string
     * parameters are dropped when null.
     */
    @GET("/api_v3/ws/connection/config")
    Single<WSSettings> o2(@HeaderMap Map<String, String> requestHeader,
                          @Query("clientVersion") String clientVersion,
                          @Query("project_id") String projectId,
                          @Query("clientType") String clientType,
                          @Query("viewerId") String viewerId,
                          @Query("launch") String launch,
                          @Query("refactoring") boolean refactoring
    );

    @POST("/api_v3/projects/getAllFields")
    Observable<FormFieldResponse> E0(@HeaderMap HashMap<String, String> requestHeader,@Body JsonElement body);

    /**
     * Each list element becomes an ids[] pair in the form body.
     */
    @POST("/api_v3/projects/addSuggestedFormsByIds")
    @FormUrlEncoded
    Single<ResponseStatus> K(@HeaderMap HashMap<String, String> requestHeader,
                             @Field("ids[]") List<String> ids);

    /**
     * The copy name is a query value. A null name omits it.
     */
    @GET("api_v3/projects/template/copy/{projectId}")
    Single<CopyProjectResponse> r1(@HeaderMap Map<String, String> requestHeader, @Path("projectId") String id, @Query("name") String name);

    /**
     * Only one id fits per call, because ids[] is bound to a single String rather than a list.
     */
    @GET("api_v3/projects/template/toggle/")
    Single<ResponseStatus> d0(@HeaderMap Map<String, String> requestHeader, @Query("ids[]") String id);

    /**
     * The messageValue argument is sent as the email field. A null fax is dropped from the form.
     */
    @FormUrlEncoded
    @POST("api_v3/addressbook/create")
    Observable<AddressBookContactResponse> T0(@HeaderMap HashMap<String, String> requestHeader,
                                              @Field("name") String name,
                                              @Field("email") String messageValue,
                                              @Field("fax") String fax);

    /**
     * Reuses the create call's field names but puts the contact id in the path.
     */
    @FormUrlEncoded
    @POST("/api_v3/addressbook/upgrade/{contactId}")
    Observable<Response> E(@HeaderMap HashMap<String, String> requestHeader, @Path("contactId") String
            contactId, @Field("name") String name,
                           @Field("email") String messageValue,
                           @Field("fax") String fax);

    @POST("api_v3/audittrail/getPdf")
    @FormUrlEncoded
    Single<AuditTrailReportResponse> X1(@HeaderMap HashMap<String, String> requestHeader,
                                        @Field("from") String from,
                                        @Field("to") String to);

    /**
     * isFirstCall is a primitive boolean and is always sent. lastEvaluatedKey and last_view_date
     * are skipped when null, so a first page can pass both as null.
     */
    @FormUrlEncoded
    @POST("api_v3/audittrail/getList")
    Single<AuditTrailResponse> B1(@HeaderMap HashMap<String, String> requestHeader,
                                  @Field("from") String from,
                                  @Field("to") String to,
                                  @Field("lastEvaluatedKey") String lastEvaluatedKey,
                                  @Field("last_view_date") String last_view_date,
                                  @Field("isFirstCall") boolean isFirstCall);

    /**
     * The reply stays an unparsed JsonElement, and map values are stringified.
     */
    @FormUrlEncoded
    @POST("api_v3/projects/clear")
    Single<JsonElement> j2(@HeaderMap Map<String, String> requestHeader, @FieldMap HashMap<String, Object> fields);

    /**
     * Same lock endpoint as V1, but the reply is parsed into a JsonElement tree.
     */
    @GET("/api_v3/encrypted/lock")
    Single<JsonElement> n(@HeaderMap HashMap<String, String> requestHeaders);

    /**
     * The password is sent in the form body of this POST call.
     */
    @FormUrlEncoded
    @POST("/api_v3/encrypted/unlock")
    Single<JsonElement> m2(@HeaderMap HashMap<String, String> requestHeaders, @Field("password") String password);

    /**
     * The new email goes under email, and pass and link accompany it in the same form body.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/requestVerificationOfNewUserEmail")
    Observable<MessageResponse> L1(@HeaderMap HashMap<String, String>
                                           requestHeader, @Field("pass") String pass, @Field("email") String newEmail
            , @Field("link") String link);

    @FormUrlEncoded
    @POST("/api_v3/account/verifyCurrentOrNewUserEmail")
    Observable<MessageResponse> q2(@HeaderMap HashMap<String, String>
                                           requestHeader, @Field("code") String code, @Field("email") String email);

    /**
     * A POST with no body parameter, so Retrofit sends an empty body.
     */
    @POST("/api_v3/account/cancelVerificationUserEmailRequest")
    Observable<MessageResponse> N0(@HeaderMap HashMap<String, String>
                                           requestHeader);

    /**
     * The currentEmail argument is sent as the email field.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/requestVerificationOfCurrentUserEmail")
    Observable<MessageResponse> r0(@HeaderMap HashMap<String, String>
                                           requestHeader, @Field("email") String currentEmail
            , @Field("link") String link);

    /**
     * Each id, source and folder value is a primitive long, so ids[] carries exactly one value per
     * call.
     */
    @FormUrlEncoded
    @POST("api_v3/projects/moveToMyDocs")
    Single<CopyToMyBoxResponse> G1(@HeaderMap HashMap<String, String> requestHeader,
                                   @Field("ids[]") long ids,
                                   @Field("source") long source,
                                   @Field("folderId") long folderId);

    /**
     * A rename through a GET with the new name in the query. For example, id "ab" and name "X"
     * give api_v3/projects/rename/ab/?name=X.
     */
    @GET("api_v3/projects/rename/{id}/")
    Single<ResponseStatus> j1(@HeaderMap Map<String, String> requestHeader,
                              @Path("id") String id,
                              @Query("name") String name);

    /**
     * Copy uses the same URL shape as rename, with the copy's name as the query value.
     */
    @GET("api_v3/projects/copy/{id}/")
    Single<ResponseStatus> s2(@HeaderMap Map<String, String> requestHeader,
                              @Path("id") String id,
                              @Query("name") String name);

    @FormUrlEncoded
    @POST
    Single<FortuneResponse> e2(@HeaderMap Map<String, String> requestHeader,
                               @Url String url,
                               @Field("project") String project,
                               @Field("experiment") String experiment,
                               @Field("user") String user);

    /**
     * The tag fields come entirely from the caller's map, and the raw body is returned.
     */
    @POST("/api_v3/tag/tag")
    @FormUrlEncoded
    Single<ResponseBody> h1(@HeaderMap Map<String, String> requestHeader, @FieldMap HashMap<String, String> fields);

    /**
     * The body is serialized as JSON, and the project id fills the path.
     */
    @POST("/api_v3/filled_forms/export/{projectId}")
    Single<FilledFormsExportResponse> J(@HeaderMap HashMap<String, String> requestHeader, @Body ExportFilledFormsRequestBody request, @Path("projectId") String projectId);

    @POST("/api_v3/filled_forms/downloadFile/{projectId}")
    Single<FilledFormsDownloadResponse> L(@HeaderMap HashMap<String, String> requestHeader, @Body FilledFormsDownloadRequestBody request, @Path("projectId") String projectId);

    /**
     * IdsBody is serialized as JSON, and the reply comes back as ProjectsResponse.
     */
    @POST("api_v3/projects/getMultiInfo")
    Observable<ProjectsResponse> Y0(@HeaderMap HashMap<String, String> headers,
                                    @Body IdsBody body);

    /**
     * The remote file's address is sent as the url query value, URL-encoded. A null folderId is
     * dropped.
     */
    @GET("api_v3/upload/link")
    Single<UploadResponse> M(@HeaderMap Map<String, String> headers,
                             @Query("url") String url,
                             @Query("folderId") Long folderId);

    /**
     * Mixes multipart parts with a folderId query value. Each PartMap key names its part.
     */
    @Multipart
    @POST("api_v3/upload/multipart")
    Single<UploadResponse> y(@HeaderMap Map<String, String> headers,
                             @Part MultipartBody.Part multipart,
                             @PartMap Map<String, RequestBody> params,
                             @Query("folderId") Long folderId);

    /**
     * Multipart upload without a folder id, parsed as UploadResponse2.
     */
    @Multipart
    @POST("api_v3/uploader/file")
    Single<UploadResponse2> U1(@HeaderMap Map<String, String> headers,
                                 @Part MultipartBody.Part multipart,
                                 @PartMap Map<String, RequestBody> params);

    @POST("api_v3/filled_forms/trackDocument")
    Single<TrackDocumentResponse> f2(@HeaderMap HashMap<String, String> headers,
                                     @Body TrackDocumentBodyRequest body);

    /**
     * Adds a certificate query value to the s1 request. All three values are primitive longs, so
     * they are always present.
     */
    @GET("api_v3/documentflow/getAttachmentsDownloadUrl/{system_id}")
    Observable<UrlResponse> q(@HeaderMap HashMap<String, String> headers,
                              @Path("system_id") long id,
                              @Query("attachmentId") long attachmentsId,
                              @Query("certificate") long certificate);

    /**
     * The id query value is omitted when null.
     */
    @GET("api_v3/payment_service/checkAndroidSubscription")
    Single<SubscriptionStatusResponse> R1(@HeaderMap Map<String, String> headers,
                                          @Query("id") String id);

    /**
     * Posts to a caller-supplied URL. The sandbox argument is sent as environment, price is
     * formatted with Double.toString (for example 4.99 becomes "4.99"), and null fields are
     * skipped.
     */
    @FormUrlEncoded
    @POST
    Single<PurchaseVerifyResponse> i2(@HeaderMap HashMap<String, String> headers,
                                      @Url String url,
                                      @Field("signedData") String signedData,
                                      @Field("environment") String sandbox,
                                      @Field("freeTrialPeriod") String freeTrialPeriod,
                                      @Field("price") Double price,
                                      @Field("currency") String currency);

    /**
     * limit is a primitive int and is always present, for example ?limit=50.
     */
    @GET("api_v3/addressbook/listBook")
    Observable<RecipientsResponse> l0(@HeaderMap HashMap<String, String> headers,
                                      @Query("limit") int limit);

    /**
     * authType is a primitive int and is always sent. Every String field is dropped when null, so
     * the body carries only the values supplied.
     */
    @FormUrlEncoded
    @POST("api_v3/documentflow/auth/{system_id}")
    Observable<Response<JsonObject>> k0(@HeaderMap HashMap<String, String> headers,
                                        @Path("system_id") long id,
                                        @Field("uid") String uid,
                                        @Field("authType") int authType,
                                        @Field("authPhone") String authPhone,
                                        @Field("authName") String authName,
                                        @Field("authEmail") String authEmail,
                                        @Field("authPhotoURL") String authPhotoURL,
                                        @Field("name") String name,
                                        @Field("email") String email,
                                        @Field("authPhoto") String authPhoto);

    /**
     * phone and uid go in the form body, and the reply is kept as a JsonObject in the wrapper.
     */
    @FormUrlEncoded
    @POST("api_v3/authentication/sendVerifySms")
    Observable<Response<JsonObject>> w1(@HeaderMap HashMap<String, String> headers,
                                        @Field("phone") String phone,
                                        @Field("uid") String uid);

    @FormUrlEncoded
    @POST("api_v3/authentication/verifyPhone")
    Observable<Response<JsonObject>> g2(@HeaderMap HashMap<String, String> headers,
                                        @Field("code") String code,
                                        @Field("uid") String uid);

    /**
     * AuthenticationBody is serialized as JSON by the converter.
     */
    @POST("api_v3/authentication/authentication")
    Observable<Response<JsonObject>> a0(@HeaderMap HashMap<String, String> headers,
                                        @Body AuthenticationBody authenticationBody);

    /**
     * Posts a PasswordBody as JSON with the system id in the path.
     */
    @POST("api_v3/documentflow/verifyPassword/{system_id}")
    Observable<Response<JsonObject>> w(@HeaderMap HashMap<String, String> headers,
                                              @Path("system_id") long id,
                                              @Body PasswordBody passwordBody);

    /**
     * Registers the device token through a GET with query values, returning the raw body.
     */
    @GET("/api_v3/users/setDeviceToken")
    Single<ResponseBody> i1(@HeaderMap Map<String, String> headers, @Query("deviceToken") String deviceToken,
                             @Query("userId") String userId);

    @GET("/api_v3/users/removeDeviceToken")
    Single<ResponseBody> p1(@HeaderMap Map<String, String> headers, @Query("deviceToken") String deviceToken);

    /**
     * The code fills the hash path segment and is URL-encoded.
     */
    @GET("api_v3/login/verify/{hash}")
    Observable<MessageResponse> C1(@HeaderMap HashMap<String, String> headers,
                                   @Path("hash") String verificationCode
    );

    /**
     * support_access is a primitive int, so it is always present in the form.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/saveSupportAccess")
    Observable<MessageResponse> p2(@HeaderMap HashMap<String, String> headers, @Field("support_access") int supportAccess);

    //google one tap
    @FormUrlEncoded
    @POST("/api_v3/users/googleOneTap")
    Single<GoogleOneTapResponse> e(@HeaderMap HashMap<String, String> headers,
                                   @Field("id_token") String id_token,
                                   @Field("user_id") String user_id);

    // ERSD S2S v3 API

    @POST("api_v3/ersd/linkToFill/textConstants")
    Single<ErsdConstantsResponse> S(@HeaderMap HashMap<String, String> headers);

    /**
     * Although the parameter is named systemId, its value fills the {projectId} segment, and
     * EmailContact is the JSON body.
     */
    @POST("/api_v3/documentflow/sendErsdEmail/{projectId}")
    Single<RedirectResponse> h0(@HeaderMap HashMap<String, String> headers, @Body EmailContact body, @Path("projectId") String systemId);

    /**
     * Each array element becomes its own contact_ids pair, with no brackets in the name. For
     * example, {"1","2"} gives contact_ids=1&contact_ids=2.
     */
    @FormUrlEncoded
    @POST("/api_v3/addressbook/delete")
    Observable<DeleteContactsResponse> A1(@HeaderMap HashMap<String, String> requestHeader,
                                          @Field("contact_ids") String[] contactIds);

    /**
     * parentProjectId is a primitive long, so the path segment is always filled.
     */
    @POST("/api_v3/filled_forms/options/{parentProjectId}")
    Single<FilledFormsProjectOptionsResponse> D0(@HeaderMap HashMap<String, String> requestHeader,
                                                 @Body FilledFormsProjectOptionsRequestBody request,
                                                 @Path("parentProjectId") long parentProjectId);

    /**
     * The query string is fixed in the relative URL, so every call sends
     * op=version&device=android.
     */
    @GET("api_v3/version/get?op=version&device=android")
    Single<CheckMinVersionResponse> F1(@HeaderMap Map<String, String> requestHeader);

    /**
     * deleteType is a primitive int and is always sent. The user id is URL-encoded into the path.
     */
    @GET("/api_v3/account/deletePersonalData/{userId}")
    Observable<MessageResponse> I1(@HeaderMap HashMap<String, String> requestHeader,
                                   @Path("userId") String userId,
                                   @Query("deleteType") int deleteType);

    /**
     * A POST with no body parameter, so only the path identifies the project.
     */
    @POST("api_v3/projects/getUniqFilename/{project_id}")
    Single<FilenameResponse> L0(@HeaderMap Map<String, String> requestHeader, @Path("project_id") String projectId);

    /**
     * The email travels in the form body. The reply is parsed as UrlResponse.
     */
    @FormUrlEncoded
    @POST("api_v3/addressbook/getAvatar")
    Observable<UrlResponse> Q(@HeaderMap HashMap<String, String> requestHeader, @Field("email") String email);

    /**
     * Like k and p, it fetches a caller-supplied URL, but this one also attaches the given
     * headers.
     */
    @GET
    Single<ResponseBody> S1(@HeaderMap Map<String, String> requestHeader, @Url String url);

    /**
     * folderId is a primitive long in the path, and defaultName is the form field.
     */
    @FormUrlEncoded
    @POST("/api_v3/folders/getUniqFolderName/{folderId}")
    Observable<FolderNameResult> U0(@HeaderMap Map<String, String> requestHeader,
                                    @Path("folderId") long folderId,
                                    @Field("defaultName") String defaultName);

    @GET("/api_v3/forms_directory/top")
    Observable<FormResponse> X0(@HeaderMap HashMap<String, String> requestHeader);

    /**
     * Same share/delete path as b0, but with a ProjectTypeRequest body.
     */
    @POST("api_v3/share/delete")
    Observable<Response<JsonObject>> a2(@HeaderMap HashMap<String, String>
                                                requestHeader, @Body ProjectTypeRequest request);

    /**
     * Combines the cnt query value with form fields in one POST. For example, count 2 appends
     * ?cnt=2.
     */
    @FormUrlEncoded
    @POST("api_v3/projects/addEmptyPages/{projectId}")
    Single<AddEmptyPagesResponse> c(@HeaderMap Map<String, String> requestHeader,
                                    @Path("projectId") String projectId,
                                    @Query("cnt") int count,
                                    @FieldMap HashMap<String, String> fields);

    /**
     * Shares the GetAgreementStatusRequestBody type and the GdprStatusResponse result with g0.
     */
    @POST("api_v3/tos/getAgreementStatus")
    Single<GdprStatusResponse> e0(@HeaderMap HashMap<String, String> requestHeader, @Body GetAgreementStatusRequestBody body);

    /**
     * Same body and result types as e0, but posts to acceptAgreement.
     */
    @POST("api_v3/tos/acceptAgreement")
    Single<GdprStatusResponse> g0(@HeaderMap HashMap<String, String> requestHeader, @Body GetAgreementStatusRequestBody body);

    /**
     * The tokenKey query value is dropped when null.
     */
    @GET("/api_v3/mobileAutotest/getTokenByDeepLinkKey")
    Observable<LoginResponseByTokenKey> h2(@HeaderMap Map<String, String> requestHeader, @Query("tokenKey") String tokenKey);

    /**
     * The reply is left as a JsonElement tree. A null formId omits the query value.
     */
    @GET("api_v3/upload/form")
    Single<JsonElement> l(@HeaderMap HashMap<String, String> requestHeader, @Query("formId") String formId);

    /**
     * The project id goes in the form body, and the reply is parsed as EditorActionsResponse.
     */
    @FormUrlEncoded
    @POST("/api_v3/my_forms/getPermissionsByProject")
    Observable<EditorActionsResponse> l1(@HeaderMap HashMap<String, String> requestHeader, @Field("projectId") String projectId);

    /**
     * UnlockUserRequestBody is serialized as JSON, and the reply is a bare JsonObject.
     */
    @POST("/api_v3/organization_v2/sendUnlockRequest")
    Single<JsonObject> l2(@HeaderMap HashMap<String, String> requestHeader, @Body UnlockUserRequestBody body);

    /**
     * Body first, path last. Declaration order has no effect on the request.
     */
    @POST("/api_v3/filled_forms/saveToMyBox/{projectId}")
    Single<SimpleResponse> n2(@HeaderMap HashMap<String, String> requestHeader,
                              @Body SaveToMyBoxFilledFormsRequestBody request,
                              @Path("projectId") String projectId);

    /**
     * emails[] is bound to a single String, so one pair is sent. Any joining of several addresses
     * is left to the caller.
     */
    @FormUrlEncoded
    @POST("/api_v3/upload/sendRequest")
    Single<ResponseStatus> q0(@HeaderMap Map<String, String> requestHeader,
                              @Field("emails[]") String emails,
                              @Field("message") String message);

    @GET("api_v3/documentflow/getOptions/{system_id}")
    Observable<OptionsResponse> s0(@HeaderMap HashMap<String, String> requestHeader, @Path("system_id") long id);

    /**
     * hipaa is a primitive int sent in the query string of an otherwise empty POST.
     */
    @POST("/api_v3/account/saveOptions")
    Observable<MessageResponse> t2(@HeaderMap HashMap<String, String> requestHeader, @Query("hipaa") int hipaa);

    /**
     * The jwtToken value travels in the form body.
     */
    @FormUrlEncoded
    @POST("/api_v3/account/getSettings")
    Observable<AccountSettingsResponse> v(@HeaderMap HashMap<String, String> requestHeader, @Field("jwtToken") String jwtToken);

    /**
     * Sends the project id and password as form fields, and the reply is parsed as
     * ResponseWithObjects.
     */
    @FormUrlEncoded
    @POST("/api_v3/projects/removePdfFilePassword")
    Observable<ResponseWithObjects> v2(@HeaderMap HashMap<String, String> requestHeader,
                                       @Field("projectId") String projectId,
                                       @Field("password") String password);

    /**
     * systemId is a primitive long and is always present. A null type is dropped.
     */
    @GET("api_v3/sendtosign/resend")
    Single<ResponseBody> w0(@HeaderMap Map<String, String> requestHeader,
                            @Query("systemId") long systemId,
                            @Query("type") String type);

    /**
     * DocumentFlowBody is serialized as JSON, and flowId is a primitive long filling the path.
     */
    @POST("api_v3/documentflow/updateFlow/{flow_id}")
    Observable<Response<JsonObject>> x1(@HeaderMap HashMap<String, String> requestHeader,
                                        @Body DocumentFlowBody body,
                                        @Path("flow_id") long flowId);

    /**
     * A GET to a caller-supplied URL with four optional query values appended. For example, event
     * "e" and guestId "g" give ?event=e&attributes[guest_id]=g, with the brackets percent-encoded
     * by the URL builder.
     */
    @GET
    Observable<Response> y1(@HeaderMap Map<String, String> requestHeader,
                            @Url String url,
                            @Query("event") String event,
                            @Query("attributes[guest_id]") String guestId,
                            @Query("project") String project,
                            @Query("user") String user);
}
