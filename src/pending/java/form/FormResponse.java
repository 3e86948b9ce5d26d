package form;

import java.util.ArrayList;
import java.util.List;

public class FormResponse {
    @pa.a_2
    private ArrayList<FormItem> data;

    @pa.a_2
    private String message;

    @pa.a_2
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
