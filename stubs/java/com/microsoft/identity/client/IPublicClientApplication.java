// Stand-in for com.microsoft.identity.client.IPublicClientApplication (msal, not served).
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {

    PublicClientApplicationConfiguration getConfiguration();

    /** Told when a single-account application has been created, or why it could not be. */
    interface ISingleAccountApplicationCreatedListener {

        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
