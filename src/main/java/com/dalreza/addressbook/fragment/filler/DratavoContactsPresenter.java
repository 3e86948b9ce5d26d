/*
 * Supplies getData with the model's getContacts(false) stream, which is the same source
 * initSearchData uses when phone contacts are not loaded.
 */
package com.dalreza.addressbook.fragment.filler;

import com.dalreza.addressbook.fragment.ContactsPresenter;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import io.reactivex.Observable;

import java.util.List;

public class DratavoContactsPresenter extends ContactsPresenter {

	@Override
	protected Observable<List<AddressBookRecipient>> getContactsObservable() {
		return model.getContacts(false);
	}

}
