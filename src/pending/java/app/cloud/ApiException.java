/*
 * A checked exception that carries a ProjectSelection value, read back through getError, in place
 * of a message string.
 */
package app.cloud;

import com.dalreza.dalletro.data.api.ProjectSelection;

public class ApiException extends Exception {
    private ProjectSelection error;

    public ApiException(ProjectSelection error){
        this.error = error;
    }

    public ProjectSelection getError() {
        return error;
    }
}
