/*
 * Contacts page whose presenter reads from getContacts(false); provideData loads immediately
 * without requesting permissions.
 */
package com.dalreza.addressbook.fragment.filler;

import com.dalreza.addressbook.fragment.ContactsFragment;
import com.dalreza.addressbook.fragment.ContactsPresenter;

public class DratavoContactsFragment extends ContactsFragment {

	@Override
	protected ContactsPresenter providePresenter() {
		return new DratavoContactsPresenter();
	}

	@Override
	public void provideData() {
		presenter.getData();
	}

}
