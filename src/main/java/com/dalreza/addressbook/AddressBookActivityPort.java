/*
 * Subclass of AddressBookActivity that adds nothing and inherits all its behaviour.
 */
package com.dalreza.addressbook;

public class AddressBookActivityPort extends AddressBookActivity {
}
