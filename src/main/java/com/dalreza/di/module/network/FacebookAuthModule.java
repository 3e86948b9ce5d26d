/*
 * Supplies a new FacebookAuthManager on each request, built with the no-argument constructor and
 * no scope.
 */
package com.dalreza.di.module.network;

import com.dratavo.socialauth.FacebookAuthManager;

import dagger.Provides;

@dagger.Module
public class FacebookAuthModule {

    @Provides
    public FacebookAuthManager facebookAuthManager() {
        return new FacebookAuthManager();
    }

}
