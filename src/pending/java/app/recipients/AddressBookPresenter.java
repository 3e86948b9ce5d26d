/*
 * Supplies the base contacts presenter with its recipients source, taken from
 * ListDialogs.addressBookRecipients().
 */
package app.recipients;

import com.dalreza.s2s.model.data.AddressBookRecipient;

import fo.l_2;

import java.util.List;

import contacts.BaseContactsPresenter;

public class AddressBookPresenter extends BaseContactsPresenter {

    @Override
    protected l_2<List<AddressBookRecipient>> createRecipientsSource() {
        return ListDialogs.addressBookRecipients();
    }

}
