/*
 * Settings screen: a push-notification switch, links to connected services, auto-logout,
 * do-not-disturb and cache clearing, plus a fingerprint-login switch. Fingerprint state is stored
 * in a private SharedPreferences file, which is handed to a FingerprintLoginPresenter. The
 * presenter calls back through SettingsView to open the security settings, show the password and
 * error dialogs, and set the switch. The dialog and activity results are passed back to the
 * presenter with their request codes. The presenter also records analytics for each option.
 */
package com.dratavo.mydocs.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import fingerprint2.FingerprintAvailability;
import app.common.DialogFactory;
import app.login.fingerprint.FingerprintLoginPresenter;
import app.ui2.PushSettings;
import app.prefs.UserPreferences;

import com.ixvizo.settings.SettingsActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.ActivitySettingsBinding;
import com.dratavo.mydocs.activity.DoNotDisturbActivity;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.autologout.AutoLogoutActivity;
import com.dratavo.mydocs.data.LoginManager;
import com.dratavo.mydocs.dialog.ClearCacheDialogHelper;
import com.dratavo.mydocs.settings.services.ConnectedServicesActivity;
import com.dratavo.mydocs.view.SettingsView;

import java.io.File;

public class SettingsActivity extends MyDocsBaseActivity implements SettingsView {

    private ActivitySettingsBinding binding;

    private FingerprintLoginPresenter settingsPresenter;

    public static Intent createIntent(final Context context) {
        // The new design's activity is chosen when AppUtils reports it is enabled; otherwise this
        // class is used.
        final Class<? extends Activity> activityClass =
                AppUtils.hasNewDesign(context)
                        ? SettingsActivityNewDesign.class
                        : SettingsActivity.class;
        return AppUtils.createActivityIntent(context, activityClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferences prefs = getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE);
        settingsPresenter = new FingerprintLoginPresenter(prefs);
        settingsPresenter.attachView(this);

        Context context = getApplicationContext();

        String userId = UserPreferences.getInstance(context).getLoginResponse().userId;
        binding.notifications.setChecked(PushSettings.isPushEnabled(context, userId));
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not write it back or log an event.
        binding.notifications.setOnCheckedChangeListener((button, checked) -> onPushToggled(context, userId, button, checked));

        binding.tvConnectedClouds.setOnClickListener(view -> onConnectedServicesClick(view));

        binding.tvLogout.setOnClickListener(this::autoLogout);

        binding.tvDoNotDisturb.setOnClickListener(this::doNotDisturb);

        binding.tvClearCache.setOnClickListener(view -> onClearCacheClick(view));

        // The email under "login2" doubles as the key of the fingerprint flag; an empty email
        // hides the fingerprint option.
        String email = prefs.getString("login2", "");

        // Set state of fingerprint toggle switch
        if (FingerprintAvailability.isHardwareDetected(this) && !TextUtils.isEmpty(email)
                && LoginManager.isStoredEmailEqualToLastEmail()) {
            // Set toggled by preference
            final boolean preferenceToggled = prefs.getBoolean(email, false);
            // Set toggled and enabled only when toggled by preference and has enrolled fingerprints
            final boolean toggledAndEnabled = preferenceToggled
                    && FingerprintAvailability.hasEnrolledFingerprints(this);
            binding.fingerprintSwitch.setChecked(toggledAndEnabled);
            // As with the push switch, the listener is attached after the initial state is set.
            binding.fingerprintSwitch.setOnCheckedChangeListener((fingerprintButton, checked) -> onFingerprintToggled(fingerprintButton, checked));

        } else {
            // Hide the fingerprint option when it is unavailable
            binding.fingerprintContainer.setVisibility(View.GONE);
        }
    }

    private void onFingerprintToggled(CompoundButton fingerprintButton, boolean checked) {
        settingsPresenter.onFingerprintToggled(checked);
    }

    private void onConnectedServicesClick(View view) {
        settingsPresenter.trackEvent("settings_main", "connected_services");
        startActivity(ConnectedServicesActivity.createIntent(this));
    }

    /**
     * Stores the choice for this user and logs "push_switch_true" or "push_switch_false".
     */
    private void onPushToggled(Context context, String userId, CompoundButton pushButton, boolean value) {
        PushSettings.setPushEnabled(context, userId, value);
        settingsPresenter.trackEvent("settings_main", "push_switch_" + value);
    }

    private void onClearCacheClick(View view) {
        settingsPresenter.trackEvent("settings_main", "clear_cache");

        ClearCacheDialogHelper.showClearCacheDialog(this, getSupportFragmentManager());
    }

    @Override
    public void startSecuritySettings(int requestCode) {
        startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingsPresenter.detachView();
    }

    public void autoLogout(View view) {
        settingsPresenter.trackEvent("settings_main", "auto_logout");
        startActivity(AutoLogoutActivity.createIntent(this));
    }

    @Override
    public void onCacheCleared() {
        // Deletes the cache directory itself as well as everything in it.
        deleteRecursively(getCacheDir());
        showCustomSnackBar(R.layout.snack_blue, R.string.settings_clear_cache_done);
    }

    /**
     * Depth-first, so each directory is emptied before its own delete. listFiles returning null
     * skips the children, and delete results are ignored.
     */
    private void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Finishes the activity; the View parameter lets it serve as a click handler.
     */
    public void close(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its resultCode, is forwarded by request code so the presenter can
        // re-read the fingerprint state.
        settingsPresenter.refreshFingerprintState(requestCode);
    }

    @Override
    public void showDialogById(int requestCode) {
        DialogFactory.showConfirmPassDialog(getSupportFragmentManager(), this, requestCode);
    }

    @Override
    public void showDialogWithArgs(int titleId, int messageId) {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), this, titleId, messageId);
    }

    @Override
    public void setFingerprintChecked(boolean checked) {
        // The presenter sets the switch here after a confirmation or a cancel.
        binding.fingerprintSwitch.setCheckedImmediately(checked);
    }

    public void doNotDisturb(View view) {
        settingsPresenter.trackEvent("settings_main", "do_not_disturb");
        DoNotDisturbActivity.start(this);
    }

    @Override
    public void onCanceled(int requestCode) {
        // Cancelling and tapping the negative button both use the same presenter handler.
        settingsPresenter.handleCancelCode(requestCode);
    }

    @Override
    public void onNegativeClick(int requestCode) {
        settingsPresenter.handleCancelCode(requestCode);
    }

    @Override
    public void onClickPositive(Object dataIn, int requestCode) {
        // The base activity handles the click first, then the presenter gets the dialog data for
        // its request code.
        super.onClickPositive(dataIn, requestCode);
        settingsPresenter.handleRequestResult(requestCode, dataIn);
    }

}
