/*
 * Contract from presenter to view that adds a recipient display, with searchMode flagging search
 * results.
 */
package com.dalreza.addressbook.fragment;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.List;

public interface ContactsView extends BaseLoadingView {

	void showContacts(List<AddressBookRecipient> contacts, boolean searchMode);

}
