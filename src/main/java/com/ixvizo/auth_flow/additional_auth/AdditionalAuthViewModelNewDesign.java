/*
 * Runs an extra authorization step in which the user identifies themselves by Google sign-in,
 * Facebook login or a chosen photo, then sends the result to the server. Each path ends in
 * setNewAuthState, which posts an AuthState into a SavedStateHandle-backed LiveData, so the chosen
 * method and profile data survive process recreation. The readiness flag combines that state with
 * a separately stored agreement flag. sendAuth reads the current state to build either a share
 * request or an S2S request. initSocialAuth wires the Google helper and the Facebook controller to
 * listeners that feed their results back into this ViewModel.
 */
package com.ixvizo.auth_flow.additional_auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixvizo.auth_flow.S2SAuthRepository;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.common_uses.Constants;
import com.dratavo.common_uses.data.entity.UserInfo;

import com.dalreza.workflow_auth.data.WorkFlowType;
import com.dalreza.s2s.model.container.AuthOptionsContainer;
import com.dalreza.workflow_auth.data.request_body.AuthRequestBody;
import io.reactivex.Completable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import app.dialog2.ActivityResultKt;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.Disposable;
import app.auth.social.FacebookAuthController;
import app.auth.social.GoogleSignInHelper;
import com.ixvizo.LiveDataEvent;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import app.ui2.CameraImageHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.InputStream;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdditionalAuthViewModelNewDesign extends ViewModelBaseNewDesignImpl {
    /**
     * Keys into the SavedStateHandle; the agreement flag is read and written directly, while the
     * other three back the LiveData fields below.
     */
    public static final String AUTH_STATE_KEY = "AUTH_STATE_KEY";
    public static final String USER_AGREE_TO_USE_ERSD_KEY = "USER_AGREE_TO_USE_ERSD_KEY";
    public static final String EVENT_AUTH_IS_SUCCESSFUL = "EVENT_AUTH_IS_SUCCESSFUL";
    public static final String USER_READY_TO_CONTINUE_KEY = "USER_READY_TO_CONTINUE_KEY";
    public static final Companion Companion = new Companion(null);

    private final S2SAuthRepository model;

    /**
     * Current auth method and its profile data; written only through setNewAuthState.
     */
    private final MutableLiveData<AuthState> authStateInternal;

    /**
     * One-shot success signal raised when sendAuth's request completes.
     */
    private final MutableLiveData<LiveDataEvent<Boolean>> eventAuthIsSuccessful;

    private final MutableLiveData<Boolean> userReadyToContinue;

    private final GoogleSignInHelper googleAuthManager = new GoogleSignInHelper();
    private final FacebookAuthController facebookAuthManager = new FacebookAuthController();

    /**
     * Built on first use, so initSocialAuth and loginViaFacebook share one FacebookLoginListener
     * instance.
     */
    private final Lazy facebookLoginListenerDelegate = LazyKt.lazy(new FacebookLoginListenerProvider());

    public AdditionalAuthViewModelNewDesign(S2SAuthRepository model, Bundle arguments, SavedStateHandle state) {
        super(arguments, state);
        this.model = model;
        // Each LiveData is restored from saved state, falling back to an Undefined state with no
        // data, to false, and to an empty event.
        authStateInternal = state.getLiveData(
                AUTH_STATE_KEY, new AuthState(AuthType.Undefined, null, null, null, null)
        );

        this.userReadyToContinue = state.getLiveData(
                USER_READY_TO_CONTINUE_KEY, false
        );

        this.eventAuthIsSuccessful = state.getLiveData(
                EVENT_AUTH_IS_SUCCESSFUL, new LiveDataEvent<Boolean>(null)
        );
    }

    private FacebookLoginListener getFacebookLoginListener() {
        return ((FacebookLoginListener) facebookLoginListenerDelegate.getValue());
    }

    /**
     * Photo auth reuses the current user's name and email, with "" when the user or the field is
     * null, and stores the URI string as imageUrl; mask 16 only forces phone to null.
     */
    public final void authViaPhoto(Uri uri) {
        String name;
        AuthType authType = AuthType.AuthViaPhoto;
        UserInfo currentUser = getCurrentUser();
        if (currentUser == null || (name = currentUser.getName()) == null) {
            name = "";
        }
        String emailOrEmpty = "";
        UserInfo currentUserForEmail = getCurrentUser();
        if (!(currentUserForEmail == null || currentUserForEmail.email == null)) {
            emailOrEmpty = currentUserForEmail.email;
        }
        setNewAuthState(new AuthState(
                authType, name, emailOrEmpty, uri.toString(), null, 16, null
        ));
    }

    public final void checkIfUserReadyToContinue() {
        // Posts true only when the agreement flag is set and the stored type is not Undefined;
        // because the value is posted, observers see it asynchronously.
        this.userReadyToContinue.postValue((getUserAgreeToUseErsd() && (getAuthState().getValue() == null ? null : getAuthState().getValue().getType()) != AuthType.Undefined));
    }

    public final LiveData<AuthState> getAuthState() {
        return this.authStateInternal;
    }

    public final UserInfo getCurrentUser() {
        return this.model.getCurrentUser();
    }

    public final MutableLiveData<LiveDataEvent<Boolean>> getEventAuthIsSuccessful() {
        return this.eventAuthIsSuccessful;
    }

    public final FacebookAuthController getFacebookAuthManager() {
        return this.facebookAuthManager;
    }

    public final void getFacebookProfileParams(AccessToken accessToken) {
        // Asks the Graph API for id, name and email; the answer arrives on the request callback,
        // which hands it to handleProfileResponse.
        GraphRequest profileRequest = GraphRequest.newMeRequest(accessToken,
                (object, response) -> handleProfileResponse(this, accessToken, object, response));
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,email");
        profileRequest.setParameters(bundle);
        profileRequest.executeAsync();
    }

    /**
     * Any JSONException or a failed request leaves id, name or email null. A missing name or email
     * then returns before any state is set, and a missing id skips the picture request.
     */
    private static final void handleProfileResponse(AdditionalAuthViewModelNewDesign viewModel, AccessToken accessToken,
            JSONObject object, GraphResponse response) {
        ObjectRef name = new ObjectRef();
        ObjectRef email = new ObjectRef();
        String id = null;
        try {
            JSONObject json = response == null ? null : response.getJSONObject();
            // Fields are read in the order id, name, email, and getString throws on a missing key,
            // so a missing id also leaves name and email null.
            id = json == null ? null : json.getString("id");
            name.element = json != null ? json.getString("name") : null;
            email.element = json != null ? json.getString("email") : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AuthType authType = AuthType.AuthViaFacebook;
        String emailValue = (String) email.element;
        String nameValue = (String) name.element;
        if (emailValue == null || nameValue == null) {
            return;
        }
        // This first state carries no image, since mask 24 forces imageUrl and phone to null;
        // handlePictureResponse replaces it once the picture URL arrives.
        viewModel.setNewAuthState(new AuthState(
                authType, nameValue, emailValue, null, null, 24, null
        ));
        if (id != null) {
            // With redirect=0 the picture endpoint answers with JSON holding data.url instead of
            // image bytes, and type=large asks for the large size; name and email go along as the
            // holders already checked non-null.
            GraphRequest pictureRequest = GraphRequest.newGraphPathRequest(accessToken, "/" + id + "/picture",
                    pictureResponse -> handlePictureResponse(viewModel, email, name, pictureResponse));
            Bundle bundle = new Bundle();
            bundle.putString("type", "large");
            bundle.putString("redirect", "0");
            pictureRequest.setParameters(bundle);
            pictureRequest.executeAsync();
        }
    }

    private static final void handlePictureResponse(AdditionalAuthViewModelNewDesign viewModel, ObjectRef email, ObjectRef name, GraphResponse pictureResponse) {
        String url;
        String imageUrl = null;
        try {
            JSONObject json = pictureResponse.getJSONObject();
            // A missing data object or url throws before the state is set, so the profile-only
            // state from handleProfileResponse stays in place.
            JSONObject data = json == null ? null : json.getJSONObject("data");
            if (!(data == null || (url = data.getString("url")) == null)) {
                imageUrl = url;
            }
            viewModel.setNewAuthState(new AuthState(
                    AuthType.AuthViaFacebook, (String) name.element, (String) email.element, imageUrl, null, 16, null
            ));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw response is logged whether or not parsing succeeded.
        String rawResponse = pictureResponse.getRawResponse();
        Log.e("*** profile picture", rawResponse == null ? "" : rawResponse);
    }

    public final GoogleSignInHelper getGoogleAuthManager() {
        return this.googleAuthManager;
    }

    public final S2SAuthRepository getModel() {
        return this.model;
    }

    public final boolean getUserAgreeToUseErsd() {
        // Defaults to false when the user has never answered.
        Boolean agreed = getState().get(USER_AGREE_TO_USE_ERSD_KEY);
        if (agreed == null) {
            return false;
        }
        return agreed.booleanValue();
    }

    public final MutableLiveData<Boolean> getUserReadyToContinue() {
        return this.userReadyToContinue;
    }

    private final boolean isImageSizeCorrect(Uri uri) {
        boolean correct = true;
        try {
            // available() serves as the size estimate, so a stream reporting 16,000,000 bytes
            // fails the 15 × 1,048,576 limit; any failure to open or read leaves the result true
            // and the photo passes.
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            Objects.requireNonNull(inputStream);
            // images must be smaller than 15 MB
            boolean sizeOk = inputStream.available() < 15728640;
            inputStream.close();
            correct = sizeOk;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return correct;
    }

    public final void initSocialAuth(Activity activity) {
        // Google gets a listener bound to this ViewModel plus the server client id; Facebook asks
        // for the email and public_profile permissions.
        this.googleAuthManager.initialize(new GoogleAuthListener(this), getString(Constants.GOOGLE_PLUS_SERVER_CLIENT_ID_RES_ID), activity);
        this.facebookAuthManager.startLoginWithPermissions(getFacebookLoginListener(), CollectionsKt.listOf(new String[]{"email", "public_profile"}));
    }

    public final void loginViaFacebook(Activity activity) {
        this.facebookAuthManager.loginFromActivity(activity, getFacebookLoginListener());
    }

    public final void loginViaGoogle(Fragment fragment) {
        Intent gpSignInIntent = this.googleAuthManager.getSignInIntent();
        // Launches Google's sign-in intent from the fragment under request code 123.
        ActivityResultKt.startFragmentWithListeners(fragment, gpSignInIntent, 123);
    }

    /**
     * SHARE sends an AuthRequestBody through the repository's sendAuth; S2S passes the AuthState
     * itself with the numeric project id to sendS2SAuth, and both carry the same optional photo
     * string.
     */
    public final void sendAuth(WorkFlowType workFlowType, AuthOptionsContainer authOptionsResult, String projectId, Bitmap bitmap) {
        String photo = null;
        if (bitmap != null) {
            AuthState currentState = getAuthState().getValue();
            AuthType authType = currentState == null ? null : currentState.getType();
            // the image itself is only sent for photo and Facebook authorization
            if (authType == AuthType.AuthViaPhoto || authType == AuthType.AuthViaFacebook) {
                // Encoded as a PNG data URI; for any other type a non-null bitmap is ignored and
                // photo stays null.
                photo = "data:image/png;base64," + CameraImageHelper.encodeScaledToBase64(bitmap);
            }
        }
        Completable completable;
        switch (workFlowType) {
            case SHARE:
                S2SAuthRepository s2sAuthRepository = this.model;
                AuthRequestBody shareAuthRequest = new AuthRequestBody();
                shareAuthRequest.authRequestId = authOptionsResult.requestId;
                AuthState typeState = getAuthState().getValue();
                // A null state or type throws here, before any request is built or sent.
                Integer code = typeState == null || typeState.getType() == null ? null : typeState.getType().getCode();
                Objects.requireNonNull(code);
                shareAuthRequest.type = code.intValue();
                shareAuthRequest.uid = authOptionsResult.uid;
                AuthState nameState = getAuthState().getValue();
                shareAuthRequest.name = nameState == null ? null : nameState.getName();
                AuthState emailState = getAuthState().getValue();
                shareAuthRequest.email = emailState == null ? null : emailState.getEmail();
                AuthState phoneState = getAuthState().getValue();
                shareAuthRequest.phone = phoneState == null ? null : phoneState.getPhone();
                shareAuthRequest.photo = photo;
                AuthState imageState = getAuthState().getValue();
                AuthType type = imageState == null ? null : imageState.getType();
                // photoUrl is filled only for types whose image is not sent as data; for example
                // Google with imageUrl "u" gives photo null and photoUrl "u", while Facebook sends
                // only photo.
                shareAuthRequest.photoUrl = (type == AuthType.AuthViaPhoto || type == AuthType.AuthViaFacebook || imageState == null) ? null : imageState.getImageUrl();
                completable = s2sAuthRepository.sendAuth(shareAuthRequest);
                break;
            case S2S:
                AuthState authState = getAuthState().getValue();
                // The S2S path also needs a state; for Facebook the imageUrl is cleared on the
                // stored object itself, so the LiveData's current value loses the URL too.
                Objects.requireNonNull(authState);
                if (authState.getType() == AuthType.AuthViaFacebook) {
                    authState.setImageUrl(null);
                }
                // parseLong throws NumberFormatException for a null or non-numeric projectId,
                // before the repository is called.
                completable = this.model.sendS2SAuth(Long.parseLong(projectId), authOptionsResult, authState, photo);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The loader is shown on subscribe and hidden on termination; success raises a one-shot
        // LiveDataEvent(true).
        Disposable disposable = completable.doOnSubscribe(d -> showLoader()).doFinally(() -> hideLoader())
                .subscribe(() -> eventAuthIsSuccessful.postValue(new LiveDataEvent<>(Boolean.TRUE)), e -> processError(e));
        // Adding it to the base class's composite disposable ties the subscription to that
        // container.
        getCompositeDisposable().add(disposable);
    }

    public final void setNewAuthState(AuthState authState) {
        // postValue can be called from Graph and sign-in callback threads; the new value reaches
        // getAuthState() only after the main thread handles it, so an immediate read may still see
        // the old state.
        this.authStateInternal.postValue(authState);
    }

    public final void setUserAgreeToUseErsd(boolean agree) {
        // Readiness depends on this flag, so it is recomputed right after the write.
        getState().set(USER_AGREE_TO_USE_ERSD_KEY, Boolean.valueOf(agree));
        checkIfUserReadyToContinue();
    }

    /**
     * Returns at once; for a null URI or an oversized image the matching error message is posted
     * 300 ms later through a Handler on the calling thread's looper.
     */
    public final boolean validatePhoto(Uri uri) {
        Handler handler;
        Runnable runnable;
        Integer messageRes;
        if (uri == null) {
            handler = new Handler();
            messageRes = com.dratavo.R.string.image_unavailable_error_new_design;
        } else if (isImageSizeCorrect(uri)) {
            return true;
        } else {
            handler = new Handler();
            messageRes = com.dratavo.R.string.image_size_error_new_design;
        }
        runnable = () -> getErrorMessage().postValue(new LiveDataEvent<>(messageRes));
        handler.postDelayed(runnable, 300);
        return false;
    }

    /**
     * Factory behind facebookLoginListenerDelegate, binding each created listener to the enclosing
     * ViewModel.
     */
    final class FacebookLoginListenerProvider extends Lambda<FacebookLoginListener> implements Function0<FacebookLoginListener> {
        FacebookLoginListenerProvider() {
            super(0);
        }

        @Override
        public final FacebookLoginListener invoke() {
            return new FacebookLoginListener(AdditionalAuthViewModelNewDesign.this);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static entry point that GoogleAuthListener uses to reach the private authViaGoogle.
     */
    public static void authViaGoogleFromListener(AdditionalAuthViewModelNewDesign viewModel, GoogleSignInAccount account) {
        viewModel.authViaGoogle(account);
    }

    /**
     * Display name and email are required and throw NullPointerException when the account lacks
     * them; the photo URL is optional and stored as a string.
     */
    private final void authViaGoogle(GoogleSignInAccount account) {
        AuthType authType = AuthType.AuthViaGoogle;
        String name = account.getDisplayName();
        Objects.requireNonNull(name);
        String email = account.getEmail();
        Objects.requireNonNull(email);
        Uri photoUrl = account.getPhotoUrl();
        setNewAuthState(new AuthState(authType, name, email, photoUrl == null ? null : String.valueOf(photoUrl), null, 16, null));
    }
}
