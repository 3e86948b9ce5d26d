/*
 * Wraps the address book Room database so callers can save, read, change and remove recipients
 * without handling the DAO. Each method forwards to the DAO and blocks; the builder does not allow
 * main-thread queries, so these calls must run off the main thread.
 */
package com.dalreza.addressbook.model;

import androidx.room.Room;

import com.DrataVoApplication;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.List;

public class AddressBookStorage {
    private static final String ADDRESSBOOK_STORAGE_NAME = "addressbook";
    private AddressBookDatabase database;

    /**
     * Each instance builds its own database handle. With destructive fallback, a schema version
     * change that has no migration drops and recreates the tables, and the stored recipients are
     * lost.
     */
    public AddressBookStorage() {
        database = Room.databaseBuilder(DrataVoApplication.getAppContext(), AddressBookDatabase.class, ADDRESSBOOK_STORAGE_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }

    public void saveAddressBook(List<AddressBookRecipient> recipients) {
        database.addressbookDao().insert(recipients);
    }

    public List<AddressBookRecipient> getAddressBook() {
        return database.addressbookDao().getAll();
    }

    public void addContactToAddressBook(AddressBookRecipient recipient) {
        database.addressbookDao().insert(recipient);
    }

    public void updateContactAtAddressBook(AddressBookRecipient recipient) {
        database.addressbookDao().update(recipient);
    }

    public void deleteContactFromAddressBook(AddressBookRecipient recipient) {
        database.addressbookDao().delete(recipient);
    }

    public void clearCache() {
        database.addressbookDao().clearTable();
    }
}
