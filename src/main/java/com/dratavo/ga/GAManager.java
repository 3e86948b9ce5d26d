/*
 * Sends the app's analytics events to Firebase Analytics and, for a first sign-up, a registration
 * event to AppsFlyer. One shared instance lives in a static field: getInstance creates it lazily,
 * and any direct constructor call also overwrites it; the instance keeps the Firebase handle and
 * the first context for later calls. The string constants are event names, screen names and
 * parameter values for callers. Most tracking methods build a Bundle keyed by Firebase's standard
 * parameter names and pass it to logEvent under the given event name. The user id is set and
 * cleared on its own through setUserId and clearUserId, so Firebase attaches it to events logged
 * while it is set.
 */
package com.dratavo.ga;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class GAManager {
    /**
     * The constructor assigns this field on every call, not only getInstance, so a later new
     * GAManager(...) replaces the instance that getInstance returns.
     */
    private static GAManager manager;

    public static final String SCREEN_PdfEditorHelp = "PDF Editor Help Screen";
    public static final String SCREEN_Register = "Register Screen";
    public static final String SCREEN_Payment = "Payment Screen";
    public static final String SCREEN_NewDocument = "Add New Form Screen";
    public static final String SCREEN_Login = "Login Screen";
    public static final String SCREEN_SignatureManager = "Signature Manager Screen";
    public static final String SCREEN_Editor = "Editor Screen";
    public static final String SCREEN_Export = "Export Screen";
    public static final String SCREEN_ExportViaSave = "Export via Save Screen";
    public static final String SCREEN_ExportViaFax = "Export via Fax Screen";
    public static final String SCREEN_ExportViaEmail = "Export via Email Screen";
    public static final String SCREEN_ExportViaPrint = "Export via Print Screen";
    public static final String SCREEN_PdfSearchEngine = "PDF Search Engine";
    public static final String SCREEN_WebLogin = "Web Login Screen";
    public static final String SCREEN_WebPayment = "Web Payment Screen";
    public static final String SCREEN_WebPaymentSuccess = "Web Payment Success Screen";
    public static final String SCREEN_Web = "Web Screen";
    public static final String SCREEN_WebTwitter = "Web Twitter Screen";
    public static final String SCREEN_WebTwitterSuccess = "Web Twitter Success Screen";
    public static final String SCREEN_WebReferral = "Web Referral Program Screen";
    /**
     * The % is an ordinary character in this value; nothing in this class replaces it.
     */
    public static final String SCREEN_WebPlaceholder = "Web % Screen";
    public static final String SCREEN_ExportViaSendToSign = "Web SendToSign Screen";
    public static final String SCREEN_ExportViaShare = "Web Share Screen";
    public static final String SCREEN_WebMyAccount = "Web MyAccount Screen";
    public static final String SCREEN_MyAccount = "MyAccount Screen";
    public static final String SCREEN_About = "About Screen";
    public static final String SCREEN_MyForms = "MyForms Screen";
    public static final String SCREEN_PictureManager = "Picture Manager Screen";
    public static final String ACTION_Share = "Share Action";
    public static final String ACTION_Print = "Print Action";
    public static final String ACTION_Fax = "Fax Action";
    public static final String ACTION_SendToSign_Status = "SendToSign Status Action";
    public static final String ACTION_Pmail = "Pmail Action";
    public static final String ACTION_Save = "Save Action";
    public static final String ACTION_Email = "Email Action";
    public static final String ACTION_SMS = "SMS Action";
    public static final String ACTION_SendToSign = "SendToSign Action";
    public static final String ACTION_L2F = "LinkToFill Action";
    public static final String SCREEN_l2f = "Web Link to Fill Screen";
    public static final String SCREEN_Pmail = "Web Pmail Screen";
    /**
     * Several constants hold the same text: KEY_S2S and KEY_SendToSign are both "SendToSign",
     * KEY_Print and KEY_PRINT both "Print", and KEY_Email and KEY_EMAIL both "Email". Events
     * logged with either member of a pair cannot be told apart.
     */
    public static final String KEY_S2S = "SendToSign";
    public static final String KEY_SendToSign = "SendToSign";
    public static final String KEY_L2F = "LinkToFill";
    public static final String KEY_DALLETRO = "DalleTro";
    public static final String KEY_Email = "Email";
    public static final String KEY_Fax = "Fax";
    public static final String KEY_PDF = "PDF";
    public static final String KEY_WORD = "WORD";
    public static final String KEY_Print = "Print";
    public static final String KEY_Share = "Share";
    public static final String KEY_WHATS_APP = "Whats app";
    public static final String KEY_VIBER = "Viber";
    public static final String KEY_FACEBOOK = "Facebook";
    public static final String KEY_Save = "Save As";
    public static final String KEY_SMS = "SMS";
    public static final String KEY_PRINT = "Print";
    public static final String KEY_FAX = "Fax";
    public static final String KEY_SHARE = "Share";
    /**
     * trackSaveToCloud uses this value as its event name, not as a parameter value.
     */
    public static final String KEY_SAVE_AS = "save_as";
    public static final String KEY_NATIVE_SHARE = "Native Share";
    public static final String KEY_EMAIL = "Email";

    public static final String KEY_UPGRADE_NOW = "upgrade_now_banner";
    public static final String KEY_TRIAL_BANNER_ADAPTER_ITEM = "trial_banner";
    public static final String KEY_TRIAL_BANNER_RECENT = "recents";
    public static final String KEY_TRIAL_BANNER_MY_DOCS = "my_docs";

    public static final String KEY_OTHER_APPS = "other_apps";
    public static final String KEY_OTHER_APP_MARKET = "play_market_open_app";
    public static final String KEY_OTHER_APP_OPEN = "device_open_app";

    public static final String CATEGORY_SIGN_IN_MAIN = "sign_in_main";
    public static final String CATEGORY_SIGN_IN_GUEST = "sign_in_guest";
    public static final String CATEGORY_SIGN_UP_MAIN = "sign_up_main";
    public static final String CATEGORY_SIGN_UP_GUEST = "sign_up_guest";

    public static final String ITEM_SYNC_MY_DOCS = "sync_from_my_docs";
    public static final String ITEM_SYNC_EDITOR = "sync_from_editor";

    public static final String KEY_REQUEST_DOCUMENT = "Request Document";
    public static final String KEY_UPLOAD_DOCUMENT = "Upload Document";
    public static final String KEY_SCAN_DOCUMENT = "Scan Your Document";
    public static final String KEY_SEARCH_DOCUMENT = "Search Document";
    public static final String KEY_DOCUMENT_FROM_CAMERA = "Document from Camera";
    public static final String KEY_DOCUMENT_FROM_GALLERY = "Document from Gallery";
    public static final String KEY_GET_FROM_EMAIL = "Get from Email";
    public static final String KEY_CATEGORY_UPLOAD_DOCUMENT = "upload_document";
    public static final String KEY_FIND_PDF = "Main Find PDF";
    public static final String KEY_ENTER_URL = "Enter Document URL";
    public static final String KEY_DROPBOX = "Dropbox";
    public static final String KEY_ONE_DRIVE = "One Drive";
    public static final String KEY_GOOGLE_DRIVE = "Google Drive";
    public static final String KEY_BOX = "Box";
    public static final String KEY_DEVICE = "Device";

    public static final String KEY_OFFLINE_EDITOR = "offline_editor";

    public static final String KEY_LOGIN = "Login";
    public static final String KEY_REGISTR = "Registration";
    public static final String KEY_LOGIN_FLOW = "Login Flow";
    public static final String KEY_GOOGLE_ONE_TAP = "Google One Tap";

    public static final String KEY_SORT_CLICK = "Sort Clicked";
    /**
     * trackAddNewBtnClick uses this value as its event name.
     */
    public static final String KEY_ADD_NEW_BTN_CLICK = "add_new_btn_click";
    public static final String KEY_ADD_NEW_BTN_CLICK_GUEST = "Guest";
    public static final String KEY_ADD_NEW_BTN_CLICK_MY_DOCS = "My Docs";

    public static final String KEY_NEW_FOLDER = "New Folder";
    public static final String KEY_NEW_SMART_FOLDER = "New Smart Folder";
    public static final String KEY_FOLDER_TRASH_BIN = "Trash Bin";

    public static final String KEY_EDITOR = "editor";
    public static final String KEY_GO_MYDOCS = "Go to MY DOCS";
    public static final String KEY_SIGN_NOW = "Sign Now";
    public static final String KEY_BACK_TO_EDIT = "Back to edit document";
    public static final String KEY_SAVE_CHANGES = "Save changes";
    public static final String KEY_SHARE_TEMPLATE = "Share Template";
    public static final String KEY_ADD_NEW = "add_new";
    public static final String KEY_POPULAR_FORMS = "Popular Forms";
    public static final String KEY_MYDOCS_CHOICE = "mydocs_choice";
    public static final String KEY_EDITOR_CHOICE = "editor_choice";
    public static final String KEY_EDITOR_DONE_BTN_CLICK = "editor_done_btn_click";
    public static final String KEY_PPT = "PPT";
    public static final String KEY_EXCEL = "EXCEL";
    public static final String KEY_PAGES = "pages";
    public static final String KEY_MYFORMS = "myforms";

    public static final String KEY_MESSENGER = "Messenger";
    public static final String KEY_MANAGE_SUBSCRIPTION_BTN_PRESSED_EVENT = "manage_supscription_button_pressed";
    public static final String KEY_NOT_NOW = "not_now";

    public static final String KEY_RATE_BOX = "rate_box";
    public static final String KEY_REVIEW_SEND = "review";
    public static final String KEY_RATING_SEND = "rating";
    public static final String KEY_HELP = "help";
    public static final String KEY_SUPPORT = "support";
    /**
     * The leading space lets callers append it directly, e.g. KEY_LOGIN + GUEST_SUFFIX gives
     * "Login Guest".
     */
    public static final String GUEST_SUFFIX = " Guest";
    public static final String KEY_GOOGLE = "Google";
    public static final String KEY_CATEGORY_EDITOR_EVENT = "editor_event";
    public static final String KEY_CATEGORY_EDITOR_TOOL_SELECTED_EVENT = "editor_tool_selected";
    /**
     * Ends with an underscore so that prefix plus a tool name reads as one token, e.g. "FILLABLE_"
     * + "x" gives "FILLABLE_x".
     */
    public static final String KEY_CATEGORY_EDITOR_TOOL_SELECTED_FILLABLE_PREFIX = "FILLABLE_";
    public static final String KEY_NEXT_FILLABLE_TOOL = "next_fillable_tool";
    public static final String KEY_PREVIOUS_FILLABLE_TOOL = "previous_fillable_tool";
    public static final String KEY_CATEGORY_INBOX = "inbox";
    public static final String KEY_INBOX_COPY_TO_CLIPBOARD_EVENT = "copy_to_clipboard_email";
    public static final String KEY_INBOX_GET_FAX_NUMBER_EVENT = "get_fax_number";
    public static final String KEY_CATEGORY_MAIN_SETTINGS = "settings_main";
    public static final String KEY_SETTINGS_DO_NOT_DISTURB = "do_not_disturb";
    public static final String KEY_SETTINGS_CLEAR_CACHE = "clear_cache";
    public static final String KEY_SETTINGS_FINGERPRINT_SWITCH = "fingerprint_switch";
    public static final String KEY_SETTINGS_PUSH_SWITCH = "push_switch";
    public static final String KEY_SETTINGS_AUTO_LOGOUT = "auto_logout";
    public static final String KEY_CATEGORY_ACCOUNT_INFO = "my_account_account_info";
    public static final String KEY_PAYMENT_ACTIVITY_SHOW = "payment_screen";
    public static final String KEY_CATEGORY_SEARCH = "search";
    public static final String KEY_CATEGORY_SORT = "sort";
    public static final String KEY_CATEGORY_MYDOCS_RIGHT_MENU = "mydocs_right_menu";
    public static final String KEY_CATEGORY_MYACCOUNT = "my_account";
    public static final String EDITOR_ACTION_Search = "editor_search";
    public static final String KEY_CATEGORY_FOLDER_CLICK = "folder_click";
    public static final String KEY_CATEGORY_PROJECT_CLICK = "project_click";
    public static final String KEY_CATEGORY_MANAGED_ACTIONS = "managed_actions";

    public static final String KEY_CATEGORY_TRIAL_SUBSCRIPTION = "trial_subscription";
    public static final String KEY_ONBOARDING_V1 = "onboarding_v1";
    public static final String KEY_ONBOARDING_V2 = "onboarding_v2";
    public static final String KEY_ONBOARDING_OLD = "onboarding_old";
    public static final String KEY_ONBOARDING_SKIP = "skip";
    public static final String KEY_ONBOARDING_SELECT_PAGE = "select_page";

    public static final String KEY_CATEGORY_SUBSCRIPTION = "subscription";

    /**
     * Set once in the constructor and used by every Firebase method below.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Read only by trackSignUpAppsFlyer, which AppsFlyer needs to log an event.
     */
    private Context ctx;


    public GAManager(Context context) {
        // The Firebase handle is obtained before the instance is published in manager, so
        // getInstance never returns an object whose handle is not yet set.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // getInstance throws away the new object and reads it back from this field, so this
        // assignment is what makes getInstance work.
        manager = this;
        ctx = context;
    }

    /**
     * Creates the instance only while manager is null; after that ctx is ignored and the context
     * passed first stays in use.
     */
    public static GAManager getInstance(Context ctx) {
        if (manager == null) {
            new GAManager(ctx);
        }
        return manager;
    }

    /**
     * Logs Firebase's screen_view event for the screen the activity shows.
     */
    public void openScreenAction(String screenName, Activity activity) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        // screen_class is the activity's simple class name, e.g. an activity class
        // a.b.EditorActivity is reported as "EditorActivity".
        params.putString("screen_class", activity.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent("screen_view", params);
    }

    /**
     * Logs actionStr as an event with no parameters, because eventAction leaves out item_name when
     * the second argument is null.
     */
    public void sendAction(String actionStr) {
        eventAction(actionStr, null);
    }

    /**
     * categoryStr becomes the Firebase event name itself. eventStr goes into item_name only when
     * it is non-null and non-empty, so both null and "" give an event with an empty bundle.
     */
    public void eventAction(String categoryStr, String eventStr) {
        Bundle params = new Bundle();
        if (!TextUtils.isEmpty(eventStr)) {
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventStr);
        }
        mFirebaseAnalytics.logEvent(categoryStr, params);
    }

    /**
     * Logs the event with the sign-in or sign-up method under the "method" key; the key is left
     * out when param is null or empty.
     */
    public void trackLoginAngRegistrFlow(String event,
                                         String param) {
        Bundle params = new Bundle();
        if(!TextUtils.isEmpty(param)) {
            params.putString("method", param);
        }
        mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * Unlike eventAction and trackLoginAngRegistrFlow, this method puts both values without
     * checking for null or empty. param1 goes into item_category and param2 into item_name.
     */
    public void trackEventWith2Parametrs(String event,
                                         String param1, String param2) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, param1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, param2);
        mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * The chosen file format goes in item_category and the destination in item_name.
     */
    public void trackSaveToCloud(String fileFormat, String destination) {
        // The event name is the constant "save_as", e.g. ("PDF", "Dropbox") logs save_as with
        // item_category PDF and item_name Dropbox.
        trackEventWith2Parametrs(KEY_SAVE_AS, fileFormat, destination);
    }

    /**
     * Logged as Firebase's standard add-to-cart event. periodDesc fills item_name, sku fills
     * item_id and period fills item_variant. price is written as both price and value, so 9.99
     * with currency USD gives price 9.99 and value 9.99.
     */
    public void trackPurchase(String periodDesc, String currencyCode, String sku, double price, String period) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, periodDesc);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, sku);
        params.putDouble(FirebaseAnalytics.Param.PRICE, price);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode);
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, period);
        params.putDouble(FirebaseAnalytics.Param.VALUE, price);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
    }

    /**
     * Always logs add_new_btn_click, with param as item_name even when it is null or empty.
     */
    public void trackAddNewBtnClick(String param) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, param);
        mFirebaseAnalytics.logEvent(KEY_ADD_NEW_BTN_CLICK, params);
    }

    public void setUserId(String id) {

        mFirebaseAnalytics.setUserId(id);
    }

    public void clearUserId() {
        // Passing null removes the id that setUserId stored, so later events carry no user id.
        mFirebaseAnalytics.setUserId(null);
    }

    /**
     * Logs nothing unless isFirstLogin is true, so repeated logins send a single registration
     * event at most.
     */
    public void trackSignUpAppsFlyer(boolean isFirstLogin, String userId, String regType) {
        if (!isFirstLogin) {
            return;
        }

        // The customer user id is set before the event is logged so that AppsFlyer can link the
        // registration to this user.
        AppsFlyerLib.getInstance().setCustomerUserId(userId);

        Map<String, Object> afRegisterEventValues = new HashMap<>();
        // regType is sent under AppsFlyer's registration-method parameter with the standard
        // complete-registration event, using the context stored at construction.
        afRegisterEventValues.put(AFInAppEventParameterName.REGSITRATION_METHOD, regType);
        AppsFlyerLib.getInstance().logEvent(ctx,
                AFInAppEventType.COMPLETE_REGISTRATION, afRegisterEventValues);
    }
}
