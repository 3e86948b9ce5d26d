/*
 * Authentication screen that lets a user identify by Google, Facebook, phone or photo, depending
 * on the flags passed to newInstance. Each method fills the same state: authType plus icon URL,
 * base64 image, phone number and the name and email fields. Each method also swaps the method
 * buttons for a summary panel and enables Get Started, whose click packs that state into an
 * AuthType for presenter.sendAuthRequest. Dialog answers arrive in onClickPositive keyed by dialog
 * id, and activity results arrive in onActivityResult keyed by request code. The state is saved as
 * a parcelable AuthType and replayed when the fragment is recreated.
 */
package app.auth.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dratavo.R;
import com.dratavo.common_uses.AppConfig;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.common_uses.mvp_base.MvpFragment;
import com.dratavo.databinding.FragmentAuthBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import authhost.AuthActivityCallback;

import com.facebook.AccessToken;

import com.dalreza.workflow_auth.data.WorkFlowType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.auth.social.FacebookAuthController;
import app.auth.social.GoogleSignInHelper;
import app.common.InitialsDrawable;
import app.dialog3.ConfirmDialog;
import app.dialog3.CustomDialog;
import app.dialog3.DialogManager;
import app.dialog3.PermissionDeniedDialog;
import app.dialogs.CropImageDialog;
import app.ui2.CameraImageHelper;
import app.ui2.ErrorDialogListener;
import app.ui2.PictureCaptureHelper;

public class AuthFragment extends MvpFragment implements AuthView, CustomDialog.ClickListener, ErrorDialogListener {

    /**
     * Parcelable snapshot of the chosen method and its data, used both as the request payload and
     * as saved instance state. Fields are written and read in the same fixed order, so changing
     * one side without the other shifts every later field.
     */
    public static class AuthType implements Parcelable {

        public static final Creator<AuthType> CREATOR = new Creator<AuthType>() {
            @Override
            public AuthType createFromParcel(Parcel in) {
                return new AuthType(in);
            }

            @Override
            public AuthType[] newArray(int size) {
                return new AuthType[size];
            }
        };

        /**
         * Same codes as the fragment's authType field. It is 0 when no method has been chosen yet.
         */
        public int type;
        public String iconUrl;
        public String name;
        public String email;
        public String phone;
        public String base64;

        public AuthType(int type, String iconUrl, String name, String email, String phone, String base64) {
            this.type = type;
            this.iconUrl = iconUrl;
            this.name = name;
            this.email = email;
            this.phone = phone;
            this.base64 = base64;
        }

