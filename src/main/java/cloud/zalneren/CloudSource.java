/*
 * Names the cloud file gateway type that OneDriveController holds; it adds no members.
 */
package cloud.zalneren;

import app.cloud.save.CloudFileGateway;

public interface CloudSource extends CloudFileGateway {
}
