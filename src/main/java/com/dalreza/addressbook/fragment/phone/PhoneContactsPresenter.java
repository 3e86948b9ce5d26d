/*
 * Supplies getData with getContacts(true); when reading from the phone, initSearchData calls the
 * no-argument getContacts() instead.
 */
package com.dalreza.addressbook.fragment.phone;

import com.dalreza.addressbook.fragment.ContactsPresenter;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import io.reactivex.Observable;

import java.util.List;

public class PhoneContactsPresenter extends ContactsPresenter {

	@Override
	protected Observable<List<AddressBookRecipient>> getContactsObservable() {
		return model.getContacts(true);
	}

}
