/*
 * Builds a new, unscoped GAManager from an injected Context on each request. Including
 * ContextModule brings that Context binding into the graph.
 */
package com.dalreza.di.module.network;

import android.content.Context;

import com.dratavo.ga.GAManager;
import com.dalreza.di.module.ContextModule;

import dagger.Provides;

@dagger.Module(includes = ContextModule.class)
public class GAManagerModule {

    @Provides
    public GAManager gaManager(Context context) {
        return new GAManager(context);
    }

}
