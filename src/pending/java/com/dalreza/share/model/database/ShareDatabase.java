package com.dalreza.share.model.database;

import androidx.room.RoomDatabase;

import app.share.db.ShareDocumentDao;
import app.share.db.ShareFolderDao;
import app.share.db.ShareUserDao;

/**
 * Room database for the share tables. DAO methods return one instance for each database.
 */
public abstract class ShareDatabase extends RoomDatabase {
    public abstract ShareDocumentDao documentDao();
    public abstract ShareUserDao recipientDao();
    public abstract ShareFolderDao folderDao();
}
