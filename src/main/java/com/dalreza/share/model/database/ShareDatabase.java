/*
 * Declares the Room database for shared documents, recipients and folders, with one abstract
 * accessor for each table's DAO; ShareDatabase_Impl provides the bodies.
 */
package com.dalreza.share.model.database;

import androidx.room.RoomDatabase;

import com.dalreza.share.model.database.dao.ShareDocumentDao;
import com.dalreza.share.model.database.dao.ShareFolderDao;
import com.dalreza.share.model.database.dao.ShareRecipientDao;

public abstract class ShareDatabase extends RoomDatabase {
    public abstract ShareDocumentDao shareDocumentDao();
    public abstract ShareRecipientDao shareRecipientDao();
    public abstract ShareFolderDao shareFolderDao();
}
