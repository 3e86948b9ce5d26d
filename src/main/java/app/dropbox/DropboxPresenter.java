/*
 * Marker interface tying the Dropbox presenter to the cloud-save presenter contract; it adds no
 * methods.
 */
package app.dropbox;

import app.cloud.save.CloudSavePresenter;

public interface DropboxPresenter extends CloudSavePresenter {
}
