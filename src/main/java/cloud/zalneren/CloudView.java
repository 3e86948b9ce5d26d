/*
 * Names the cloud save presenter type that OneDriveFragment holds; it adds no members.
 */
package cloud.zalneren;

import app.cloud.save.CloudSavePresenter;

public interface CloudView extends CloudSavePresenter {
}
