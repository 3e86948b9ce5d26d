/*
 * Dagger module that hands the Context passed to its constructor to every binding that injects a
 * Context.
 */
package com.dalreza.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context context() {
        return context;
    }
}
