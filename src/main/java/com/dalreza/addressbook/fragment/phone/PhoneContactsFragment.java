/*
 * Contacts page for the phone's contacts: provideData requests the contacts permissions first and
 * loads data only in the third callback.
 */
package com.dalreza.addressbook.fragment.phone;

import android.Manifest;

import com.dratavo.R;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dalreza.addressbook.fragment.ContactsFragment;
import com.dalreza.addressbook.fragment.ContactsPresenter;

public class PhoneContactsFragment extends ContactsFragment {

	@Override
	protected ContactsPresenter providePresenter() {
		return new PhoneContactsPresenter();
	}

	@Override
	public void provideData() {
		if (permissionRequestHandler == null) {
			permissionRequestHandler = new PermissionRequestHandler(this);
		}
		// Both of the first two callbacks call root.swipeToFillerContacts(), and the first one
		// also shows a settings dialog with the contacts-permission text.
		permissionRequestHandler.requestPermission(
				() -> {
					root.swipeToFillerContacts();
					root.showGoToSettingsDialog(getString(R.string.contacts_permission));
				},
				() -> root.swipeToFillerContacts(),
				() -> presenter.getData(),
				new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}
		);
	}

}
