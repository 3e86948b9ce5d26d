/*
 * Binds UserDataPreferenceHelper by constructing a new helper over the injected Context on every
 * request, and pulls ContextModule into any graph that installs it.
 */
package com.dalreza.di.module.data;

import android.content.Context;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dalreza.di.module.ContextModule;

import dagger.Module;
import dagger.Provides;

@Module(
        includes = {
                ContextModule.class
        }
)
public class UserDataPreferenceModule {

    @Provides
    public UserDataPreferenceHelper userDataPreferenceHelper(Context context) {

        return new UserDataPreferenceHelper(context);
    }
}
