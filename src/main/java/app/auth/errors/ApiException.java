/*
 * Checked exception that carries either a numeric code or a message. When it is built from a
 * message, getCode returns -1.
 */
package app.auth.errors;

public class ApiException extends Exception {

    private int code = -1;

    public ApiException(int code) {
        super();
        this.code = code;
    }

    public ApiException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }
}
