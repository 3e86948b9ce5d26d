/*
 * Keeps the Dropbox access token in a private SharedPreferences file under a single key.
 */
package app.dropbox;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsTokenStore implements TokenStore {

    private final SharedPreferences prefs;

    public PrefsTokenStore(Context context) {
        this.prefs = context.getSharedPreferences("dropboxprefs", Context.MODE_PRIVATE);
    }

    @Override
    public String getAccessToken() {
        // Returns null when no token has been saved, which the presenter and repository read as
        // having no account.
        return prefs.getString("ACCESS_TOKEN", null);
    }

    @Override
    public void setAccessToken(String accessToken) {
        // commit writes synchronously, so the token is stored before the call returns.
        prefs.edit().putString("ACCESS_TOKEN", accessToken).commit();

    }

}
