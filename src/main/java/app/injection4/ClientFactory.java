/*
 * Builds an AddressBookModel from a context and an API repository; createClient is package-private
 * and is called by ClientProvider.
 */
package app.injection4;

import android.content.Context;

import app.api.ApiRepository;

import com.dalreza.addressbook.model.AddressBookModel;

public class ClientFactory {
    AddressBookModel createClient(Context context, ApiRepository apiRepository) {
        return new AddressBookModel(context, apiRepository);
    }
}