        protected AuthType(Parcel in) {
            this.type = in.readInt();
            this.iconUrl = in.readString();
            this.name = in.readString();
            this.email = in.readString();
            this.phone = in.readString();
            this.base64 = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.iconUrl);
            dest.writeString(this.name);
            dest.writeString(this.email);
            dest.writeString(this.phone);
            dest.writeString(this.base64);
        }
    }

    /**
     * Feature flags read from the arguments in onCreate. They only decide which method buttons
     * onCreateView shows.
     */
    private boolean isPhoneAuth;
    private boolean isSocialAuth;
    private boolean isPhotoAuth;

    private PermissionHelper permissionHelper;
    private PictureCaptureHelper imagePicker;

    private FragmentAuthBinding binding;
    private AuthPresenter presenter;

    /**
     * Both social helpers are created only when social auth is enabled and stay null otherwise.
     * The Google and Facebook paths are reachable only through buttons that are hidden in that
     * case.
     */
    private GoogleSignInHelper googleSignIn;
    private FacebookAuthController facebookLogin;
    /**
     * Built with this fragment when the fragment is constructed. It hands a chosen Google account
     * back to applyGoogleAccount.
     */
    private GoogleSignInHelper.GoogleSignInListener googleCallback = new AuthGoogleSignInListener(this);

    /**
     * Only success leads anywhere: the token starts the Graph profile fetch in the presenter,
     * while error and cancel are just logged.
     */
    private FacebookAuthController.AuthCallback facebookCallback = new FacebookAuthController.AuthCallback() {
        @Override
        public void onSuccess(AccessToken result) {
            presenter.fetchFacebookProfile(result);
        }

        @Override
        public void onError(String error) {
            Log.e("***", "onFacebookLoginError");
        }

        @Override
        public void onCancel() {
            Log.e("***", "onCancel");
        }
    };
    /**
     * The hosting activity, cast in onCreate. It must implement AuthActivityCallback, or the cast
     * throws ClassCastException.
     */
    private AuthActivityCallback listener;

    // 1 - Google, 2 - Facebook, 4 - phone, 5 - photo
    private int authType;
    /**
     * Set only by the Google path when the account has a photo, and by restoreAuthType.
     */
    private String socialIconUrl;
    /**
     * Base64 image sent with the request: either the downloaded Facebook picture or the cropped
     * photo.
     */
    private String socialBase64;
    /**
     * Formatted phone set at the end of the phone flow by showPhoneAuth.
     */
    private String phoneNumber;

    private void onPhotoClick(View view) {
        requestStoragePermission();
    }

    private void onPhoneClick(View view) {
        // Dialog id 454 is matched in onClickPositive, where the entered phone is passed to
        // presenter.checkAccount.
        DialogManager.getPhoneAuthDialog(getChildFragmentManager(), getActivity(), 454);
    }

    private void onGoogleLoginClick(View view) {
        // Request code 123 is checked in onActivityResult before the RESULT_OK test, so the helper
        // also sees cancelled or failed sign-ins.
        startActivityForResult(googleSignIn.getSignInIntent(), 123);
    }

    private void onFacebookLoginClick(View view) {
        facebookLogin.loginFromActivity(getActivity(), facebookCallback);
    }

    private void onGetStartedClick(View view) {
        presenter.sendAuthRequest(buildAuthType());
    }

    /**
     * Name and email are read from the edit fields so user edits are included, with an empty
     * string if a field's text is null. The other values come from the state fields and can be
     * null for methods not used.
     */
    private AuthType buildAuthType() {
        return new AuthType(authType,
                socialIconUrl,
                binding.socialName.getText() != null ? binding.socialName.getText().toString() : "",
                binding.socialEmail.getText() != null ? binding.socialEmail.getText().toString() : "",
                phoneNumber,
                socialBase64);
    }

    /**
     * The arguments carry the three feature flags and the workflow type, which picks the presenter
     * in onCreate.
     */
    public static AuthFragment newInstance(WorkFlowType workFlowType, boolean isPhoneAuth, boolean isSocAuth, boolean isPhotoAuth) {
        AuthFragment fragment = new AuthFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PHONE_AUTH_KEY", isPhoneAuth);
        bundle.putBoolean("IS_SOCIAL_AUTH_KEY", isSocAuth);
        bundle.putBoolean("IS_PHOTO_AUTH_KEY", isPhotoAuth);
        bundle.putSerializable("WORK_FLOW_KEY", workFlowType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes the rationale, denial and confirm-dialog callbacks together with both storage
     * permissions.
     */
    private void requestStoragePermission() {
        permissionHelper.request(
                this::showStorageRationale,
                this::onStorageDenied,
                () -> ConfirmDialog.show(getActivity(), getChildFragmentManager()),
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void showStorageRationale() {
        DialogManager.getGoToSettingsDialog(getChildFragmentManager(), getActivity(), getString(R.string.external_storage_permission));
    }

    private void onStorageDenied() {
        PermissionDeniedDialog.show(getActivity(), getChildFragmentManager());
    }

    private Collection<String> facebookPermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("email");
        permissions.add("public_profile");
        return permissions;
    }

    private void enableGetStarted() {
        binding.getStarted.setEnabled(true);
    }

    /**
     * Static entry used by AuthGoogleSignInListener to reach the private applyGoogleAccount.
     */
    public static void handleGoogleAccount(AuthFragment fragment, GoogleSignInAccount account) {
        fragment.applyGoogleAccount(account);
    }

    /**
     * Google path: sets type 1, shows the summary panel and fills it from the account. Without a
     * photo URL, the icon becomes an initials drawable built from the email, and socialIconUrl
     * keeps its previous value. Empty names or emails leave their fields as they are.
     */
    private void applyGoogleAccount(GoogleSignInAccount account) {
        authType = 1;
        showSocialInfo();

        String value = getString(R.string.auth_mehtod_with_social, getString(R.string.login_src_btn_gp));
        binding.authMethod.setText(value);

        if (account.getPhotoUrl() != null) {
            socialIconUrl = account.getPhotoUrl().toString();
            Picasso.get().load(account.getPhotoUrl()).into(binding.socialIcon);
        } else {
            InitialsDrawable initialsDrawable = new InitialsDrawable(account.getEmail(), ContextCompat.getColor(getContext(), R.color.s2s_initials_blue));
            binding.socialIcon.setImageDrawable(initialsDrawable);
        }
        if (!TextUtils.isEmpty(account.getDisplayName())) {
            binding.socialName.setText(account.getDisplayName());
        }
        if (!TextUtils.isEmpty(account.getEmail())) {
            binding.socialEmail.setText(account.getEmail());
        }
        enableGetStarted();
    }

    private void showSocialInfo() {
        binding.authElementContainer.setVisibility(View.GONE);
        binding.socialInfoContainer.setVisibility(View.VISIBLE);
    }

    private void bindClicks() {
        binding.getStarted.setOnClickListener(this::onGetStartedClick);
        binding.gpLogin.setOnClickListener(this::onGoogleLoginClick);
        binding.fbLogin.setOnClickListener(this::onFacebookLoginClick);
        binding.photo.setOnClickListener(this::onPhotoClick);
        binding.phone.setOnClickListener(this::onPhoneClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used directly, so the fragment needs the arguments that newInstance
        // sets.
        isPhoneAuth = getArguments().getBoolean("IS_PHONE_AUTH_KEY");
        isSocialAuth = getArguments().getBoolean("IS_SOCIAL_AUTH_KEY");
        isPhotoAuth = getArguments().getBoolean("IS_PHOTO_AUTH_KEY");
        if (isSocialAuth) {
            googleSignIn = new GoogleSignInHelper();
            googleSignIn.initialize(googleCallback, getString(AppConfig.GOOGLE_CLIENT_ID_RES), getActivity());
            facebookLogin = new FacebookAuthController();
            facebookLogin.startLoginWithPermissions(facebookCallback, facebookPermissions());
        }
        // The helper receives the saved state, which onSaveInstanceState fills through
        // imagePicker.saveState.
        imagePicker = new PictureCaptureHelper(getContext(), savedInstanceState);
        permissionHelper = new PermissionHelper(this);

        listener = (AuthActivityCallback) getActivity();
        WorkFlowType workFlow = (WorkFlowType) getArguments().getSerializable("WORK_FLOW_KEY");
        presenter = AuthPresenter.create(workFlow);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthBinding.inflate(inflater, container, false);
        // All method buttons start hidden, and only the enabled ones are shown again.
        binding.phone.setVisibility(View.GONE);
        binding.socialLogin.setVisibility(View.GONE);
        binding.photo.setVisibility(View.GONE);

        if (isPhoneAuth) {
            binding.phone.setVisibility(View.VISIBLE);
        }
        if (isSocialAuth) {
            binding.socialLogin.setVisibility(View.VISIBLE);
        }
        if (isPhotoAuth) {
            binding.photo.setVisibility(View.VISIBLE);
        }
        // Restoring happens after inflation because restoreAuthType writes into the bound views.
        if (savedInstanceState != null) {
            AuthType type = savedInstanceState.getParcelable("authType");
            restoreAuthType(type);
        }
        bindClicks();
        return binding.getRoot();
    }

    /**
     * Replays saved state onto the views. Types 1 and 2 refill the social panel and reload the
     * icon URL, type 4 runs showPhoneAuth again, and type 5 decodes the saved base64 back into a
     * bitmap. Any other type, such as 0, only restores the fields.
     */
    private void restoreAuthType(AuthType type) {
        authType = type.type;
        socialIconUrl = type.iconUrl;
        socialBase64 = type.base64;
        phoneNumber = type.phone;

        if (authType == 1 || authType == 2) {
            showSocialInfo();
            binding.socialName.setText(type.name);
            binding.socialEmail.setText(type.email);
            Picasso.get().load(type.iconUrl).into(binding.socialIcon);
            enableGetStarted();
        }
        if (authType == 4) {
            showPhoneAuth(phoneNumber);
        }
        if (authType == 5) {
            showSocialInfo();
            byte[] encodedByte = Base64.decode(socialBase64, Base64.NO_WRAP);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodedByte, 0, encodedByte.length);
            binding.socialIcon.setImageBitmap(bitmap);
            enableGetStarted();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and releases the binding.
        super.onDestroy();
        presenter.detachView();
        binding = null;
    }

    /**
     * Google results (code 123) always go to the helper, while all other codes need RESULT_OK. The
     * Facebook code goes to its controller. Code 491 is a camera capture whose uri the picker
     * holds, and 492 is a chooser pick whose uri is in the returned intent; both open the crop
     * dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123) {
            googleSignIn.handleActivityResult(data, requestCode);
            return;
        }

        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == FacebookAuthController.loginRequestCode) {
            facebookLogin.handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 491) {
            try {
                CropImageDialog.attach(getChildFragmentManager(), imagePicker.getImageUri());
            } catch (Exception e) {
                e.printStackTrace();
                // A failure to read the capture uri is shown as an image error instead of opening
                // the crop dialog.
                showErrorDialog(R.string.image_error);
            }
        } else if (requestCode == 492) {
            CropImageDialog.attach(getChildFragmentManager(), data.getData());
        }
    }

    @Override
    public void showErrorDialog(int errorMessageRes) {
        showCustomDialog(errorMessageRes);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imagePicker.saveState(outState);
        // Saves the same AuthType that Get Started would send, under the key that onCreateView
        // reads back.
        outState.putParcelable("authType", buildAuthType());
    }

    /**
     * End of the phone path: sets type 4, stores the formatted phone and shows it in the phone
     * panel. It is called by the presenter after the code step and by restoreAuthType.
     */
    @Override
    public void showPhoneAuth(String formattedPhone) {
        authType = 4;
        phoneNumber = formattedPhone;
        String value = getString(R.string.auth_mehtod_with_social, getString(R.string.hint_phone));
        binding.authMethod.setText(value);
        binding.authElementContainer.setVisibility(View.GONE);
        binding.phoneContainer.setVisibility(View.VISIBLE);
        binding.phoneNumberTextView.setText(formattedPhone);
        enableGetStarted();
    }

    /**
     * Facebook picture step: sets type 2 and loads the URL into an anonymous Target. When the
     * bitmap arrives it is base64-encoded into socialBase64 and shown, and Get Started is enabled
     * then. Load failures are ignored.
     */
    @Override
    public void showSocialIcon(String url) {
        authType = 2;
        Picasso.get().load(url).into(new Target() {
            @Override
            public void onBitmapFailed(Exception e, Drawable drawable) {

            }

            @Override
            public void onPrepareLoad(Drawable drawable) {

            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // set socialBase64
                socialBase64 = CameraImageHelper.encodeToBase64(bitmap);
                binding.socialIcon.setImageBitmap(bitmap);
                enableGetStarted();
            }
        });
    }

    /**
     * Called with the Graph profile before the picture request finishes. Email or name can be null
     * if the presenter could not read those fields.
     */
    @Override
    public void showFacebookInfo(String email, String name) {
        authType = 2;

        String value = getString(R.string.auth_mehtod_with_social, getString(R.string.login_src_btn_fg));
        binding.authMethod.setText(value);
        showSocialInfo();
        binding.socialEmail.setText(email);
        binding.socialName.setText(name);
        enableGetStarted();
    }

    /**
     * End of the photo path: stores the scaled base64 from the presenter and shows the same
     * bitmap.
     */
    @Override
    public void showPhotoAuth(Bitmap bitmap, String base64) {
        socialBase64 = base64;
        authType = 5;
        String value = getString(R.string.auth_mehtod_with_social, getString(R.string.hint_photo));
        binding.authMethod.setText(value);
        showSocialInfo();
        binding.socialIcon.setImageBitmap(bitmap);
        enableGetStarted();
    }

    @Override
    public void onNegativeClick(int id) {

    }

    @Override
    public void onCanceled(int id) {

    }

    /**
     * Routes dialog answers by id. 19674 carries an image File for presenter.loadImage. 12112
     * carries an image-source choice, where 12113 starts capture (request 491) and any other value
     * starts the chooser (492). 454 carries the phone, and 455 carries the code for
     * fetchPhoneInfo.
     */
    @Override
    public void onClickPositive(Object data, int id) {
        if (id == 19674) {
            File file = (File) data;
            Uri uri = Uri.fromFile(file);
            presenter.loadImage(uri);
        }

        if (id == 12112) {
            // The cast unboxes an Integer, so any other data type throws ClassCastException here.
            int value = (int) data;
            if (value == 12113) {
                try {
                    startActivityForResult(imagePicker.getCaptureIntent(), 491);
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorDialog(R.string.image_error);
                }
            } else {
                startActivityForResult(imagePicker.createChooserIntent(), 492);
            }
        }

        if (id == 454) {
            String phone = data.toString();
            presenter.checkAccount(phone);
        }

        if (id == 455) {
            String code = data.toString();
            presenter.fetchPhoneInfo(code);
        }
    }

    /**
     * Called after authentication succeeds; it hands progress hiding to the host activity.
     */
    @Override
    public void hideProgress() {
        listener.hideProgress();
    }

    /**
     * Opens the dialog whose id 455 routes its answer to presenter.fetchPhoneInfo, the second
     * phone step.
     */
    @Override
    public void showNamePrompt() {
        DialogManager.getAuthenticateDialog(getChildFragmentManager(), getActivity(), 455);
    }
}
