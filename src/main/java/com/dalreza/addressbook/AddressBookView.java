/*
 * Screen contract: a loading indicator plus a signal that address book data is ready.
 */
package com.dalreza.addressbook;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface AddressBookView extends BaseLoadingView {
    void onDataLoaded();
}
