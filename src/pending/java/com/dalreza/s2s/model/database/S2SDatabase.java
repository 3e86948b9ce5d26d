package com.dalreza.s2s.model.database;

import androidx.room.h_2;

import app.database.AdditionalDocumentDao;
import app.database.DocumentDao;
import app.database.RecipientDao;
import app.database.SettingsDao;
import dao.StatusDao;
import app.database.StatusHistoryDao;

/**
 * Each abstract accessor names one DAO; the subclass returns one lazily created instance per
 * accessor.
 */
public abstract class S2SDatabase extends h_2 {
    public abstract DocumentDao documentDao();
    public abstract RecipientDao recipientDao();
    public abstract StatusDao statusDao();
    public abstract AdditionalDocumentDao additionalDocumentDao();
    public abstract StatusHistoryDao statusHistoryDao();
    public abstract SettingsDao settingsDao();
}
