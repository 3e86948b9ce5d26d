/*
 * A contacts presenter whose recipient source is the repository's address book load; everything
 * else comes from BaseContactsPresenter.
 */
package contacts2;

import com.dalreza.s2s.model.data.AddressBookRecipient;

import contacts.BaseContactsPresenter;

import fo.l_2;

import java.util.List;

public class AddressBookFragment extends BaseContactsPresenter {

    @Override
    protected l_2<List<AddressBookRecipient>> createRecipientsSource() {
        return repository.loadAddressBookRecipients();
    }
}
