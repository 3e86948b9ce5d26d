package com.dalreza.addressbook.model;

import com.google.gson.annotations.Expose;

/**
 * Reply to adding a contact to the server address book: the id the server gave the new contact.
 */
public class AddressBookContactResponse {

    @Expose
    public boolean result;

    @Expose
    public String message;

    @Expose
    public String id;

    public String getId() {
        return id;
    }
}
