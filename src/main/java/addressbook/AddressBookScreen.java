package addressbook;

import com.dalreza.s2s.model.data.AddressBookRecipient;

import contacts.ContactsListener;

/**
 * The address-book host screen, as seen by its contact-list fragments and controllers.
 */
public interface AddressBookScreen {

    void finishWithRecipient(AddressBookRecipient addressBook);

    void onRecipientRemoved();

    void clearSearch();

    void onTabSelected(int position);

    boolean isLoading();

    void refreshList();

    void onSearchOpened();

    boolean isSearchActive();

    void clearSelection();

    ContactsListener getPresenter();
}
