/*
 * Checked exception that wraps a cause together with an integer code, read back through getCode.
 */
package errors;

public class ErrorCodeException extends Exception {

    private int code;

    public ErrorCodeException(Throwable e, int code) {
        super(e);
        this.code = code;
    }

    public int getCode() {
        return code;
    }


}
