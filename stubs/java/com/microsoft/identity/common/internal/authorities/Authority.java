// Stand-in for com.microsoft.identity.common.internal.authorities.Authority (msal, not served).
package com.microsoft.identity.common.internal.authorities;

import java.net.URL;

/** The sign-in authority a client application talks to. */
public class Authority {

    private final URL authorityUrl;

    public Authority(URL authorityUrl) {
        this.authorityUrl = authorityUrl;
    }

    public URL getAuthorityURL() {
        return authorityUrl;
    }
}
