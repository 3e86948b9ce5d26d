/*
 * Checked exception wrapping a PermissionResponse. Exception's own message is never set, so
 * getMessage returns the message field of the wrapped response instead.
 */
package errors;

import com.dratavo.mydocs.data.PermissionResponse;

/** @noinspection unused*/
public class PermissionException extends Exception {

    private PermissionResponse response;

    public PermissionException(PermissionResponse permissionResponse){
        response = permissionResponse;
    }

    public PermissionResponse getResponse(){
        return response;
    }

    @Override
    public String getMessage() {
        return response.message;
    }
}
