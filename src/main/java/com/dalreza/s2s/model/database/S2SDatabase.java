/*
 * Declares the Room database as an abstract class with one abstract accessor per DAO, six in all;
 * S2SDatabase_Impl supplies each accessor.
 */
package com.dalreza.s2s.model.database;

import androidx.room.RoomDatabase;

public abstract class S2SDatabase extends RoomDatabase {
    public abstract S2SDocumentDao documentDao();
    public abstract S2SRecipientDao recipientDao();
    public abstract S2SStatusDao statusDao();
    public abstract S2SAdditionalDocumentsDao additionalDocumentsDao();
    public abstract S2SStatusHistoryDao statusHistoryDao();
    public abstract LanraRoSettingsDataDao settingsPermissionDao();
}
