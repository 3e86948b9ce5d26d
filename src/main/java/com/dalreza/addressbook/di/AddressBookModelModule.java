/*
 * Dagger module that builds the address book model from the injected Context and ApiHelper,
 * returning a new instance on each call.
 */
package com.dalreza.addressbook.di;

import android.content.Context;

import com.dalreza.addressbook.model.AddressBookModel;
import com.dalreza.network.ApiHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class AddressBookModelModule {

    @Provides
    AddressBookModel provideAddressBookModel(Context context, ApiHelper apiHelper) {
        return new AddressBookModel(context, apiHelper);
    }

}
