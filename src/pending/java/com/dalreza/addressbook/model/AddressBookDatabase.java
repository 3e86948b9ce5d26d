package com.dalreza.addressbook.model;

import androidx.room.RoomDatabase;

import dao.AddressBookDao;

/**
 * Room database whose only table holds AddressBookRecipient rows.
 */
public abstract class AddressBookDatabase extends RoomDatabase {

    public abstract AddressBookDao addressBookDao();
}
