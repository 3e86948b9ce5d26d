/*
 * Persists cloud connections in one private preferences file. Each cloud's token is stored under
 * "token_" plus its id and its email under "email_" plus its id, so Dropbox's token key is
 * "token_1". A cloud counts as connected exactly while its token key exists. saveCloud therefore
 * connects a cloud, removeCloud disconnects it, and the getters return null for a cloud that was
 * never saved.
 */
package com.dalreza.dalletro.clouds;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each connected cloud's token and account email in private preferences.
 */
public class CloudModelImpl implements CloudContract.CloudModel {

    private static final String PREFERENCES_NAME = "connected_clouds";
    private static final String TOKEN_KEY = "token_";
    private static final String EMAIL_KEY = "email_";

    private final SharedPreferences preferences;

    public CloudModelImpl(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isCloudConnect(int cloudId) {
        // A token saved as null is stored as an empty string, so that cloud still counts as
        // connected.
        return preferences.contains(TOKEN_KEY + cloudId);
    }

    @Override
    public String getCloudEmail(int cloudId) {
        return preferences.getString(EMAIL_KEY + cloudId, null);
    }

    @Override
    public String getCloudToken(int cloudId) {
        return preferences.getString(TOKEN_KEY + cloudId, null);
    }

    @Override
    public void saveCloud(int cloudId, String token, String email) {
        // apply writes to disk in the background, but reads through this same preferences object
        // see the new values at once. A null email leaves getCloudEmail returning null.
        preferences.edit()
                .putString(TOKEN_KEY + cloudId, token == null ? "" : token)
                .putString(EMAIL_KEY + cloudId, email)
                .apply();
    }

    @Override
    public void removeCloud(int cloudId) {
        // Both keys go in one edit, so isCloudConnect turns false together with the email
        // disappearing.
        preferences.edit()
                .remove(TOKEN_KEY + cloudId)
                .remove(EMAIL_KEY + cloudId)
                .apply();
    }
}
