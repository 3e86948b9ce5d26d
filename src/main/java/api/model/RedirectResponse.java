/*
 * Gson model for a reply whose redirect URL sits at data.redirectUrl, read from the key
 * redirect_url.
 */
package api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedirectResponse {
    @Expose
    public boolean result;
    @Expose
    public String message;
    @Expose
    public RedirectData data;

    public class RedirectData {
        @Expose
        @SerializedName("redirect_url")
        public String redirectUrl;
    }
}
