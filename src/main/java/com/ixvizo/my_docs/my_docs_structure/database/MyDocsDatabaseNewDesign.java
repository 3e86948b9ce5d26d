/*
 * Provides one process-wide Room database stored in the file MyDocsDatabase.db. It is created
 * lazily in Companion.getDatabase with double-checked locking, and getInstance only forwards to
 * it. When a version change has no migration, up or down, Room rebuilds the database and its
 * stored rows are lost rather than the open failing.
 */
package com.ixvizo.my_docs.my_docs_structure.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.mydocs.db.MyDocsDao;

public abstract class MyDocsDatabaseNewDesign extends RoomDatabase {

    /**
     * Volatile, so a thread that skips the lock sees a fully built instance rather than a
     * half-published one.
     */
    private static volatile MyDocsDatabaseNewDesign instance;
    public static final Companion Companion = new Companion();

    public abstract MyDocsDao getDao();

    public abstract MyDocsDaoNewDesign myDocsDao();

    public static MyDocsDatabaseNewDesign getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final MyDocsDatabaseNewDesign getDatabase(Context context) {
            if (instance == null) {
                synchronized (MyDocsDatabaseNewDesign.class) {
                    if (instance == null) {
                        // The application context is passed so the singleton does not keep a
                        // short-lived context such as an activity alive.
                        instance = Room.databaseBuilder(context.getApplicationContext(),
                                MyDocsDatabaseNewDesign.class,
                                "MyDocsDatabase.db")
                                .fallbackToDestructiveMigrationOnDowngrade()
                                .fallbackToDestructiveMigration()
                                .build();
                    }
                }
            }
            return instance;
        }
    }
}
