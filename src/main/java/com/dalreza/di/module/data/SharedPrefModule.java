/*
 * Binds unqualified SharedPreferences to PreferenceManager's default file for the injected
 * Context, and includes ContextModule wherever this module is installed.
 */
package com.dalreza.di.module.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalreza.di.module.ContextModule;

import dagger.Module;
import dagger.Provides;

@Module(
        includes = {
                ContextModule.class
        }
)
public class SharedPrefModule {

    @Provides
    public SharedPreferences sharedPreferences(Context context){

        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
