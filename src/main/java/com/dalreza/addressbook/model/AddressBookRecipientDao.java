/*
 * Declares storage operations for address book recipients: single and bulk insert, update, delete,
 * clearing the table, and reading all entries or one by id.
 */
package com.dalreza.addressbook.model;

import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.List;

public interface AddressBookRecipientDao{

    void insert(AddressBookRecipient item);

    void insert(List<AddressBookRecipient> list);

    void update(AddressBookRecipient item);

    void delete(AddressBookRecipient item);

    void clearTable();

    List<AddressBookRecipient> getAll();

    AddressBookRecipient getById(long id);
}
