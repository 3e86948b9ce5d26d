package api.model;

import com.google.gson.annotations.Expose;

/**
 * Gson model whose getUrl returns data.url, so data must be present or the call throws
 * NullPointerException.
 */
public class UrlResponse {
    @Expose
    public boolean result;
    @Expose
    public String message;
    @Expose
    public UrlData data;

    public String getUrl() {
        return data.url;
    }

    class UrlData {
        @Expose
        public String url;
    }
}
