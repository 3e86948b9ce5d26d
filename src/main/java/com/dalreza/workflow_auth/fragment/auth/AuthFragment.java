/*
 * Collects one proof of identity from the signer and sends it through a presenter chosen by
 * workflow type. Each method fills the same fields (authType, name, email, phone, photoUrl and
 * base64), either from the Google result or through the AuthView callbacks, and then shows a
 * summary panel that enables the start button. Pressing that button packs the fields into an
 * OptionsHolder for presenter.sendAuth, and the same holder carries them across state saves.
 * Google and photo results arrive through onActivityResult, Facebook results through its callback
 * manager, and dialog results through onClickPositive.
 */
package com.dalreza.workflow_auth.fragment.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.squareup.picasso.Picasso;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.databinding.FragmentAuthBinding;
import com.dalreza.my_account.dialog.CropImageDialog;
import com.dalreza.workflow_auth.activity.open_options.AuthOptionsView;
import com.dalreza.workflow_auth.data.WorkFlowType;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Lets the signer prove who they are with one of the methods the sender enabled (Google or
 * Facebook account, phone number, photo) and sends the chosen method for the workflow.
 */
public class AuthFragment extends BaseFragment implements AuthView {

    /**
     * The chosen auth method and the data it produced; authtype is 1 Google, 2 Facebook, 4 phone,
     * 5 photo.
     */
    public static class OptionsHolder implements Serializable {
        public int authtype;
        public String name;
        public String email;
        public String phone;
        public String photo;
        public String base64;

        /**
         * The argument order matches buildOptionsHolder: photo takes the photo URL, and base64
         * takes the encoded picked photo.
         */
        public OptionsHolder(int authtype, String name, String email, String phone, String photo, String base64) {
            this.authtype = authtype;
            this.name = name;
            this.email = email;
            this.phone = phone;
            this.photo = photo;
            this.base64 = base64;
        }
    }

    private static final String IS_PHONE_AUTH_KEY = "IS_PHONE_AUTH_KEY";
    private static final String IS_SOCIAL_AUTH_KEY = "IS_SOCIAL_AUTH_KEY";
    private static final String IS_PHOTO_AUTH_KEY = "IS_PHOTO_AUTH_KEY";
    private static final String WORK_FLOW_KEY = "WORK_FLOW_KEY";
    private static final String OPTIONS_KEY = "OPTIONS_KEY";

    /**
     * The request codes tell the Google sign-in and photo picker results apart in
     * onActivityResult; the dialog ids tell the phone and pin dialogs apart in onClickPositive.
     */
    private static final int GOOGLE_SIGN_IN_REQUEST = 123;
    private static final int PICK_PHOTO_REQUEST = 492;
    private static final int PHONE_DIALOG_ID = 454;
    private static final int PIN_DIALOG_ID = 455;

    private static final int AUTH_TYPE_GOOGLE = 1;
    private static final int AUTH_TYPE_FACEBOOK = 2;
    private static final int AUTH_TYPE_PHONE = 4;
    private static final int AUTH_TYPE_PHOTO = 5;

    /**
     * Copied from the arguments; each flag shows or hides the button of one method.
     */
    private boolean isPhoneAuth;
    private boolean isSocialAuth;
    private boolean isPhotoAuth;

    private FragmentAuthBinding binding;
    private AuthPresenter presenter;
    private AuthOptionsView authOptionsView;

    private GoogleSignInClient googleSignInClient;
    private CallbackManager facebookCallbackManager;

    /**
     * Stays 0 until a method has filled in data, which is why onSaveInstanceState stores nothing
     * before then.
     */
    private int authType;
    private String name;
    private String email;
    private String phone;
    private String photoUrl;
    private String base64;

