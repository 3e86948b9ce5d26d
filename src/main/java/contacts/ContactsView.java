/*
 * Loading view that also shows recipient lists, flagged by whether they came from a search.
 */
package contacts;

import com.dratavo.common_uses.mvp_base.LoadingView;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.List;

public interface ContactsView extends LoadingView {
    void showRecipients(List<AddressBookRecipient> recipients, boolean isFiltering);
}
