/*
 * Shows the details of one audit trail record that arrives as a JSON string in the launching
 * intent. The static start method serializes the record with Gson under auditDataKey, and onCreate
 * reads it back under that same key, so the two must agree. setupViews then turns the location and
 * the environment into two text lines and wires the taps. Tapping the geolocation line opens a
 * geo: URI in a map app, but only when buildGeolocationText did not write the "-" placeholder for
 * missing data.
 */
package com.dratavo.mydocs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.ActivityAuditTrailDetailsBinding;
import com.dratavo.mydocs.data.AuditTrailResponse;

import java.util.Locale;

public class AuditTrailDetailsActivity
        extends
            BaseActivity {

    /**
     * Intent extra key shared by start, which writes the record, and onCreate, which reads it.
     */
    private static String auditDataKey = "AUDIT_DATA";
    private ActivityAuditTrailDetailsBinding binding;
    private AuditTrailResponse.AuditData auditData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuditTrailDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before setupViews, because both text builders and openMap read fields of
        // auditData.
        auditData = new Gson().fromJson(getIntent().getStringExtra(
                auditDataKey),
                AuditTrailResponse.AuditData.class);
        setupViews();
    }

    private void setupViews() {
        binding.geolocation.setText(buildGeolocationText());
        binding.environment.setText(buildEnvironmentText());
        binding.geolocation.setOnClickListener(this::onGeolocationClick);
        binding.close.setOnClickListener(this::onCloseClick);
    }

    private void onGeolocationClick(View view) {
        openMap();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private String buildEnvironmentText() {
        if (auditData.environment == null
                || (TextUtils.isEmpty(auditData.environment.browser)
                    && TextUtils.isEmpty(auditData.environment.os))) {
            return "-";
        }

        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(auditData.environment.os)) {
            builder.append(auditData.environment.os);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(auditData.environment.browser)) {
            builder.append(auditData.environment.browser);
            builder.append(" (");
            builder.append(auditData.ip);
            builder.append(")");
        }

        String result = builder.toString();
        // With only an os such as "Android", the builder holds "Android, ". replace then drops
        // every comma, including any inside the value, and leaves "Android " with its trailing
        // space.
        return result.endsWith(", ") ? result.replace(",", "") : result;
    }

    /**
     * Builds "country, city" from whichever parts are present. With country "France" and an empty
     * city, "France, " becomes "France " after the comma is removed.
     */
    private String buildGeolocationText() {
        if (auditData.location == null
                || (TextUtils.isEmpty(auditData.location.country)
                && TextUtils.isEmpty(auditData.location.city))) {
            // Removes the text view's compound drawables, so the placeholder line shows no icon.
            binding.geolocation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return "-";
        }

        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(auditData.location.country)) {
            builder.append(auditData.location.country);
            builder.append(", ");
        }

        if (!TextUtils.isEmpty(auditData.location.city)) {
            builder.append(auditData.location.city);
        }

        String result = builder.toString();

        return result.endsWith(", ") ? result.replace(",", "") : result;
    }

    public static void start(Context context,
                             AuditTrailResponse.AuditData auditData) {
        Intent intent = AppUtils.createActivityIntent(context, AuditTrailDetailsActivity.class);
        intent.putExtra(auditDataKey, new Gson().toJson(auditData));
        context.startActivity(intent);
    }

    void openMap() {
        // Relies on buildGeolocationText having set exactly "-" when the location is missing. This
        // keeps the code from reading latitude and longitude of an absent location.
        if (binding.geolocation.getText().equals("-")) {
            return;
        }

        // Locale.US keeps a dot as the decimal separator. Latitude 52.5 and longitude 13.4 give
        // "geo:52.500000,13.400000".
        String uri = String
                .format(Locale.US, "geo:%f,%f", auditData.location.latitude, auditData.location.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // A null result means no installed activity handles the geo intent, so an error dialog is
        // shown instead of calling startActivity.
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            showErrorDialog(R.string.error_havent_maps_app);
        } else {
            startActivity(intent);
        }
    }
}
