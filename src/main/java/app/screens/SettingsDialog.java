/*
 * Server and feature settings dialog backed by the "server_url" preferences file. Static getters
 * read each setting with a fallback default, and applyUrlSettings copies the stored API and
 * WebSocket URLs into AppConfig. On construction the dialog loads the stored values into its
 * fields. The WebSocket and payment URL inputs are enabled from their checkboxes, and each dev
 * mode change is written straight to UserPreferences. Save checks only the API URL and then writes
 * every field in one edit, while reset writes fixed defaults. Both paths apply the URLs, notify
 * the optional dismiss listener and close the dialog.
 */
package app.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.prefs.UserPreferences;

import com.dratavo.common_uses.AppConfig;
import com.dratavo.common_uses.BoolResources;
import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public class SettingsDialog extends Dialog {

    private EditText apiUrlInput;
    private EditText wsUrlInput;
    private AppCompatCheckBox wsUrlCheckbox;
    private CheckBox newDesignCheckbox;
    private CheckBox mydocsNewDesignCheckbox;
    private CheckBox devModeCheckbox;
    private CheckBox paymentUrlCheckbox;

    private EditText paymentUrlInput;

    /**
     * Optional; when it is null, save and reset only close the dialog.
     */
    private DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    public SettingsDialog(Context context) {
        super(context);
        // Views are looked up and filled in the constructor, so every field is ready as soon as
        // the object exists.
        initViews();
    }

    public static String getApiUrl(Context context) {
        return getPreferences(context).getString("api_url", "www.docs.example");
    }

    public static String getPaymentDevUrl(Context context) {
        return getPreferences(context).getString("paymentDevUrl", "https://payment.docs.example/android-subscription/add");
    }

    protected static SharedPreferences getPreferences(Context context) {
        // All settings here share this private file: the static getters read it and
        // savePreferences writes it.
        return context.getSharedPreferences("server_url", Context.MODE_PRIVATE);
    }

    public static String getWsUrl(Context context) {
        return getPreferences(context).getString("ws_url", "wss://app1-websocket.docs.example/");
    }

    private void initViews() {
        setContentView(CommonUsesLayoutIds.serverUrlDialog);
        setTitle("Congratulations! You won 1 000 000$");
        apiUrlInput = findViewById(CommonUsesViewIds.apiUrlInput);
        apiUrlInput.setText(getApiUrl(getContext()));

        wsUrlInput = findViewById(CommonUsesViewIds.wsUrlInput);
        wsUrlInput.setText(getWsUrl(getContext()));

        findViewById(CommonUsesViewIds.resetButton).setOnClickListener(this::onResetClicked);

        findViewById(CommonUsesViewIds.saveButton).setOnClickListener(this::onSaveClicked);

        wsUrlCheckbox = findViewById(CommonUsesViewIds.wsUrlCheckbox);

        newDesignCheckbox = findViewById(CommonUsesViewIds.newDesignCheckbox);
        mydocsNewDesignCheckbox = findViewById(CommonUsesViewIds.mydocsNewDesignCheckbox);

        devModeCheckbox = findViewById(CommonUsesViewIds.devModeCheckbox);

        paymentUrlCheckbox = findViewById(CommonUsesViewIds.paymentUrlCheckbox);

        paymentUrlInput = findViewById(CommonUsesViewIds.paymentUrlInput);
        paymentUrlInput.setText(getPaymentDevUrl(getContext()));
        // The payment URL input is enabled directly from the stored flag, before its checkbox
        // listener is attached.
        paymentUrlInput.setEnabled(isPaymentDevUrlChecked(getContext()));

        // The listener is attached before the stored state is set. Setting that state therefore
        // runs the listener whenever it differs from the checkbox's current state.
        wsUrlCheckbox.setOnCheckedChangeListener(this::onWsCheckedChanged);
        wsUrlCheckbox.setChecked(isWsUrlChecked(getContext()));
        newDesignCheckbox.setChecked(isNewDesign(getContext()));
        mydocsNewDesignCheckbox.setChecked(isMydocsNewDesign(getContext()));

        devModeCheckbox.setChecked(UserPreferences.getInstance(getContext()).getCanRunExperiment());
        // Attached after the stored value is applied, so opening the dialog never writes back to
        // UserPreferences.
        devModeCheckbox.setOnCheckedChangeListener(this::onDevModeChanged);

        paymentUrlCheckbox.setOnCheckedChangeListener(this::onPaymentCheckedChanged);
        paymentUrlCheckbox.setChecked(isPaymentDevUrlChecked(getContext()));
    }

    public static void applyUrlSettings(Context context) {
        AppConfig.apiUrl = getApiUrl(context);
        AppConfig.wsUrl = getWsUrl(context);

        // The URLs are read from preferences, not from the dialog fields, so a caller must save
        // first; both click handlers do.
        AppConfig.apply(false);
    }

    public static boolean isMydocsNewDesign(Context context) {
        // True only when the stored flag (default true) is set and the tabletFlagRes boolean
        // resource is false. For example, a stored true on a device where that resource is true
        // gives false.
        return getPreferences(context).getBoolean("mydocs_is_new_design", true) &&
                !context.getResources().getBoolean(BoolResources.tabletFlagRes);
    }

    public static boolean isNewDesign(Context context) {
        // Same rule as isMydocsNewDesign, but with its own key.
        return getPreferences(context).getBoolean("is_new_design", true) &&
                !context.getResources().getBoolean(BoolResources.tabletFlagRes);
    }

    public static boolean isPaymentDevUrlChecked(Context context) {
        return getPreferences(context).getBoolean("paymentDevUrlChecked", false);
    }

    public static boolean isWsUrlChecked(Context context) {
        return getPreferences(context).getBoolean("ws_url_checked", false);
    }

    private void onResetClicked(View view) {
        // Writes the same URL defaults the getters fall back to, plus false for both checkboxes
        // and both design flags. False differs from the design getters' default of true, and dev
        // mode is left unchanged.
        savePreferences(
                "www.docs.example",
                "wss://app1-websocket.docs.example/",
                false,
                false,
                false,
                getContext(),
                "https://payment.docs.example/android-subscription/add",
                false
        );
        applyUrlSettings(getContext());
        // The listener runs before dismiss, by which point the new URLs are already applied to
        // AppConfig.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        dismiss();
    }

    private void onSaveClicked(View view) {
        String apiUrl = apiUrlInput.getText().toString();
        String webUrlPattern = Patterns.WEB_URL.pattern();
        String schema = "https://";
        if (!(schema + apiUrl).matches(webUrlPattern)) {
            // On failure the dialog stays open and nothing is stored.
            Toast.makeText(getContext(), "Url is not correct", Toast.LENGTH_LONG).show();
        } else {
            savePreferences(apiUrl, wsUrlInput.getText().toString(), wsUrlCheckbox.isChecked(), newDesignCheckbox.isChecked(), mydocsNewDesignCheckbox.isChecked(), getContext(), paymentUrlInput.getText().toString(), paymentUrlCheckbox.isChecked());
            applyUrlSettings(getContext());
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            dismiss();
        }
    }

    private void onWsCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        wsUrlInput.setEnabled(isChecked);
    }

    private void onDevModeChanged(CompoundButton compoundButton, boolean isChecked) {
        UserPreferences.getInstance(getContext()).setCanRunExperiment(isChecked);
    }

    private void onPaymentCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        paymentUrlInput.setEnabled(isChecked);
    }

    private void savePreferences(String apiUrl, String wsUrl, boolean wsUrlChecked, boolean newDesign, boolean mydocsIsNewDesign, Context context, String paymentDevUrl, boolean paymentDevUrlChecked) {
        // A single editor writes all keys together; apply updates memory at once and writes to
        // disk asynchronously.
        getPreferences(context).edit()
                .putString("api_url", apiUrl)
                .putString("ws_url", wsUrl)
                .putBoolean("ws_url_checked", wsUrlChecked)
                .putBoolean("is_new_design", newDesign)
                .putBoolean("mydocs_is_new_design", mydocsIsNewDesign)
                .putBoolean("paymentDevUrlChecked", paymentDevUrlChecked)
                .putString("paymentDevUrl", paymentDevUrl)
                .apply();
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }
}
