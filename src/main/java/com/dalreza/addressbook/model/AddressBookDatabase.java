/*
 * Abstract Room database whose only access point is the recipient DAO.
 */
package com.dalreza.addressbook.model;

import androidx.room.RoomDatabase;

public abstract class AddressBookDatabase extends RoomDatabase {

    public abstract AddressBookRecipientDao addressbookDao();
}
