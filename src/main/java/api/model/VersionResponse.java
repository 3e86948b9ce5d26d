/*
 * Gson model holding only the version string.
 */
package api.model;

import com.google.gson.annotations.Expose;

public class VersionResponse {
    @Expose
    public String version;
}
