/*
 * Wraps the server endpoints of ApiServerInterface in methods that return an RxJava Single,
 * Observable or Completable, or a plain Call for a download with the caller's own headers. Most
 * methods attach the headers from getHeaders, built from the app key and the stored user. Several
 * methods flatten lists into indexed form fields such as ids[0], ids[1], and some unwrap or
 * reshape the reply before returning it. Shared state is read either when a method is called or,
 * inside just or fromCallable chains, when the stream is subscribed: this covers the stored user,
 * the session's current project or folder, and the preferences. Reading the folder or project
 * structure also stores its action masks in the preferences.
 */
package com.dalreza.network;

import com.dratavo.common_uses.data.entity.LoginResponseByTokenKey;
import android.content.Context;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratavo.common_uses.AppUtils;
import com.utils.PreferencesUtils;
import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.entity.AccountSettingsResponse;
import com.dratavo.common_uses.data.entity.AddEmptyPagesResponse;
import com.dratavo.common_uses.data.entity.CopyProjectResponse;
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
import com.dratavo.mydocs.activity.top.data.TopFormsItem;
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
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.LinkToFileResponse;
import com.dratavo.mydocs.data.LinkToFileStatusResponse;
import com.dratavo.mydocs.data.MoveToResponse;
import com.dratavo.mydocs.data.MyDocsSession;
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
import com.dalreza.dalletro.data.L2fEditorField;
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
import com.dalreza.dalletro.data.maper.L2fFinalApiMapper;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.data.entity.DeleteTrashResponse;
import com.dalreza.data.entity.Feed;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.data.entity.MagicLinkResponse;
import com.dalreza.data.entity.NotificationsResponse;
import com.dalreza.data.entity.NotificationsSetStatusRequestBody;
import com.dalreza.login_screen.data.GuestUserCredentials;
import com.dalreza.my_account.model.body.UserProfileRequestBodyContainer;
import com.dalreza.my_account.model.response.AccountDashboardResponse;
import com.dalreza.my_account.model.response.AccountDocumentsResponse;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;
import com.dalreza.my_account.model.response.GrantAccessResponse;
import com.dalreza.my_account.model.response.PhotoUploadResponse;
import com.dalreza.my_account.model.response.SaveProfileResponse;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.my_account.model.response.MessageResponse;
import com.dalreza.my_account.model.response.UserProfileResponse;
import com.dalreza.network.mapers.LocationMaper;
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
import com.utils.mapers.delete.DeleteMapperFactory;
import com.utils.mapers.delete.FolderDeleteMapper;
import com.utils.mapers.delete.TrashbinProjectsDeleteMapper;

import api.model.UrlResponse;

import app.lockeduser.UnlockUserRequestBody;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import mb.FolderNameResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Calls the API server: adds the app and user headers to every request and turns the callers'
 * arguments into the server's fields.
 */
public class ApiHelper {

    /**
     * Joined with BASE_URL into the https address that the two email-verification requests send as
     * an argument. No other method in this class uses either constant.
     */
    public static final String BASE_URL_SCHEME = "https://";
    public static final String BASE_URL = "www.docs-service.example";

    /**
     * Sent as the "device" header on every request built with getHeaders. It is also sent as an
     * argument by trackMobileVisit, sendAppsflyerId and getWSSettings.
     */
    private static final String DEVICE = "android";
    /**
     * Only trackMobileVisit sends this value.
     */
    private static final String SOURCE_TYPE = "android_app";
    private static final String MAGIC_LINK_TYPE = "email";
    /**
     * search() sends SEARCH_MODE as the mode and SEARCH_LIMIT as the page size. Each page request
     * therefore asks for 20 results in that mode.
     */
    private static final String SEARCH_MODE = "all";
    private static final int SEARCH_LIMIT = 20;
    /**
     * Sent by deleteAccount as the deletion type argument.
     */
    private static final int DELETE_ACCOUNT_TYPE = 1;
    /**
     * Passed where a folder id is expected. getProjectStructureForSharedFolder sends this value in
     * two of its folder arguments, and getRecentProjectStructure sends RECENT_FOLDER_ID as its
     * folder id.
     */
    private static final int SHARED_FOLDER_ID = -2;
    private static final int RECENT_FOLDER_ID = -20;
    /**
     * The type that sendSignToSignQuery always sends.
     */
    private static final String SIGN_TO_SIGN_TYPE = "s2s";
    /**
     * The share type that getFolderMultiInfo always sends.
     */
    private static final int FOLDER_SHARE_TYPE = 1;
    /**
     * Sent as the limit argument of getAddressbook.
     */
    private static final int ADDRESSBOOK_LIMIT = 1000;

    /**
     * Used only for the device id, the package name and the version name.
     */
    private final Context context;
    private final ApiServerInterface api;
    private final UserDataPreferenceHelper userDataPreferenceHelper;
    /**
     * Read once, when the helper is built. Every header map built after that reuses this value.
     */
    private final String appKey = MainOkHttpClient.appKey();

    public ApiHelper(Context context, ApiServerInterface api, UserDataPreferenceHelper userDataPreferenceHelper) {
        this.context = context;
        this.api = api;
        this.userDataPreferenceHelper = userDataPreferenceHelper;
    }

    /**
     * Read on every call, so each request carries the token of the user signed in at that moment.
     */
    private HashMap<String, String> getHeaders() {
        // A new map is built for each call, so no request carries headers left over from another.
        // With no stored user the map holds only appKey and device.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("appKey", appKey);
        headers.put("device", DEVICE);
        LoginResponse user = userDataPreferenceHelper.getUserData();
        // A stored user whose token or id is null sends no such header at all, rather than an
        // empty one.
        if (user != null) {
            if (user.token != null) headers.put("token", user.token);
            if (user.userId != null) headers.put("userId", user.userId);
        }
        return headers;
    }

    private String getDeviceId() {
        return AppUtils.getDeviceId(context);
    }

    private String getUserId() {
        // Null when no user is stored. The requests that take this value then send a null user id.
        LoginResponse user = userDataPreferenceHelper.getUserData();
        return user == null ? null : user.userId;
    }

    private String getCurrentProjectId() {
        // Reads the session's current project when the export method is called. A project must be
        // set by then, because system_id is read from it with no null check.
        return String.valueOf(MyDocsSession.getInstance().getCurrentProject().system_id);
    }

    private static List<String> toStrings(Integer[] pages) {
        // A null array gives an empty list. For example {3, 5} gives ["3", "5"], and a null
        // element gives the string "null".
        List<String> list = new ArrayList<>();
        if (pages != null) {
            for (Integer page : pages) list.add(String.valueOf(page));
        }
        return list;
    }

