/*
 * Holds form fields plus a title and message, set only through of; getFields returns the map that
 * was passed in, not a copy.
 */
package app.requestmapping;

import java.util.HashMap;

public class FormData {
    private HashMap<String, Object> fields;
    private String title;
    private String message;

    public static FormData of(HashMap<String, Object> fields, String title, String message) {
        FormData result = new FormData();
        result.fields = fields;
        result.title = title;
        result.message = message;
        return result;
    }

    public HashMap<String, Object> getFields() {
        return fields;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
