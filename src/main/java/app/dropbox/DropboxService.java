/*
 * Combines the cloud file gateway and token storage with an explicit step that rebuilds the
 * client.
 */
package app.dropbox;

import app.cloud.save.CloudFileGateway;

public interface DropboxService extends CloudFileGateway, TokenStore {

    void initClient();
}