    private static HashMap<String, Object> idsFields(String key, List<?> ids) {
        // Builds indexed form fields. The key "ids" with ["a", "b"] gives ids[0]=a and ids[1]=b.
        // An empty list gives an empty map, and a null list throws NullPointerException.
        HashMap<String, Object> fields = new HashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            fields.put(key + "[" + i + "]", ids.get(i));
        }
        return fields;
    }

    private static HashMap<String, Object> itemsFields(List<IMultiSelectItem> items) throws Exception {
        // Splits the selection: folders are sent by their numeric id, and every other item goes to
        // the trash-bin project mapper.
        List<IMultiSelectItem> projects = new ArrayList<>();
        List<Long> folders = new ArrayList<>();
        for (IMultiSelectItem item : items) {
            // A folder id that is not a number throws NumberFormatException. Both callers run this
            // method inside Single.fromCallable, so the exception reaches subscribers as the
            // stream's error.
            if (item.isFolder()) folders.add(Long.parseLong(item.getItemId()));
            else projects.add(item);
        }
        HashMap<String, Object> fields = new HashMap<>();
        // the items are in the trash bin: its id is the request's selected folder
        TrashbinProjectsDeleteMapper projectsMapper = new TrashbinProjectsDeleteMapper();
        projectsMapper.setFolderId(Folder.TRASH_BIN_ID);
        // Each mapper runs only when its group is not empty. Folder fields are added last, so a
        // key produced by both mappers keeps the folder value.
        if (!projects.isEmpty()) fields.putAll(projectsMapper.apply(projects));
        if (!folders.isEmpty()) fields.putAll(new FolderDeleteMapper().apply(folders));
        return fields;
    }

    private static String toLocation(JsonElement element) throws Exception {
        // The element must be a JSON object, otherwise getAsJsonObject throws
        // IllegalStateException. The callers' map turns that exception into the stream's error.
        return new LocationMaper().apply(element.getAsJsonObject());
    }

    // login

    public Single<LoginResponse> signInSignUp(String email, String password, boolean isLogin,
                                              GuestUserCredentials guestCredentials) {
        // isLogin selects the "login" or "register" action. getHeaders and getDeviceId run now,
        // when this method is called, not when the Single is subscribed.
        return api.loginOrRegister(isLogin ? "login" : "register", getHeaders(), getDeviceId(), email, password,
                GuestUserCredentials.getId(guestCredentials), true);
    }

    public Single<LoginResponse> signInFacebook(String token, GuestUserCredentials guestCredentials) {
        // Calls the same social-login endpoint as signInGoogle; only the provider string
        // "facebook" differs.
        return api.socialLogin("facebook", getHeaders(), getDeviceId(), token,
                GuestUserCredentials.getId(guestCredentials), true);
    }

    public Single<LoginResponse> signInGoogle(String token, GuestUserCredentials guestCredentials) {
        return api.socialLogin("google", getHeaders(), getDeviceId(), token,
                GuestUserCredentials.getId(guestCredentials), true);
    }

    public Single<LoginResponse> googleOneTapSignIn(String idToken, GuestUserCredentials guestCredentials) {
        // The one-tap reply nests the user under data. Copying those fields into a LoginResponse
        // lets callers treat it like the other sign-ins. Fields that are not copied keep
        // LoginResponse's defaults, and a reply with null data fails the Single with a
        // NullPointerException.
        return api.googleOneTap(getHeaders(), idToken, GuestUserCredentials.getId(guestCredentials))
                .map(response -> {
                    LoginResponse login = new LoginResponse();
                    login.token = response.data.token;
                    login.userId = response.data.userId;
                    login.isNewUser = response.data.isNewUser;
                    login.isCorporate = response.data.isCorporate;
                    login.pdfEmail = response.data.pdfEmail;
                    login.phone = response.data.phone;
                    login.firstLogin = response.data.firstLogin;
                    login.isTrial = response.data.isTrial;
                    login.isWebTrial = response.data.isWebTrial;
                    return login;
                });
    }

    public Observable<LoginResponseByTokenKey> loginByTokenKey(String tokenKey) {
        return api.getTokenByDeepLinkKey(getHeaders(), tokenKey);
    }

    public Observable<LoginResponse> createGuestUser() {
        // Each emitted response is flagged with setGuest(true), and the value setGuest returns is
        // what the stream emits.
        return api.createGuestUser(getHeaders()).map(response -> response.setGuest(true));
    }

    public Single<UserInfo> getUserInfo() {
        return api.getUserInfo(getHeaders(), true);
    }

    public Single<ForgotPassResponse> forgotPass(String email) {
        return api.forgotPassword(getHeaders(), email);
    }

    public Single<ResponseResetPassword> resetPass(String code, String userId, String newPassword) {
        // newPassword fills both of the last two arguments, so callers pass it only once.
        return api.resetPassword(getHeaders(), code, userId, newPassword, newPassword);
    }

    public Single<Response> validateResetPass(String code, String userId) {
        return api.validateResetPassword(getHeaders(), code, userId);
    }

    public Observable<SuccessResponse> verifyUser(String hash) {
        return api.verifyUser(getHeaders(), hash);
    }

    public Completable sendUnlockRequest(String userHash) {
        // ignoreElement drops the reply body, so subscribers learn only whether the call completed
        // or failed.
        return api.sendUnlockRequest(getHeaders(), new UnlockUserRequestBody(userHash)).ignoreElement();
    }

    public Single<ResponseBody> registerGCM(String token) {
        // The user id is read now and is null when no user is stored.
        return api.setDeviceToken(getHeaders(), token, getUserId());
    }

    public Single<Boolean> eraseFCMToken(String token) {
        // Any reply body maps to true. A failed call ends the stream with an error, so the emitted
        // value is never false.
        return api.removeDeviceToken(getHeaders(), token).map(body -> true);
    }

    public Single<CheckMinVersionResponse> checkMinVersion() {
        return api.checkMinVersion(getHeaders());
    }

    // tracking and experiments

    public Single<ResponseBody> trackMobileVisit(String trackId) {
        // Sends the device id together with the DEVICE and SOURCE_TYPE constants alongside the
        // track id.
        return api.trackMobileVisit(getHeaders(), getDeviceId(), DEVICE, SOURCE_TYPE, trackId);
    }

    public Single<ResponseBody> trackEventEditor() {
        return api.trackEventEditor(getHeaders(), getDeviceId());
    }

    public Single<ResponseBody> trackEventExport(int exportId) {
        return api.trackEventExport(getHeaders(), getDeviceId(), exportId);
    }

    public Single<ResponseBody> trackPushNotificationOpened(String link) {
        // Requests the link itself with no API headers and returns the reply body unread.
        return api.download(link);
    }

    public Single<ResponseBody> submitReview(String reason, int rating) {
        // Both values are sent as strings, so a rating of 4 becomes "4". They go under the
        // "review" marketing action.
        HashMap<String, String> body = new HashMap<>();
        body.put("reason", reason);
        body.put("rating", String.valueOf(rating));
        return api.marketing(getHeaders(), "review", body);
    }

    public Observable<Response> sendAppsflyerId(String appsflyerId, LoginResponse loginResponse) {
        // loginResponse must not be null, since its userId is read here. The app's version name is
        // sent along with the device id.
        return api.addAppsflyerId(getHeaders(), appsflyerId, loginResponse.userId, DEVICE, getDeviceId(),
                AppUtils.getVersionName(context));
    }

    /**
     * The experiment service's paths, on the host of the app's server setting (the base URL): no
     * setting names the service's own host.
     */
    private static final String EXPERIMENT_URL = java.net.URI.create(Experiment.PROD_URL).getPath();
    private static final String EXPERIMENT_TRACK_URL = java.net.URI.create(Experiment.PROD_TRACK_URL).getPath();

    public Single<FortuneResponse> getExperimentBranch(String experiment, String userId) {
        // Sends the package name, the experiment name and the user id to the experiment path. The
        // user id may be null.
        return api.getExperimentBranch(getHeaders(), EXPERIMENT_URL, context.getPackageName(), experiment, userId);
    }

    public Single<FortuneResponse> getExperimentBranch(String experiment) {
        // Uses the stored user's id, which is null when nobody is signed in.
        return getExperimentBranch(experiment, getUserId());
    }

    public Single<FortuneResponse> getGuestUserExperimentBranch(String experiment, String guestUserId) {
        // The same request as the two-argument overload, with the guest id in the user-id
        // position.
        return api.getExperimentBranch(getHeaders(), EXPERIMENT_URL, context.getPackageName(), experiment, guestUserId);
    }

    public Observable<Response> trackGuestId(GuestUserCredentials guestUserCredentials, LoginResponse loginResponse,
                                             boolean isLogin) {
        // The event name is "login" or "sign_up", chosen by isLogin. The guest id and the
        // signed-in user's id are sent in the same request.
        return api.trackExperimentEvent(getHeaders(), EXPERIMENT_TRACK_URL, isLogin ? "login" : "sign_up",
                GuestUserCredentials.getId(guestUserCredentials), context.getPackageName(), loginResponse.userId);
    }

    // tos

    public Single<GdprStatusResponse> getAgreementStatus(GetAgreementStatusRequestBody body) {
        return api.getAgreementStatus(getHeaders(), body);
    }

    public Single<GdprStatusResponse> acceptAgreement(GetAgreementStatusRequestBody body) {
        return api.acceptAgreement(getHeaders(), body);
    }

    public Single<LastAgreementResponse> getLastAgreement() {
        return api.getLastAgreement(getHeaders());
    }

    // links and modules

    public Single<MagicLinkResponse> getMagicLinkEmail(String projectId) {
        // Always asks for the "email" link type.
        return api.getMagicLink(getHeaders(), projectId, MAGIC_LINK_TYPE);
    }

    public Single<ResponseBody> sendMagicLinkEmail(String link) {
        return api.sendMagicLinkViaEmail(getHeaders(), link);
    }

    public Single<String> getModule(String module) {
        // Sends a null query. LocationMaper turns the reply's JSON object into the emitted string.
        return api.getModule(getHeaders(), module, null).map(ApiHelper::toLocation);
    }

    public Single<String> getSearchModule(String query) {
        // The "search" module, given the user's query.
        return api.getModule(getHeaders(), "search", query).map(ApiHelper::toLocation);
    }

    public Single<String> getLink(String link) {
        // The reply is turned into a string in the same way as in getModule.
        return api.getLink(getHeaders(), link).map(ApiHelper::toLocation);
    }

    // folders and projects

    public Single<FolderStructure> getFolderStructure(long folderId) {
        // The structure names the folder actions that each folder's mask flags, in order.
        return api.getFolderStructure(getHeaders(), String.valueOf(folderId))
                .doOnSuccess(structure -> {
                    // A reply without a mask leaves the stored folder action constants unchanged.
                    // doOnSuccess runs before subscribers receive the structure, so the constants
                    // are already saved when they read it.
                    if (structure.mask != null) PreferencesUtils.setFolderActionConstants(structure.mask);
                });
    }

    public Single<ProjectsStructure> getProjectStructure(Long folderId) {
        // Default values: no sort, limit, box filter or search key, and page 0.
        return getProjectStructure(folderId, null, null, null, null, null, 0);
    }

    public Single<ProjectsStructure> getProjectStructure(Long folderId, String sortName, String sortType,
                                                         Integer limit, Long filterBox, String searchKey, int page) {
        // The structure names the project actions that each project's mask flags, in order.
        return api.getProjectStructure(getHeaders(), folderId, sortName, sortType, limit, filterBox, searchKey, page)
                .doOnSuccess(structure -> {
                    // Same rule as for folders: a null mask keeps the project action constants
                    // stored earlier.
                    if (structure.mask != null) PreferencesUtils.setProjectActionConstants(structure.mask);
                });
    }

    public Single<ProjectsStructure> getProjectStructure(Long folderId, int limit, String sortName,
                                                         String sortType, int page) {
        // Reorders the arguments for the full overload. The int limit is boxed here, so it is
        // never null on this path.
        return getProjectStructure(folderId, sortName, sortType, limit, null, null, page);
    }

    public Single<ProjectsStructure> getRecentProjectStructure() {
        // The folder id is RECENT_FOLDER_ID, -20, widened to Long.
        return getProjectStructure((long) RECENT_FOLDER_ID);
    }

    public Single<ProjectsStructure> getProjectStructureForSharedFolder(Long folderId, int page) {
        // SHARED_FOLDER_ID fills two of the folder arguments, and the caller's folderId fills the
        // third.
        return api.getProjectStructureForSubFolder(getHeaders(), (long) SHARED_FOLDER_ID, (long) SHARED_FOLDER_ID,
                folderId, page);
    }

    public Single<List<Project>> searchInFolder(String query) {
        return api.searchInFolder(getHeaders(), query);
    }

    public Single<SearchResponse> search(String query, int page) {
        // The page number comes from the caller; mode and page size are fixed.
        return api.search(getHeaders(), query, SEARCH_MODE, page, SEARCH_LIMIT);
    }

    public Single<ResponseStatus> createFolder(String name, long parentFolderId) {
        // The API takes the parent id first and the name second, the reverse of this method's
        // parameter order.
        return api.createFolder(getHeaders(), parentFolderId, name);
    }

    public Single<ResponseStatus> renameFolder(long id, String name) {
        return api.renameFolder(getHeaders(), id, name);
    }

    public Single<ResponseStatus> deleteFolders(List<Long> folderIds) {
        // Uses the folder mapper supplied by DeleteMapperFactory.
        return deleteFolders(folderIds, DeleteMapperFactory.getFolderMapper());
    }

    public Single<ResponseStatus> deleteFolders(List<Long> folderIds, FolderDeleteMapper mapper) {
        // The mapper runs at subscription and getHeaders runs when the fields arrive. A sign-in
        // change between building the Single and subscribing to it is therefore reflected in the
        // headers.
        return Single.just(folderIds).map(mapper).flatMap(fields -> api.delete(getHeaders(), fields));
    }

    public Observable<ResponseStatus> deleteItems(List<IMultiSelectItem> items) {
        // The current folder is read at subscription, not when this method is called, and its id
        // chooses the project mapper. If getCurrentFolder returns null, getId throws inside map
        // and the stream fails.
        return Single.just(items)
                .map(list -> DeleteMapperFactory
                        .getProjectMapper(MyDocsSession.getInstance().getCurrentFolder().getId()).apply(list))
                .flatMap(fields -> api.delete(getHeaders(), fields))
                .toObservable();
    }

    public Single<ResponseBody> smartFolderUpdate(String name, String contains, String id,
                                                  List<UserInfo.Tag.Catalog> catalog) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("contains", contains);
        fields.put("id", id);
        // Tags become indexed fields: catalog ids 7 and 9 give tags[0]=7 and tags[1]=9. An empty
        // catalog sends no tag fields, and a null catalog throws before any request is made.
        for (int i = 0; i < catalog.size(); i++) {
            fields.put("tags[" + i + "]", String.valueOf(catalog.get(i).id));
        }
        return api.smartFolderUpdate(getHeaders(), fields);
    }

    public Single<ResponseBody> sendTags(String projectId, List<UserInfo.Tag.Catalog> catalog) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("projectId", projectId);
        // Uses the same tag encoding as smartFolderUpdate, keyed by project id instead of folder
        // fields.
        for (int i = 0; i < catalog.size(); i++) {
            fields.put("tags[" + i + "]", String.valueOf(catalog.get(i).id));
        }
        return api.tag(getHeaders(), fields);
    }

    public Observable<MoveToResponse> moveMultiSelect(List<String> ids, long folderId) {
        // For example, ids ["10", "11"] moved to folder 5 give ids[0]=10, ids[1]=11 and
        // folderId=5.
        HashMap<String, Object> fields = idsFields("ids", ids);
        fields.put("folderId", folderId);
        return api.moveTo(getHeaders(), fields);
    }

    public Single<CopyToMyBoxResponse> copyToMyBox(long systemId, long folderId, long source) {
        return api.moveToMyDocs(getHeaders(), systemId, folderId, source);
    }

    public Single<ResponseStatus> renameDocument(String projectId, String name) {
        return api.renameProject(getHeaders(), projectId, name);
    }

    public Single<ResponseStatus> copyFile(String name, String projectId) {
        // This method takes the name first, but the API receives projectId first.
        return api.copyProject(getHeaders(), projectId, name);
    }

    public Single<CopyProjectResponse> copyTemplate(String projectId, String name) {
        return api.copyTemplate(getHeaders(), projectId, name);
    }

    public Single<String> cloneProject(String projectId) {
        // Calls copy-template with a null name and emits only the new project's id.
        return api.copyTemplate(getHeaders(), projectId, null).map(response -> response.new_project_id);
    }

    public Single<ResponseStatus> toggle(String projectId) {
        return api.toggleTemplate(getHeaders(), projectId);
    }

    public Single<JsonElement> clearDocument(String projectId) {
        // A single id is sent as the list field ids[0], the same as a one-item selection.
        return api.clear(getHeaders(), idsFields("ids", Arrays.asList(projectId)));
    }

    public Single<JsonElement> clearMultiSelect(List<Project> projects, long systemId) {
        // The projects' project_id values become ids[0] through ids[n-1], and the systemId field
        // is added to them.
        List<String> ids = new ArrayList<>();
        for (Project project : projects) ids.add(project.project_id);
        HashMap<String, Object> fields = idsFields("ids", ids);
        fields.put("systemId", systemId);
        return api.clear(getHeaders(), fields);
    }

    public Single<ProjectInfoResponse> getProjectInfo(String projectId) {
        return api.getProjectInfo(getHeaders(), projectId);
    }

    public Single<Project> loadProject(String projectId, Long flags) {
        // Only the project inside the reply is emitted.
        return api.getProject(getHeaders(), projectId, flags).map(response -> response.project);
    }

    /** cnt: how many blank pages are added; the callers (the add-pages sheets) pass the page count chosen. */
    public Single<AddEmptyPagesResponse> addEmptyPages(String projectId, int count) {
        // Sends an empty extra map along with the page count.
        return api.addEmptyPages(getHeaders(), projectId, count, new HashMap<>());
    }

    public Single<FilenameResponse> getUniqueFilename(String folderId) {
        return api.getUniqueFilename(getHeaders(), folderId);
    }

    public Observable<FolderNameResult> getUniqFolderName(long folderId, String defaultName) {
        return api.getUniqFolderName(getHeaders(), folderId, defaultName);
    }

    public Single<ResponseStatus> addSuggestedFormsByIds(List<String> ids) {
        return api.addSuggestedFormsByIds(getHeaders(), ids);
    }

    public Observable<ResponseWithObjects> unlockProtectedProject(String projectId, String password) {
        return api.removePdfFilePassword(getHeaders(), projectId, password);
    }

    public Single<String> getProjectByFormId(String formId) {
        // Emits the id of the project that the fill-online call returns for this form.
        return api.fillOnline(getHeaders(), formId).map(result -> result.project_id);
    }

    public Observable<EditorActionsResponse> getEditorActionsForProject(String projectId) {
        return api.getPermissionsByProject(getHeaders(), projectId);
    }

    public Single<PermissionResponse> checkPermission(String permission) {
        return api.checkPermission(getHeaders(), permission);
    }

    public Single<PermissionResponse> checkPermission(String permission, String fileId) {
        // No pin and no system id are sent.
        return api.checkPermission(getHeaders(), permission, fileId, null, null);
    }

    public Single<PermissionResponse> checkPermission(String permission, String fileId, String pin, Long systemId) {
        return api.checkPermission(getHeaders(), permission, fileId, pin, systemId);
    }

    // trash bin

    public Single<ResponseBody> emptyTrashBin() {
        return api.emptyTrash(getHeaders());
    }

    public Single<DeleteTrashResponse> removeTrashBinProjects(List<Long> systemIds) {
        // Each system id is sent as projects[i].
        return api.deleteTrash(getHeaders(), idsFields("projects", systemIds));
    }

    public Single<DeleteTrashResponse> removeTrashBinItems(List<IMultiSelectItem> items) {
        // fromCallable runs itemsFields at subscription, so a bad folder id becomes the Single's
        // error instead of an exception thrown here.
        return Single.fromCallable(() -> itemsFields(items)).flatMap(fields -> api.deleteTrash(getHeaders(), fields));
    }

    public Single<RestoreTrashResponse> removeTrashBinFolders(List<Long> folderIds) {
        // Uses a new FolderDeleteMapper directly, not the mapper from DeleteMapperFactory.
        return Single.just(folderIds).map(new FolderDeleteMapper())
                .flatMap(fields -> api.deleteTrashFolders(getHeaders(), fields));
    }

    public Single<RestoreTrashResponse> restoreTrashBinItems(List<IMultiSelectItem> items) {
        // Builds the same fields as removeTrashBinItems but sends them to restore instead of
        // deleteTrash.
        return Single.fromCallable(() -> itemsFields(items)).flatMap(fields -> api.restore(getHeaders(), fields));
    }

    public Single<RestoreTrashResponse> restoreTrashBinFolders(List<Long> folderIds) {
        // The same folder fields as removeTrashBinFolders, sent to restore.
        return Single.just(folderIds).map(new FolderDeleteMapper())
                .flatMap(fields -> api.restore(getHeaders(), fields));
    }

    // encrypted folder

    public Single<ResponseBody> lockEncrypted() {
        return api.lockEncrypted(getHeaders());
    }

    public Single<JsonElement> lockFolder() {
        return api.lock(getHeaders());
    }

    public Single<JsonElement> unlockFolder(String password) {
        return api.unlock(getHeaders(), password);
    }

    public Single<ResponseStatus> resetEncryptedFolderPass(String phone) {
        return api.resetEncryptedPasswordSend(getHeaders(), phone);
    }

    public Single<ResponseStatus> sendCodeEncryptedFolderPass(String phone, String code) {
        return api.resetEncryptedPasswordCheck(getHeaders(), phone, code);
    }

    public Single<ResponseStatus> sendNewEncryptedFolderPass(String password) {
        return api.resetEncryptedPasswordSet(getHeaders(), password);
    }

    // upload and download

    public Single<UploadResponse> uploadFile(File file, long folderId, String mimeType) {
        // The file goes as a multipart part named "file" under its own name. The name is also sent
        // as a text part, and the folder id as a separate argument.
        RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("name", RequestBody.create(MediaType.parse("text/plain"), file.getName()));
        return api.uploadMultipart(getHeaders(), part, params, folderId);
    }

    public Single<UploadResponse2> uploadFileV2(File file, long folderId, String mimeType) {
        // The same body as uploadFile, except the folder id is also sent as a text part rather
        // than as a separate argument.
        RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("name", RequestBody.create(MediaType.parse("text/plain"), file.getName()));
        params.put("folderId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(folderId)));
        return api.uploadMultipartV2(getHeaders(), part, params);
    }

    public Single<UploadResponse> addProjectUrl(String url, long folderId) {
        return api.uploadLink(getHeaders(), url, folderId);
    }

    public Single<ResponseStatus> sendRequest(String emails, String message) {
        return api.sendRequest(getHeaders(), emails, message);
    }

    public Single<ResponseBody> downloadPDF(String url) {
        // No API headers are added; the URL is requested exactly as given.
        return api.download(url);
    }

    public Call<ResponseBody> downloadFileFromAnotherResource(Map<String, String> headers, String url) {
        // The caller's headers replace the API's. A Call is returned instead of a stream, so
        // nothing is sent until the caller executes or enqueues it.
        return api.download(headers, url);
    }

    // export

    public Single<ResponseStatus> emailExport(String from, String to, String cc, String subject, String message,
                                              String exportOptions, Integer[] selectedPages, String password) {
        // Values are added as given, nulls included. The project is the session's current one,
        // read when this method is called.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("from", from);
        fields.put("to", to);
        fields.put("cc", cc);
        fields.put("subject", subject);
        fields.put("message", message);
        fields.put("exportOptions", exportOptions);
        fields.put("password", password);
        return api.emailExport(getHeaders(), fields, toStrings(selectedPages), getCurrentProjectId());
    }

    public Single<ResponseStatus> sendEmail(String from, String to, String cc, String bcc, String subject,
                                            String projectId, Integer[] selectedPages, String message) {
        // Unlike emailExport, this method uses the caller's project id and sends bcc, but sends no
        // export options or password.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("from", from);
        fields.put("to", to);
        fields.put("cc", cc);
        fields.put("bcc", bcc);
        fields.put("subject", subject);
        fields.put("message", message);
        return api.emailExport(getHeaders(), fields, toStrings(selectedPages), projectId);
    }

    public Single<ResponseDescriptionStatus> faxExport(String from, String toFaxNumber, String recipientName,
                                                       String company, String subject, String message,
                                                       String exportOptions, Integer[] selectedPages) {
        // The fax number is sent under "fax" and the recipient under "name".
        HashMap<String, String> fields = new HashMap<>();
        fields.put("from", from);
        fields.put("fax", toFaxNumber);
        fields.put("name", recipientName);
        fields.put("company", company);
        fields.put("subject", subject);
        fields.put("message", message);
        fields.put("exportOptions", exportOptions);
        // Like emailExport, this depends on the session's current project.
        return api.faxExport(getHeaders(), fields, toStrings(selectedPages), getCurrentProjectId());
    }

    public Single<ResponseStatus> emailExportV2(String from, List<String> to, List<String> cc, String subject,
                                                String message, String projectId, String password) {
        // The to and cc lists are sent alongside the fields, not inside them.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("from", from);
        fields.put("subject", subject);
        fields.put("message", message);
        fields.put("password", password);
        return api.emailExportV2(getHeaders(), fields, to, cc, projectId);
    }

    public Single<ResponseDescriptionStatus> faxExportV2(String from, String toFaxNumber, String recipientName,
                                                         String company, String subject, String message,
                                                         String projectId) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("from", from);
        fields.put("fax", toFaxNumber);
        fields.put("name", recipientName);
        fields.put("company", company);
        fields.put("subject", subject);
        fields.put("message", message);
        // The caller's project id is used, and no export options or pages are sent.
        return api.faxExportV2(getHeaders(), fields, projectId);
    }

    public Single<ExportSaveAsResponse> exportSaveAs(String projectId, String exportType) {
        // A null fills the argument between the project id and the export type.
        return api.exportSaveAs(getHeaders(), projectId, null, exportType);
    }

    public Single<PrintExportResponse> printExport(boolean filledOnly, String projectId) {
        HashMap<String, String> fields = new HashMap<>();
        // true is sent as "1" and false as "0".
        fields.put("filledOnly", filledOnly ? "1" : "0");
        return api.printExport(getHeaders(), fields, projectId);
    }

    public Single<ProjectStatusResponse> getProjectStatus(String projectId, String exportId) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("exportId", exportId);
        return api.exportProcess(getHeaders(), fields, projectId);
    }

    public Observable<LinkToFileResponse> createLink2File(String projectId, String exportFormatType) {
        // The project id and format type are sent as form fields, not as path arguments.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("projectId", projectId);
        fields.put("type", exportFormatType);
        return api.link2file(getHeaders(), fields);
    }

    public Observable<LinkToFileStatusResponse> checkLink2FileStatus(String processId) {
        return api.link2fileStatus(getHeaders(), processId);
    }

    public Single<ResponseBody> sendSignToSignQuery(long systemId) {
        // Always sends the "s2s" type.
        return api.resendSignToSign(getHeaders(), systemId, SIGN_TO_SIGN_TYPE);
    }

    public Single<WSSettings> getWSSettings(String projectId, String email) {
        return api.getWsSettings(getHeaders(), projectId, email, DEVICE);
    }

    // filled forms

    public Single<FilledFormsResponse> getFilledForms(String projectId, String boxId) {
        return api.getFilledForms(getHeaders(), projectId, boxId);
    }

    public Single<FilledFormsOptionsResponse> getFilledFormsOptions(String projectId) {
        return api.getFilledFormsOptions(getHeaders(), projectId);
    }

    public Single<FilledFormsProjectOptionsResponse> getFilledFormsProjectOptions(long projectId,
                                                                                  FilledFormsProjectOptionsRequestBody body) {
        return api.getFilledFormsProjectOptions(getHeaders(), body, projectId);
    }

    public Single<FilledFormsExportResponse> exportFilledForms(String projectId, String... formIds) {
        ExportFilledFormsRequestBody body = new ExportFilledFormsRequestBody();
        // Arrays.asList wraps the varargs array, so a call with no ids sends an empty list.
        body.ids = Arrays.asList(formIds);
        return api.exportFilledForms(getHeaders(), body, projectId);
    }

    public Single<FilledFormsDownloadResponse> getFilledFormsDownloadLink(String projectId, String... formIds) {
        return api.downloadFilledForms(getHeaders(), new FilledFormsDownloadRequestBody(Arrays.asList(formIds)), projectId);
    }

    public Single<SimpleResponse> saveFilledFormsToMyBox(String projectId, String... formIds) {
        SaveToMyBoxFilledFormsRequestBody body = new SaveToMyBoxFilledFormsRequestBody();
        body.ids = Arrays.asList(formIds);
        return api.saveFilledFormsToMyBox(getHeaders(), body, projectId);
    }

    public Single<DeleteFilledFormsResponse> deleteFilledForms(long projectId, String[] ids) {
        return api.deleteFilledForms(getHeaders(), new DeleteFilledFormsRequestBody(ids), projectId);
    }

    public Single<TrackDocumentResponse> trackDocument(String projectId) {
        return api.trackDocument(getHeaders(), new TrackDocumentBodyRequest(projectId));
    }

    public Observable<List<TopFormsItem>> getTopFormsList() {
        // Only the data list of the reply is emitted.
        return api.getTopForms(getHeaders()).map(TopFormsResponse::getData);
    }

    // audit trail, notifications

    public Single<AuditTrailResponse> auditTrail(String from, String to, String lastEvaluatedKey,
                                                 String lastViewDate, boolean isFirstCall) {
        return api.auditTrail(getHeaders(), from, to, lastEvaluatedKey, lastViewDate, isFirstCall);
    }

    public Single<AuditTrailReportResponse> getAuditTrailReport(String from, String to) {
        return api.auditTrailReport(getHeaders(), from, to);
    }

    public Single<NotificationsResponse> getNotifications() {
        return api.getNotifications(getHeaders());
    }

    public Single<ResponseStatus> setNotificationsReadStatus(List<Feed> feeds) {
        // The body is built from the feeds by NotificationsSetStatusRequestBody.create.
        return api.setNotificationsReadStatus(getHeaders(), NotificationsSetStatusRequestBody.create(feeds));
    }

    // ERSD, S2S

    public Single<ErsdOptionsResponse> getErsdOptions(String systemId) {
        return api.getErsdOptions(getHeaders(), systemId);
    }

    public Observable<Response<S2SVersionResponse>> checkS2SVersion() {
        return api.getS2SVersion(getHeaders());
    }

    public Single<ErsdConstantsResponse> getErsdConstants() {
        return api.getErsdConstants(getHeaders());
    }

    public Observable<Response<S2SAuthOptionsResponse>> getS2SAuthOptions(long systemId) {
        return api.getS2SAuthOptions(getHeaders(), systemId);
    }

    public Observable<S2SGetFlowIdResponse> getS2SFlowId(long systemId) {
        return api.getS2SFlowId(getHeaders(), systemId);
    }

    public Observable<S2SStatusResponse> getS2SStatus(String flowId) {
        return api.getS2SStatus(getHeaders(), flowId);
    }

    public Observable<S2SCreateSchemeResponse> createS2SScheme(S2SCreateSchemeBody body) {
        return api.createS2SScheme(getHeaders(), body);
    }

    public Observable<Response<JsonElement>> createS2SFlow(S2SCreateFlowBody body) {
        return api.createS2SFlow(getHeaders(), body);
    }

    public Observable<Response<JsonElement>> updateS2SScheme(S2SUpdateSchemeBody body, long schemeId) {
        return api.updateS2SScheme(getHeaders(), body, schemeId);
    }

    public Observable<Response<JsonElement>> updateS2SFlow(S2SUpdateFlowBody body, long flowId) {
        return api.updateS2SFlow(getHeaders(), body, flowId);
    }

    public Observable<Response<JsonElement>> checkS2SPassword(long systemId, String password) {
        // The password is wrapped in a body object, whereas checkS2SPin sends its pin as a bare
        // argument.
        return api.checkS2SPassword(getHeaders(), systemId, new S2SCheckPasswordBody(password));
    }

    public Observable<Response<JsonElement>> checkS2SPin(long systemId, String pin) {
        return api.checkS2SPin(getHeaders(), systemId, pin);
    }

    public Observable<Response<JsonElement>> resendS2SPin(long systemId) {
        return api.resendS2SPin(getHeaders(), systemId);
    }

    public Single<EmailErsdResponse> sendErsdEmail(String email, String systemId) {
        return api.sendErsdEmail(getHeaders(), new EmailContact(email), systemId);
    }

    public Observable<Response<JsonElement>> sendS2SAuth(long systemId, String uid, int authType, String authPhone,
                                                         String authName, String authEmail, String authPhotoUrl,
                                                         String name, String email, String authPhoto) {
        // Ten arguments are passed through in the same order. Most are Strings, so swapping two of
        // them would compile without complaint.
        return api.sendS2SAuth(getHeaders(), systemId, uid, authType, authPhone, authName, authEmail, authPhotoUrl,
                name, email, authPhoto);
    }

    public Observable<Response<S2SAttachmentsResponse>> getS2SAttachments(long systemId) {
        return api.getS2SAttachments(getHeaders(), systemId);
    }

    public Observable<Response<S2SAdditionalDocument>> uploadS2SAttachments(long systemId, long taskAttachmentId,
                                                                            int order, File file) {
        // The attachment file is sent as octet-stream, and the task attachment id and order are
        // sent as text parts.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        HashMap<String, RequestBody> fields = new HashMap<>();
        fields.put("taskAttachmentId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(taskAttachmentId)));
        fields.put("order", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(order)));
        return api.uploadS2SAttachment(getHeaders(), systemId, fields, part);
    }

    public Observable<Response<JsonElement>> deleteS2SAttachments(long systemId, long attachmentId) {
        return api.deleteS2SAttachment(getHeaders(), systemId, attachmentId);
    }

    public Observable<UrlResponse> getProjectFiles(Long systemId) {
        // Passes the fixed value 1 as the third argument.
        return api.getS2SCertificateUrl(getHeaders(), systemId, 1);
    }

    public Observable<UrlResponse> getDocument(Long systemId, long documentId) {
        return api.getS2SAttachmentUrl(getHeaders(), systemId, documentId);
    }

    // signer authentication

    public Observable<Response<JsonElement>> sendAuth(AuthRequestBody body) {
        return api.sendAuth(getHeaders(), body);
    }

    public Observable<Response<JsonElement>> sendAuthVerifySms(String phone, String uid) {
        return api.sendAuthVerifySms(getHeaders(), phone, uid);
    }

    public Observable<Response<JsonElement>> verifyAuthSmsPin(String pin, String uid) {
        return api.verifyAuthSmsPin(getHeaders(), pin, uid);
    }

    // projects' and folders' details

    public Observable<ProjectMultiInfoResponse> getProjectMultiInfo(long systemId) {
        // The system id is wrapped in a body object.
        return api.getProjectMultiInfo(getHeaders(), new S2SProjectInfoBody(systemId));
    }

    public Observable<Response<FolderMultiInfoResponse>> getFolderMultiInfo(long folderId) {
        // The single folder id is sent as a one-element array together with FOLDER_SHARE_TYPE.
        return api.getFolderMultiInfo(getHeaders(), new long[]{folderId}, FOLDER_SHARE_TYPE);
    }

    // share

    public static GetShareLinkBodyRequest createShareLinkBody(long projectId) {
        return new GetShareLinkBodyRequest(projectId);
    }

    public static RevokeLinkBodyRequest revokeShareLinkBody(long projectId) {
        return new RevokeLinkBodyRequest(projectId);
    }

    public static Long createDeleteShareRecipientsBody(long projectId) {
        // Returns the id unchanged, boxed as a Long.
        return projectId;
    }

    public Observable<Response<JsonElement>> updateShareEntity(UpdateShareEntityBodyRequest body) {
        return api.updateShareEntity(getHeaders(), body);
    }

    public Observable<Response<ShareLinkResponse>> getShareDocumentLink(GetShareLinkBodyRequest body) {
        return api.getShareDocumentLink(getHeaders(), body);
    }

    public Observable<Response<JsonElement>> revokeShareDocumentLink(RevokeLinkBodyRequest body) {
        return api.revokeShareDocumentLink(getHeaders(), body);
    }

    public Observable<Response<ShareDocumentRecipientsResponse>> getShareDocumentRecipients(long projectId, int shareType) {
        return api.getShareDocumentRecipients(getHeaders(), projectId, shareType);
    }

    public Observable<Response<JsonElement>> deleteShareRecipients(DeleteShareRecipientsBodyRequest body) {
        return api.deleteShareRecipients(getHeaders(), body);
    }

    public Observable<Response<JsonElement>> deleteShareEntity(DeleteShareEntityBodyRequest body) {
        return api.deleteShareEntity(getHeaders(), body);
    }

    public Observable<Response<ShareAuthOptionsResponse>> getShareDocumentAuthData(String projectId) {
        return api.getShareDocumentAuthData(getHeaders(), projectId);
    }

    // address book

    public Observable<S2SAddressbookResponse> getAddressbook() {
        // Asks for up to ADDRESSBOOK_LIMIT contacts in one request.
        return api.getAddressbook(getHeaders(), ADDRESSBOOK_LIMIT);
    }

    public Observable<AddressBookContactResponse> addContactToAddressbook(String name, String email, String fax) {
        return api.addContactToAddressbook(getHeaders(), name, email, fax);
    }

    public Observable<Response<JsonElement>> editContactAtAddressbook(String contactId, String name, String email,
                                                                      String fax) {
        return api.editContactAtAddressbook(getHeaders(), contactId, name, email, fax);
    }

    public Observable<Response<JsonElement>> deleteContactFromAddressbook(String contactId) {
        // The API takes an array of ids, so the single id is wrapped in a one-element array.
        return api.deleteContactsFromAddressbook(getHeaders(), new String[]{contactId});
    }

    public Observable<PhotoUrlResponse> getRecipientPhoto(String email) {
        return api.getRecipientPhoto(getHeaders(), email);
    }

    // link to fill

    public Observable<CreationModeResponse> checkL2fCreationStatus(String projectId) {
        // Emits only the reply's data.
        return api.checkL2fCreationStatus(getHeaders(), projectId).map(Response::getData);
    }

    public Observable<Response<L2fData>> getL2fStatus(String projectId) {
        return api.getL2fStatus(getHeaders(), projectId);
    }

    /**
     * Saves the settings, then the field whose value is appended to the file name when one is set;
     * emits the project id.
     */
    public Observable<String> publishProjectV3(L2fData data) {
        // L2fFinalApiMapper turns the data into a container when it is emitted, and the settings
        // are saved next. If the container's field id is null or empty, the project id is emitted
        // with no second call. Otherwise the field is saved first, its reply is discarded, and the
        // same project id is emitted.
        return Observable.just(data)
                .map(new L2fFinalApiMapper())
                .flatMap(container -> api.saveL2f(getHeaders(), container.getProjectId(), container.getBody())
                        .flatMap(saved -> TextUtils.isEmpty(container.getFieldId())
                                ? Observable.just(container.getProjectId())
                                : api.saveL2fField(getHeaders(), container.getProjectId(),
                                SetAttachFieldRequest.create(container.getFieldId()))
                                .map(response -> container.getProjectId())));
    }

    public Observable<L2FPublishSimpleResponse> publishL2FSimple(String projectId) {
        // The single id is sent as a one-item list.
        return api.publishL2FSimple(getHeaders(), Arrays.asList(projectId));
    }

    public Observable<String> createCopyOfProjectL2f(List<String> projectIds) {
        // For example, ["12", "15"] gives the body {"ids":["12","15"]}. The reply's L2F id is
        // emitted as a string.
        JsonArray ids = new JsonArray();
        for (String id : projectIds) ids.add(id);
        JsonObject body = new JsonObject();
        body.add("ids", ids);
        return api.createCopyOfProjectL2f(getHeaders(), body).map(response -> String.valueOf(response.getL2fId()));
    }

    public Observable<List<L2fEditorField>> loadEditorFields(String projectId) {
        JsonObject body = new JsonObject();
        // The body is {"project_id": projectId}.
        body.addProperty("project_id", projectId);
        return api.getAllFields(getHeaders(), body).map(response -> {
            List<L2fEditorField> fields = new ArrayList<>();
            // A reply with no fields gives an empty list. Each field keeps only its name, paired
            // with the project id.
            if (response.fields != null) {
                for (FormFieldResponse.Field field : response.fields) {
                    fields.add(new L2fEditorField(projectId, field.name));
                }
            }
            return fields;
        });
    }

    public Observable<Boolean> checkPermissionV21(String permission, String projectId) {
        // Reduces the permission reply to its isAllowed flag and turns the Single into an
        // Observable.
        return api.checkPermission(getHeaders(), permission, projectId, null, null)
                .map(PermissionResponse::isAllowed)
                .toObservable();
    }

    // clouds bridge

    public Observable<GetCloudsResponse> getCloudsStatus(String projectId) {
        // fromCallable defers Long.parseLong, so a non-numeric id such as "abc" fails the stream
        // instead of throwing here, while "123" becomes 123.
        return Observable.fromCallable(() -> new GetCloudsRequest(Long.parseLong(projectId)))
                .flatMap(body -> api.getCloudsStatus(getHeaders(), body))
                .map(Response::getData);
    }

    public Observable<CloudBridge> changeBridgeStatus(boolean enabled, int credentialId, long projectId, int cloudType) {
        // The request constructor takes its arguments in a different order: enabled, cloudType,
        // projectId, credentialId.
        return api.changeBridgeStatus(getHeaders(), new CreateCloudBridgeRequest(enabled, cloudType, projectId, credentialId))
                .map(Response::getData);
    }

    public Observable<CloudCredential> publishGoogleCloud(String authCode, String cloudType) {
        JsonObject body = new JsonObject();
        // The body is {"code": authCode}, and the cloud type is sent as a string argument.
        body.addProperty("code", authCode);
        return api.publishCloudByCode(getHeaders(), cloudType, body).map(Response::getData);
    }

    public Observable<CloudCredential> publishCloud(String token, String refresh, int cloudType, String clientId) {
        return api.publishCloud(getHeaders(), new AddCloudsRequest(token, refresh, cloudType, clientId))
                .map(Response::getData);
    }

    public Observable<Boolean> removeCloud(int credentialId) {
        JsonObject body = new JsonObject();
        // The body is {"id": credentialId}. The reply's result flag is emitted.
        body.addProperty("id", credentialId);
        return api.removeCloud(getHeaders(), body).map(response -> response.result);
    }

    // account

    public Observable<AccountSettingsResponse> getAccountSettings(String jwtToken) {
        // The token is sent as its own argument alongside the usual headers.
        return api.getAccountSettings(getHeaders(), jwtToken);
    }

    public Observable<AccountSubcriptionResponse> getAccountSubscription() {
        return api.getAccountSubscription(getHeaders());
    }

    public Observable<CorporateResponse> getCorporateSubscription() {
        return api.getCorporateSubscription(getHeaders());
    }

    public Observable<Response<DeleteAccountCcpaResponse>> getSecuritySettings() {
        return api.getSecuritySettings(getHeaders());
    }

    public Single<Response<Object>> createTemplate(boolean dontShowAgain, String projectId, String action) {
        // dontShowAgain is sent as 1 or 0, and the API receives the action before the project id.
        return api.createTemplate(getHeaders(), dontShowAgain ? 1 : 0, action, projectId);
    }

    public Observable<UserProfileResponse> getMyAccountUserProfile() {
        return api.getProfile(getHeaders());
    }

    public Observable<AccountDashboardResponse> getAccountDashBoard() {
        return api.getDashboard(getHeaders());
    }

    public Observable<AccountDocumentsResponse> getStructure() {
        return api.getAccountFoldersStructure(getHeaders());
    }

    public Observable<GrantAccessResponse> getGrantAccess() {
        return api.getSupportAccess(getHeaders());
    }

    public Observable<SuccessResponse> saveGrantAccess(int supportAccess) {
        return api.saveSupportAccess(getHeaders(), supportAccess);
    }

    public Observable<SuccessResponse> saveHipaa(int hipaa) {
        return api.saveOptions(getHeaders(), hipaa);
    }

    public Observable<SaveProfileResponse> saveProfileNewDesign(UserProfileRequestBodyContainer container) {
        // fromCallable reads the container's fields at subscription, so changes made before
        // subscribing are sent. Null fields are stored as null values.
        return Observable.fromCallable(() -> {
            // the profile form's names, as the new design's profile map (AccountRepository) sends them
            HashMap<String, String> fields = new HashMap<>();
            fields.put("data[firstname]", container.firstName);
            fields.put("data[lastname]", container.lastName);
            fields.put("data[SMS_phone_number]", container.SMSPhoneNumber);
            fields.put("data[phone_num_dig]", container.phoneNumDig);
            fields.put("data[fax_number]", container.faxNumber);
            fields.put("data[job]", container.job);
            fields.put("data[company]", container.company);
            fields.put("data[address_line_1]", container.addressLineFirst);
            fields.put("data[address_line_2]", container.addressLineSecond);
            fields.put("data[country]", container.country);
            fields.put("data[state]", container.state);
            fields.put("data[city]", container.city);
            fields.put("data[zip]", container.zip);
            return fields;
        }).flatMap(fields -> api.saveProfile(getHeaders(), fields));
    }

    public Observable<SuccessResponse> saveProfileNewDesign(Map<String, String> fields) {
        // The field names are sent exactly as the caller built them.
        return api.saveProfileNewDesign(getHeaders(), fields);
    }

    public Observable<MessageResponse> deleteAccount() {
        // The user id is read now and is null when no user is stored.
        return api.deletePersonalData(getHeaders(), getUserId(), DELETE_ACCOUNT_TYPE);
    }

    public Observable<PhotoUploadResponse> uploadProfilePhoto(String logoBase64, int width, int height) {
        // Two zeros are passed as the last two arguments after the width and height.
        return api.updateProfileLogo(getHeaders(), logoBase64, width, height, 0, 0);
    }

    public Observable<SuccessResponse> saveEmail(String password, String email, String emailConfirm) {
        return api.saveEmail(getHeaders(), password, email, emailConfirm);
    }

    public Observable<SuccessResponse> getPinForEmailVerification(String email) {
        return api.verifyUserEmail(getHeaders(), email);
    }

    public Observable<SuccessResponse> sendForEmailVerification(String code) {
        return api.verifyEmailCode(getHeaders(), code);
    }

    public Observable<SuccessResponse> requestVerificationOfCurrentUserEmail(String email) {
        // Sends the base URL, with its https scheme, as an argument.
        return api.requestVerificationOfCurrentUserEmail(getHeaders(), email, BASE_URL_SCHEME + BASE_URL);
    }

    public Observable<SuccessResponse> requestVerificationOfNewUserEmail(String password, String newEmail) {
        // Sends the same base URL as requestVerificationOfCurrentUserEmail.
        return api.requestVerificationOfNewUserEmail(getHeaders(), password, newEmail, BASE_URL_SCHEME + BASE_URL);
    }

    public Observable<SuccessResponse> resendCodeNewUserEmail() {
        return api.resendVerificationUserEmailRequest(getHeaders());
    }

    public Observable<SuccessResponse> verifyCurrentOrNewUserEmail(String code, String email) {
        return api.verifyCurrentOrNewUserEmail(getHeaders(), code, email);
    }

    public Observable<SuccessResponse> cancelVerifyingNewUserEmail() {
        return api.cancelVerificationUserEmailRequest(getHeaders());
    }

    public Observable<SuccessResponse> verifyPassword(String password) {
        return api.verifyPassword(getHeaders(), password);
    }

    public Observable<SuccessResponse> savePhone(String password, String phone) {
        return api.savePhone(getHeaders(), password, phone);
    }

    public Observable<SuccessResponse> getResendPhoneCode() {
        return api.verifyPhone(getHeaders());
    }

    public Observable<SuccessResponse> sendPhoneVerificationCode(String code) {
        return api.verifyPhoneCode(getHeaders(), code);
    }

    public Observable<SuccessResponse> savePassword(String password, String newPassword, String confirmPassword) {
        return api.savePassword(getHeaders(), password, newPassword, confirmPassword);
    }

    public Observable<SuccessResponse> saveDateTimeSettings(int timeZoneId, int timeFormat, String timeZone,
                                                            int dateFormat) {
        // The arguments keep the API's order: zone id, time format, zone name, date format.
        return api.saveTimezone(getHeaders(), timeZoneId, timeFormat, timeZone, dateFormat);
    }

    // payments

    public Single<PaymentResponse> getPaymentLink() {
        return api.getPaymentLink(getHeaders());
    }

    public Single<VerifyPaymentResponse> verifyPayment(String orderId, String packageName, String productId,
                                                       String purchaseToken, Double price, String currency) {
        // All purchase data is passed through unchanged. The price may be null, since it is a
        // Double.
        return api.verifyPayment(getHeaders(), orderId, packageName, productId, purchaseToken, price, currency);
    }

    public Single<AndroidSubscriptionResponse> checkAndroidSubscription(String purchaseToken) {
        return api.checkAndroidSubscription(getHeaders(), purchaseToken);
    }
}
