/*
 * Hosts the account area. An account summary fragment sits in account_info_container and the
 * selected section's fragment in data_container, while MyAccountGlobalPresenter handles data and
 * tracking. Each section comes from the AccountSection enum, and its className is both the class
 * built through the FragmentFactory and the fragment tag. A profile image from the picker (request
 * 1492) or the camera (request 1491) is checked against a 15 MB limit and kept in photoUri across
 * recreation; on the next onResume it is handed to the crop dialog. Dialog callbacks are
 * dispatched by numeric code in onClickPositive and onCanceled.
 */
package com.dalreza.my_account.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import app.account2.DataSettingsFragment;
import app.account2.MyAccountFragment;
import app.account2.MyAccountSettingsFragment;
import app.account2.PersonalInfoFragment;
import popups.AccountDeletionDialog;
import app.dialogs.CropImageDialog;
import session.login.LoginPreferences;
import account.model.AccountSection;
import com.dalreza.my_account.model.data.UserSettings;

import com.DrataVoApplication;
import com.dalreza.my_account.di.DaggerMyAccountComponent;
import com.dalreza.my_account.di.MyAccountComponent;
import com.google.gson.Gson;
import com.ixvizo.LiveDataEventObserver;
import com.ixvizo.my_account.MyAccountActivityNewDesign;
import com.ixvizo.my_account.MyAccountNavigator;
import com.ixvizo.my_account.fragments.MyAccountSecurityViewModelNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.ActivityMyAccountBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dalreza.login_screen.LoginActivity;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;

