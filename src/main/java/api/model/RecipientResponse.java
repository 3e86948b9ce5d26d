/*
 * Gson model whose recipient flow id is reached through data, then recipient, then flowId. Any
 * level stays null if its key is missing.
 */
package api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipientResponse {
    @Expose
    public boolean result;
    @Expose
    public String message;
    @Expose
    public RecipientData data;

    public class RecipientData {
        @Expose
        public RecipientInfo recipient;
    }

    public class RecipientInfo {
        @Expose
        @SerializedName("flow_id")
        public long flowId;
    }
}