    public static AuthFragment newInstance(WorkFlowType workFlowType, boolean isPhoneAuth, boolean isSocialAuth, boolean isPhotoAuth) {
        AuthFragment fragment = new AuthFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_PHONE_AUTH_KEY, isPhoneAuth);
        bundle.putBoolean(IS_SOCIAL_AUTH_KEY, isSocialAuth);
        bundle.putBoolean(IS_PHOTO_AUTH_KEY, isPhotoAuth);
        bundle.putSerializable(WORK_FLOW_KEY, workFlowType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be made by newInstance.
        isPhoneAuth = getArguments().getBoolean(IS_PHONE_AUTH_KEY);
        isSocialAuth = getArguments().getBoolean(IS_SOCIAL_AUTH_KEY);
        isPhotoAuth = getArguments().getBoolean(IS_PHOTO_AUTH_KEY);
        // The host activity must implement AuthOptionsView, or this cast throws.
        authOptionsView = (AuthOptionsView) getActivity();

        // The Google client and the Facebook callback manager exist only when social auth is on,
        // which is why onActivityResult checks the callback manager for null.
        if (isSocialAuth) {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestProfile()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(requireActivity(), options);

            facebookCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    // The access token goes to the presenter; a cancelled login leaves the current
                    // choice as it was.
                    presenter.initFacebookInfo(result.getAccessToken());
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    showCustomDialog(error.getMessage());
                }
            });
        }

        // The workflow type picks the presenter. It is attached here and detached in onDestroy, so
        // it outlives view recreation.
        presenter = AuthPresenter.providePresenter((WorkFlowType) getArguments().getSerializable(WORK_FLOW_KEY));
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthBinding.inflate(inflater, container, false);

        binding.phone.setVisibility(isPhoneAuth ? View.VISIBLE : View.GONE);
        binding.socialLogin.setVisibility(isSocialAuth ? View.VISIBLE : View.GONE);
        binding.photo.setVisibility(isPhotoAuth ? View.VISIBLE : View.GONE);
        // Stays disabled until one of the show methods fills in a method.
        binding.getStarted.setEnabled(false);

        binding.gpLogin.setOnClickListener(v -> startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN_REQUEST));
        // Asks for the email and public_profile permissions; the result comes back through
        // facebookCallbackManager.
        binding.fbLogin.setOnClickListener(v -> LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile")));
        binding.phone.setOnClickListener(v -> DialogFactory.showAuthViaPhoneNumberDialog(getChildFragmentManager(), getActivity(), PHONE_DIALOG_ID));
        binding.photo.setOnClickListener(v -> startActivityForResult(
                Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null), PICK_PHOTO_REQUEST));
        // Sends whatever fields are set at the moment of the tap.
        binding.getStarted.setOnClickListener(v -> presenter.sendAuth(buildOptionsHolder()));

        // Restoring runs after the listeners are set and the binding exists, because the show
        // methods write into the views.
        if (savedInstanceState != null && savedInstanceState.getSerializable(OPTIONS_KEY) != null) {
            restoreOptions((OptionsHolder) savedInstanceState.getSerializable(OPTIONS_KEY));
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before a method is chosen, so a fresh screen restores nothing.
        if (authType != 0) {
            outState.putSerializable(OPTIONS_KEY, buildOptionsHolder());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private OptionsHolder buildOptionsHolder() {
        return new OptionsHolder(authType, name, email, phone, photoUrl, base64);
    }

    private void restoreOptions(OptionsHolder holder) {
        authType = holder.authtype;
        name = holder.name;
        email = holder.email;
        phone = holder.phone;
        photoUrl = holder.photo;
        base64 = holder.base64;
        // Phone restores the phone panel. Google, Facebook and photo all restore the summary
        // panel, reloading the picture from its URL when one was kept.
        if (authType == AUTH_TYPE_PHONE) {
            showPhone();
        } else {
            showSocialInfo();
            if (!TextUtils.isEmpty(photoUrl)) {
                Picasso.get().load(photoUrl).into(binding.socialIcon);
            }
        }
    }

    private void showSocialInfo() {
        // Picks the label by type: authType 2 gives the Facebook label, while 5 or any other value
        // gives the photo label.
        int methodRes = authType == AUTH_TYPE_GOOGLE ? R.string.login_src_btn_gp
                : authType == AUTH_TYPE_FACEBOOK ? R.string.login_src_btn_fg : R.string.hint_photo;
        binding.authMethod.setText(getString(R.string.auth_mehtod_with_social, getString(methodRes)));
        binding.authElementContainer.setVisibility(View.GONE);
        binding.socialInfoContainer.setVisibility(View.VISIBLE);
        binding.socialName.setText(name);
        binding.socialEmail.setText(email);
        binding.getStarted.setEnabled(true);
    }

    private void showPhone() {
        binding.authMethod.setText(getString(R.string.auth_mehtod_with_social, getString(R.string.hint_phone)));
        binding.authElementContainer.setVisibility(View.GONE);
        binding.phoneContainer.setVisibility(View.VISIBLE);
        binding.phoneNumberTextView.setText(phone);
        binding.getStarted.setEnabled(true);
    }

    private void onGoogleAccount(GoogleSignInAccount account) {
        authType = AUTH_TYPE_GOOGLE;
        name = account.getDisplayName();
        email = account.getEmail();
        // The account may have no photo, so photoUrl can stay null; base64 is cleared so an
        // earlier photo choice isn't sent with the Google data.
        photoUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
        base64 = null;
        showSocialInfo();
        if (photoUrl != null) {
            Picasso.get().load(photoUrl).into(binding.socialIcon);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Google result is handled and then returns, whatever its outcome; an ApiException,
        // such as a cancelled sign-in, leaves the earlier choice in place.
        if (requestCode == GOOGLE_SIGN_IN_REQUEST) {
            try {
                onGoogleAccount(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class));
            } catch (ApiException e) {
                e.printStackTrace();
            }
            return;
        }
        // The Facebook manager returns true when the result was its own, which ends handling here.
        if (facebookCallbackManager != null && facebookCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Only a successful pick with a content Uri opens the crop dialog; its result comes back
        // through onClickPositive under CropImageDialog.ID.
        if (requestCode == PICK_PHOTO_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            CropImageDialog.show(getChildFragmentManager(), data.getData());
        }
    }

    /**
     * Results of the phone, pin and crop dialogs, forwarded by the host activity.
     */
    public void onClickPositive(Object data, int id) {
        // data is a File for the crop dialog and is turned into text for the phone and pin
        // dialogs; other ids are ignored.
        if (id == CropImageDialog.ID) {
            presenter.authViaPhoto(Uri.fromFile((File) data));
        } else if (id == PHONE_DIALOG_ID) {
            presenter.sendVerifySms(data.toString());
        } else if (id == PIN_DIALOG_ID) {
            presenter.verifyPhone(data.toString());
        }
    }

    @Override
    public void showAuthenticateDialog() {
        // Opens the pin dialog under PIN_DIALOG_ID, so the entered code comes back to
        // onClickPositive and goes on to presenter.verifyPhone.
        DialogFactory.showAuthenticateDialog(getChildFragmentManager(), getActivity(), PIN_DIALOG_ID);
    }

    @Override
    public void authViaPhone(String phone) {
        authType = AUTH_TYPE_PHONE;
        this.phone = phone;
        showPhone();
    }

    @Override
    public void authViaPhoto(Bitmap photo, String base64) {
        authType = AUTH_TYPE_PHOTO;
        this.base64 = base64;
        // The picture travels only as base64; photoUrl is cleared so a URL from an earlier social
        // login isn't sent with it.
        photoUrl = null;
        showSocialInfo();
        binding.socialIcon.setImageBitmap(photo);
    }

    @Override
    public void authViaFbCredentials(String email, String name) {
        // The picture URL arrives separately through authViaFbIcon and is not cleared here.
        authType = AUTH_TYPE_FACEBOOK;
        this.email = email;
        this.name = name;
        base64 = null;
        showSocialInfo();
    }

    @Override
    public void authViaFbIcon(String icon) {
        // Kept in photoUrl so it is saved with the choice and reloaded by restoreOptions.
        photoUrl = icon;
        Picasso.get().load(icon).into(binding.socialIcon);
    }

    @Override
    public void onAuthSuccess() {
        // Passes success on to the host activity captured in onCreate.
        authOptionsView.onAuthSuccess();
    }
}
