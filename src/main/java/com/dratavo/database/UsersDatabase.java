/*
 * Keeps one process-wide Room database stored in UsersDatabase.db and exposes its DAO through
 * getUserDao, typed as OperationsDataSource.
 */
package com.dratavo.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.project.OperationsDataSource;

/**
 * Database for store data about users
 */
public abstract class UsersDatabase extends RoomDatabase {
    public abstract OperationsDataSource getUserDao();

    private static volatile UsersDatabase instance = null;

    public static UsersDatabase getInstance(Context context) {
        // The second null check inside the lock, together with the volatile field, stops
        // concurrent first callers from building two instances, and later calls ignore their
        // context.
        if (instance == null) {
            synchronized (UsersDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            UsersDatabase.class, "UsersDatabase.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
