/*
 * Gson model of a form list reply: FormItem entries, a message and a result flag, all marked for
 * exposed-only parsing.
 */
package form;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class FormResponse {
    @Expose
    private ArrayList<FormItem> data;

    @Expose
    private String message;

    @Expose
    private boolean result;

    public List<FormItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }
}
