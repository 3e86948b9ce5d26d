/*
 * Supplies a new, unscoped GoogleAuthManager on each request, built with the no-argument
 * constructor. ContextModule is included to satisfy the Context parameter.
 */
package com.dalreza.di.module.network;

import android.content.Context;

import com.dratavo.socialauth.GoogleAuthManager;
import com.dalreza.di.module.ContextModule;

import dagger.Provides;

@dagger.Module(includes = ContextModule.class)
public class GPAuthModule {

    @Provides
    public GoogleAuthManager googleAuthManager(Context context) {
        return new GoogleAuthManager();
    }

}