public class MyAccountActivity extends MyDocsBaseActivity implements
        ComponentProvider,
        MyAccountGlobalView {

    /**
     * Built when the field is initialised, so DrataVoApplication.appComponent must already exist
     * when the activity is created.
     */
    protected MyAccountComponent accountComponent = DaggerMyAccountComponent.builder().appComponent(DrataVoApplication.appComponent).build();
    /**
     * Image waiting for upload. It is saved in onSaveInstanceState and restored in initPresenter,
     * so a recreated activity still uploads it on resume.
     */
    private Uri photoUri;
    public MyAccountSecurityViewModelNewDesign viewModel;
    protected ActivityMyAccountBinding binding;
    MyAccountGlobalPresenter presenter;

    /**
     * Tag of the section shown in data_container, equal to that section's fragment class name;
     * getCurrentFragment looks the fragment up by it.
     */
    private String currentFragmentTag;

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
    }

    /**
     * When settings are given, only DATA_SETTINGS is accepted and is built through newInstance;
     * any other section then throws IllegalArgumentException. Without settings, every section goes
     * through instantiateFragment.
     */
    public Fragment createFragment(AccountSection section, UserSettings settings) {
        String fragmentTag = section.className;
        if (settings != null) {
            if (fragmentTag.equals(AccountSection.DATA_SETTINGS.className)) {
                return DataSettingsFragment.newInstance(settings, section.group);
            } else {
                throw new IllegalArgumentException("No Fragment found");
            }
        }
        return instantiateFragment(section);
    }

    public Fragment instantiateFragment(AccountSection section) {
        // Every instantiation reports a my_account event with the section name, including the
        // first display through onDataLoaded.
        presenter.treackEvent("my_account", section.toString());
        FragmentManager fm = getSupportFragmentManager();
        FragmentFactory factory = fm.getFragmentFactory();
        ClassLoader loader = getClassLoader();
        // The FragmentFactory builds the class named by className through its default
        // instantiation, so fragments created here carry no arguments.
        return factory.instantiate(loader, section.className);
    }

    public void showSection(AccountSection section) {
        currentFragmentTag = section.className;

        Fragment fragment = instantiateFragment(section);
        // setRetainInstance keeps the instance across configuration changes.
        // commitAllowingStateLoss lets the swap proceed even after state is saved, but the change
        // is lost if the activity is then recreated.
        fragment.setRetainInstance(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.data_container, fragment, section.className)
                .commitAllowingStateLoss();
    }

    /**
     * Linear scan of the enum; returns null when no className matches the tag.
     */
    protected AccountSection findSectionByTag(String tag) {
        AccountSection[] accountSections = AccountSection.values();
        for (int i = 0; i < accountSections.length; i++) {
            if (accountSections[i].className.equals(tag)) {
                return accountSections[i];
            }
        }
        return null;
    }

    protected void initPresenter(Bundle savedInstanceState) {
        // A fresh start opens the PersonalInfoFragment section, and after recreation the saved tag
        // is used.
        currentFragmentTag = savedInstanceState == null ? PersonalInfoFragment.class.getName() : savedInstanceState.getString(
                "CURRENT_FRAGMENT_TAG_KEY");
        photoUri = savedInstanceState == null ? null : (Uri) savedInstanceState.getParcelable(
                "CURRENT_PHOTO_URI_TAG_KEY");

        if (this.presenter == null) {
            this.presenter = new MyAccountGlobalPresenter(accountComponent);
        }
        this.presenter.attachView(this);

        // A fresh start runs the presenter's onCreate. After recreation onDataLoaded gets the
        // saved Bundle directly and reuses the fragments the FragmentManager restored.
        if (savedInstanceState == null) {
            this.presenter.onCreate();
        } else {
            onDataLoaded(savedInstanceState);
        }
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public void processPendingPhoto() {
        if (photoUri != null) {
            // Posted rather than called directly, so the crop dialog is attached after onResume
            // has returned.
            new Handler().post(this::uploadPendingPhoto);
        }
    }

    /**
     * Uploads the pending {@link #photoUri}; {@link #uploadPhoto(Uri)} clears it to mark it as consumed.
     */
    private void uploadPendingPhoto() {
        uploadPhoto(photoUri);
    }

    public void uploadPhoto(Uri picturePath) {
        CropImageDialog.attach(getSupportFragmentManager(), picturePath);

        // Cleared so the next onResume does not attach the crop dialog again for the same image.
        photoUri = null;
    }


    public void refreshAccountInfo() {
        MyAccountFragment myAccountFragment = (MyAccountFragment) getSupportFragmentManager().findFragmentByTag(
                MyAccountFragment.class.getName());
        if (myAccountFragment != null) {
            myAccountFragment.reloadPresenter();
        }
    }

    @Override
    public MyAccountComponent getComponent() {
        return accountComponent;
    }

    @Override
    public void onDataLoaded(Bundle savedInstanceState) {
        // With saved state both fragments are already restored, so only the summary's current tab
        // is synced to the saved tag.
        if (savedInstanceState != null) {
            MyAccountFragment myAccountFragment = (MyAccountFragment) getSupportFragmentManager().findFragmentByTag(
                    MyAccountFragment.class.getName());
            if (myAccountFragment != null) {
                myAccountFragment.setCurrentTab(currentFragmentTag);
            }
        } else {
            // Maps the current tag back to its section. Both containers are filled in one commit
            // with no back-stack entry.
            Fragment fragment = instantiateFragment(AccountSection.fromClassName(currentFragmentTag));
            MyAccountFragment myAccountFragment = new MyAccountFragment();
            myAccountFragment.setCurrentTab(currentFragmentTag);
            getSupportFragmentManager().beginTransaction()
                    .disallowAddToBackStack()
                    .replace(R.id.account_info_container, myAccountFragment, MyAccountFragment.class.getName())
                    .replace(R.id.data_container, fragment, fragment.getClass().getName())
                    .commit();
        }
    }


    /**
     * Takes InputStream.available() as the size and accepts anything below 15 * 1024 * 1024 =
     * 15,728,640 bytes. If opening, reading or closing throws, the image is accepted.
     */
    private boolean isFileSizeAllowed(Uri uri) {
        try {
            InputStream inputStream = this.getContentResolver().openInputStream(uri);
            long length = inputStream.available();
            inputStream.close();
            if (length < 15 * 1024 * 1024) {
                return true;
            } else return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1492 is the picker from createPhotoIntent; the chosen Uri is stored and uploaded on the
        // next onResume.
        if (requestCode == 1492 && data != null && data.getData() != null) {
            if (isFileSizeAllowed(data.getData())) {
                setPhotoUri(data.getData());
            } else {
                showCustomDialog(getString(R.string.fifteen_mb_size_error));
            }
        }
        // 1491 is camera capture from createPhotoCaptureIntent. Its image Uri comes from the
        // personal-info fragment's createImagePickIntent, not from data, and any exception shows
        // the image error.
        if (requestCode == 1491 && resultCode == RESULT_OK) {
            try {
                if (isFileSizeAllowed(((PersonalInfoFragment) getCurrentFragment()).createImagePickIntent())) {
                    setPhotoUri(((PersonalInfoFragment) getCurrentFragment()).createImagePickIntent());
                } else {
                    showCustomDialog(getString(R.string.fifteen_mb_size_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorDialog(R.string.image_error);
            }
        }
        // super runs after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCanceled(int dialogCode) {
        super.onCanceled(dialogCode);
        // Dialog code 2 logs out whether that dialog is confirmed or cancelled.
        if (dialogCode == 2) {
            logOutAndNavigateToLogin();
        }
    }

    @Override
    public void onClickPositive(Object data, int dialogCode) {
        // Codes 19674, 12112 and 456 return early, and so does 123 when it carries a
        // routeToPayment payload. Codes 2, 21 and 197667, and any code not matched, also reach
        // super.onClickPositive.
        if (dialogCode == 19674) {
            ((PersonalInfoFragment) getCurrentFragment()).uploadPhotoFile((File) data);
            return;
        } else if (dialogCode == 12112) {
            // For 12112 the data is an int choice: 12113 starts camera capture with request 1491,
            // and any other value starts the picker with request 1492.
            if ((int) data == 12113) {
                try {
                    startActivityForResult(
                            ((PersonalInfoFragment) getCurrentFragment()).createPhotoCaptureIntent(),
                            1491);
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorDialog(R.string.image_error);
                }
            } else {
                startActivityForResult(((PersonalInfoFragment) getCurrentFragment()).createPhotoIntent(), 1492);
            }
            return;
        } else if (dialogCode == 456) {
            // The large_screen resource decides which settings fragment is expected in
            // data_container.
            if (getResources().getBoolean(R.bool.large_screen)) {
                ((MyAccountSettingsFragment) getCurrentFragment()).onActionResult((Bundle) data);
            } else {
                ((DataSettingsFragment) getCurrentFragment()).handleAction((Bundle) data);
            }
            return;
        } else if (dialogCode == 123) {
            if (data instanceof Bundle) {
                Bundle bundle = (Bundle) data;
                if (!TextUtils.isEmpty(bundle.getString("routeToPayment", ""))) {
                    // The routeToPayment value is JSON that Gson parses into a PermissionResponse.
                    String bodePaymentData = bundle.getString("routeToPayment", "");

                    handlePermissionResponse(
                            new Gson().fromJson(bodePaymentData, PermissionResponse.class),
                            R.string.auth_security_hipaa_title
                    );
                    return;
                }
            }
        } else if (dialogCode == 2) {
            logOutAndNavigateToLogin();
        } else if (dialogCode == 21) {
            // Opens the store's subscription-management page through ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")));
        } else if (dialogCode == 197667) {
            Fragment fragment = MyAccountNavigator.findTopVisibleFragment(this);
            if (fragment instanceof AccountDeletionDialog) {
                // Pops the top entry of the deletion dialog's child back stack.
                fragment.getChildFragmentManager().popBackStack();
            }
        }
        super.onClickPositive(data, dialogCode);
    }

    public static void start(Context context) {
        // hasNewDesign selects MyAccountActivityNewDesign instead of this class.
        context.startActivity(AppUtils.createActivityIntent(context,
                AppUtils.hasNewDesign(context) ? MyAccountActivityNewDesign.class : MyAccountActivity.class));
    }

    /**
     * Resets the working flow flag and redirects to login screen
     */
    private void logOutAndNavigateToLogin() {
        // The flag is cleared before finishAffinity closes this activity and those below it with
        // the same affinity, leaving the new login screen on top.
        LoginPreferences.getInstance(this).saveWorkingFlowScreen(false);
        startActivity(LoginActivity.createLoginIntent(this));
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from this activity's ViewModelStore, so it survives configuration
        // changes. The delete-account check starts here, and its result is observed at the end of
        // onCreate.
        viewModel = MyAccountSecurityViewModelNewDesign.getViewModel(getViewModelStore(), this,
                savedInstanceState
        );
        viewModel.checkIfDeleteAccountEnabled();

        binding = ActivityMyAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // initPresenter runs only after binding exists, because MyAccountActivityPort's
        // onDataLoaded uses the toolbar.
        initPresenter(savedInstanceState);

        observeSuccess(viewModel);
        observeAccountDeletion();
    }

    /**
     * Shows the "Account Deletion Dialog" when the view model reports it
     */
    private void observeAccountDeletion() {
        viewModel.getAccountCouldBeDeleted().observe(this, new LiveDataEventObserver<>(this::onAccountDeletionChecked));
    }

    /**
     * The Boolean is not consulted; each delivered event shows the dialog.
     */
    private Unit onAccountDeletionChecked(Boolean verificationSent) {
        AccountDeletionDialog.show(getSupportFragmentManager());
        return null;
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so an image just picked or captured is uploaded
        // here.
        processPendingPhoto();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys are read back in initPresenter.
        outState.putString("CURRENT_FRAGMENT_TAG_KEY", currentFragmentTag);
        outState.putParcelable("CURRENT_PHOTO_URI_TAG_KEY", photoUri);
        super.onSaveInstanceState(outState);
    }
}
