/*
 * Room database that exposes one DAO for images and one for signatures.
 */
package com.dratavo.editor.gallery.ws.data.storage;

import androidx.room.RoomDatabase;

import app.dao.ImageDao;
import app.dao.SignDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract ImageDao imageDao();

    public abstract SignDao signatureDao();
}
