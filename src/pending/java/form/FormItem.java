package form;

import pa.c_2;

public class FormItem {

    @pa.a_2
    @c_2("id")
    private long formId;

    @pa.a_2
    @c_2("name")
    private String formName;

    public long getFormId() {
        return formId;
    }

    public String getFormName() {
        return formName;
    }
}
