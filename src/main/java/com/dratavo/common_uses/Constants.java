package com.dratavo.common_uses;

import com.dratavo.R;

/**
 * Server end points. BASE_URL (host) and WS_URL may be replaced at run time (developer server
 * settings); reInit recomputes the addresses derived from them.
 */
public final class Constants {

    public static final String BASE_URL_SCHEME = "https";
    public static final String DEFAULT_BASE_URL = "www.docs-service.example";
    public static final String DEFAULT_WS_URL = "wss://ws.docs-service.example/";

    public static String BASE_URL = DEFAULT_BASE_URL;
    public static String WS_URL = DEFAULT_WS_URL;
    public static String SUPPORT_URL;
    public static final int GOOGLE_PLUS_SERVER_CLIENT_ID_RES_ID = R.string.default_web_client_id;

    static {
        reInit(false);
    }

    private Constants() {
    }

    /**
     * Recomputes the derived addresses from BASE_URL and WS_URL.
     *
     * @param resetToDefaults true to go back to the default end points first
     */
    public static void reInit(boolean resetToDefaults) {
        if (resetToDefaults) {
            BASE_URL = DEFAULT_BASE_URL;
            WS_URL = DEFAULT_WS_URL;
        }
        SUPPORT_URL = BASE_URL_SCHEME + "://" + BASE_URL + "/support";
    }
}
