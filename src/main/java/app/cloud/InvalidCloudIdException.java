/*
 * An unchecked exception whose message carries the rejected cloud id as a number.
 */
package app.cloud;

public class InvalidCloudIdException extends RuntimeException {
    public InvalidCloudIdException(int cloudId) {
        super("Oups : Developer exception. Server provide incorrect cloud id! ID = " + cloudId);
    }
}
