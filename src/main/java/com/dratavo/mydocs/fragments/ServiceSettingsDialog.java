/*
 * Lets the user view and change the API host, the websocket URL and two design flags, and stores
 * them in a private SharedPreferences file. Apply checks that the API host forms a web URL with an
 * https prefix and then saves every field. Reset saves the default hosts with all flags off. Both
 * buttons then copy the saved URLs into Constants through initEndPoints, notify the optional
 * listener and dismiss. The static getters read the same keys with the same defaults, so code that
 * never opened the dialog gets default endpoints.
 */
package com.dratavo.mydocs.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dratavo.common_uses.Constants;
import com.dratavo.R;

public class ServiceSettingsDialog extends Dialog {

    public static final String SERVER_URL = "server_url";
    public static final String KEY_API_URL = "api_url";
    public static final String KEY_WS_URL = "ws_url";
    public static final String KEY_WS_URL_CHECKED = "ws_url_checked";
    public static final String KEY_IS_NEW_DESIGN = "is_new_design";
    public static final String KEY_MYDOCS_IS_NEW_DESIGN = "mydocs_is_new_design";

    private EditText api;
    private EditText ws;
    private AppCompatCheckBox checkBox;
    private CheckBox checkBoxIsNewDesign;
    private CheckBox checkBoxMyDocsIsNewDesign;
    /**
     * Optional; both buttons skip it when null and call it only after the new values are saved and
     * applied.
     */
    private ClickListener listener;

    public ServiceSettingsDialog(Context context) {
        super(context);
        init();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    private void init() {
        // Must run before any findViewById below, which would otherwise return null.
        setContentView(R.layout.dialog_service_settings);
        setTitle("Congratulations! You won 1 000 000$");

        api = (EditText) findViewById(R.id.api);
        api.setText(getApiUrl(getContext()));
        ws = (EditText) findViewById(R.id.ws);
        ws.setText(getWsUrl(getContext()));
        findViewById(R.id.reset).setOnClickListener(v -> {
            // Writes the same hosts the getters fall back to, so after a reset the stored and
            // default values match.
            saveParams("www.docs-service.example", "wss://ws.docs-service.example/", false, false, false, getContext());
            initEndPoints(getContext());
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });
        findViewById(R.id.apply).setOnClickListener(v -> {
            String apiString = api.getText().toString();
            if (!("https://" + apiString).matches(Patterns.WEB_URL.pattern())) {
                Toast.makeText(getContext(), "Url is not correct", Toast.LENGTH_LONG).show();
            } else {
                // The check boxes are assigned later in init, but this lambda runs only on a
                // click, after init has finished.
                saveParams(apiString, ws.getText().toString(), checkBox.isChecked(),
                        checkBoxIsNewDesign.isChecked(), checkBoxMyDocsIsNewDesign.isChecked(), getContext());
                initEndPoints(getContext());
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
            }
        });
        checkBox = (AppCompatCheckBox) findViewById(R.id.wsCheckBox);
        checkBoxIsNewDesign = (CheckBox) findViewById(R.id.checkBoxUseNewDesign);
        checkBoxMyDocsIsNewDesign = (CheckBox) findViewById(R.id.checkBoxUseMyDocsNewDesign);
        // The websocket field is editable only while this box is checked; the listener is set
        // before the saved state is restored, so that restore also updates the field.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> ServiceSettingsDialog.this.ws.setEnabled(isChecked));
        checkBox.setChecked(isWsUrlChecked(getContext()));
        checkBoxIsNewDesign.setChecked(isNewDesign(getContext()));
        checkBoxMyDocsIsNewDesign.setChecked(isMyDocsNewDesign(getContext()));
    }

    private void saveParams(String apiUrl,
                            String wsUrl,
                            boolean wsUrlChecked,
                            boolean isNewDesign,
                            boolean isMyDocsNewDesign,
                            Context context) {
        // apply writes to disk in the background but updates the in-memory values at once, so
        // initEndPoints, called right after, reads the new values.
        getSharedPref(context)
                .edit()
                .putString(KEY_API_URL, apiUrl)
                .putString(KEY_WS_URL, wsUrl)
                .putBoolean(KEY_WS_URL_CHECKED, wsUrlChecked)
                .putBoolean(KEY_IS_NEW_DESIGN, isNewDesign)
                .putBoolean(KEY_MYDOCS_IS_NEW_DESIGN, isMyDocsNewDesign)
                .apply();
    }

    public static String getApiUrl(Context context) {
        return getSharedPref(context).getString(KEY_API_URL, "www.docs-service.example");
    }

    public static String getFullApiUrl(Context context) {
        return Constants.BASE_URL_SCHEME + "://" + getSharedPref(context).getString(KEY_API_URL, "www.docs-service.example");
    }

    public static String getWsUrl(Context context) {
        return getSharedPref(context).getString(KEY_WS_URL, "wss://ws.docs-service.example/");
    }

    public static boolean isWsUrlChecked(Context context) {
        return getSharedPref(context).getBoolean(KEY_WS_URL_CHECKED, false);
    }

    public static boolean isNewDesign(Context context) {
        // A large_screen resource value of true forces false whatever is stored, so the saved flag
        // counts only on smaller screens.
        return getSharedPref(context).getBoolean(KEY_IS_NEW_DESIGN, false)
                && !context.getResources().getBoolean(R.bool.large_screen);
    }

    public static boolean isMyDocsNewDesign(Context context) {
        return getSharedPref(context).getBoolean(KEY_MYDOCS_IS_NEW_DESIGN, false)
                && !context.getResources().getBoolean(R.bool.large_screen);
    }

    /**
     * Copies the saved URLs into Constants' static fields and calls reInit; call it after saving,
     * or the old values are copied.
     */
    public static void initEndPoints(Context context) {
        Constants.BASE_URL = getApiUrl(context);
        Constants.WS_URL = getWsUrl(context);
        Constants.reInit(false);
    }

    protected static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(SERVER_URL, Context.MODE_PRIVATE);
    }

    /**
     * Sets both design keys to one value and leaves the URL keys unchanged; the getters still
     * return false on large screens.
     */
    public static void setNewDesign(Context context, boolean isNewDesign) {
        getSharedPref(context)
                .edit()
                .putBoolean(KEY_IS_NEW_DESIGN, isNewDesign)
                .putBoolean(KEY_MYDOCS_IS_NEW_DESIGN, isNewDesign)
                .apply();
    }

    public interface ClickListener {
        void onClick();
    }
}
