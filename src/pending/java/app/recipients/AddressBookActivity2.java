/*
 * Shows the address book contact list, using AddressBookPresenter and asking it to reload
 * recipients on retry.
 */
package app.recipients;

import contacts.BaseContactsFragment;
import contacts.BaseContactsPresenter;

public class AddressBookActivity2 extends BaseContactsFragment {

    @Override
    protected BaseContactsPresenter createPresenter() {
        return new AddressBookPresenter();
    }

    @Override
    public void onRetry() {
        presenter.loadRecipients();
    }

}
