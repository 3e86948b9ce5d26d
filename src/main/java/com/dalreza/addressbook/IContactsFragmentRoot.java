/*
 * Callbacks the contacts activity gives its pages and controllers: toolbar toggle, refresh and
 * swipe control, contact selection, a settings dialog and access to the current page.
 */
package com.dalreza.addressbook;

import com.dalreza.addressbook.fragment.IContactsFragment;
import com.dalreza.s2s.model.data.AddressBookRecipient;

public interface IContactsFragmentRoot {
    /**
     * ContactsFragmentsController calls this with every newly selected page position.
     */
    void swipeToggle(int position);

    void hideToggle();

    boolean isRefreshing();

    void enableRefresh();

    void disableRefresh();

    void showGoToSettingsDialog(String message);

    void onContactSelected(AddressBookRecipient recipient);

    void swipeToFillerContacts();

    IContactsFragment getCurrentFragment();

    void disableSwipe();

    void enableSwipe();
}
