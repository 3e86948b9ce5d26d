/*
 * Module that builds a new FacebookAuthController on each call.
 */
package app.di2;

import app.auth.social.FacebookAuthController;

public class AnalyticsModule {
    public FacebookAuthController createFacebookAuthController() {
        return new FacebookAuthController();
    }
}
