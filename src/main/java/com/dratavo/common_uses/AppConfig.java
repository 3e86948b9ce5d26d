package com.dratavo.common_uses;

/**
 * The server addresses as full URLs, kept in step with Constants: apiUrl and wsUrl may be
 * replaced (developer server settings) and apply makes them current.
 */
public final class AppConfig {

    public static String apiUrl = Constants.BASE_URL;
    public static String wsUrl = Constants.WS_URL;

    /**
     * The web site of the service.
     */
    public static String BASE_URL = buildBaseUrl();
    public static String DEFAULT_URL = BASE_URL;

    private AppConfig() {
    }

    /**
     * Makes apiUrl and wsUrl the end points in use.
     *
     * @param resetToDefaults true to go back to the default end points instead
     */
    public static void apply(boolean resetToDefaults) {
        Constants.BASE_URL = apiUrl;
        Constants.WS_URL = wsUrl;
        Constants.reInit(resetToDefaults);
        apiUrl = Constants.BASE_URL;
        wsUrl = Constants.WS_URL;
        BASE_URL = buildBaseUrl();
        DEFAULT_URL = BASE_URL;
    }

    private static String buildBaseUrl() {
        return Constants.BASE_URL_SCHEME + "://" + Constants.BASE_URL;
    }
}
