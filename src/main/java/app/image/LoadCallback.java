/*
 * Callback receiving the outcome of a load: success or error.
 */
package app.image;

public interface LoadCallback {

    void onSuccess();

    void onError(Exception e);
}
