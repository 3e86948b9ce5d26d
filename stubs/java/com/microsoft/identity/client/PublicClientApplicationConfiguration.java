// Stand-in for com.microsoft.identity.client.PublicClientApplicationConfiguration (msal, not served).
package com.microsoft.identity.client;

import com.microsoft.identity.common.internal.authorities.Authority;

/** The settings read from the app's MSAL configuration file. */
public class PublicClientApplicationConfiguration {

    private final Authority defaultAuthority;

    PublicClientApplicationConfiguration(Authority defaultAuthority) {
        this.defaultAuthority = defaultAuthority;
    }

    public Authority getDefaultAuthority() {
        return defaultAuthority;
    }
}
