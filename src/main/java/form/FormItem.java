/*
 * Gson model of one form entry, mapping JSON id and name to read-only getters.
 */
package form;

import com.google.gson.annotations.SerializedName;

public class FormItem {

    @com.google.gson.annotations.Expose
    @SerializedName("id")
    private long formId;

    @com.google.gson.annotations.Expose
    @SerializedName("name")
    private String formName;

    public long getFormId() {
        return formId;
    }

    public String getFormName() {
        return formName;
    }
}
