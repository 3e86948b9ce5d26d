package com.dalreza.dalletro.clouds;

/**
 * The clouds the user connected on this device, keyed by cloud id (1 Dropbox, 2 Google Drive,
 * 3 Box, 4 OneDrive).
 */
public interface CloudContract {

    interface CloudModel {

        boolean isCloudConnect(int cloudId);

        String getCloudEmail(int cloudId);

        String getCloudToken(int cloudId);

        void saveCloud(int cloudId, String token, String email);

        void removeCloud(int cloudId);
    }
}
