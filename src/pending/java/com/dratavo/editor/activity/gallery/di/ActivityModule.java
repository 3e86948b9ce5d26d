/*
 * Hands three values made outside the gallery graph (a Context, a WsProvider and an Activity) to
 * the gallery's dependency graph, so model objects that need them can be built without creating
 * them here.
 */
package com.dratavo.editor.activity.gallery.di;

import android.app.Activity;
import android.content.Context;

import com.dratavo.editor.connector.WsProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Context context;
    private WsProvider provider;
    private final Activity activity;


    /**
     * The arguments are stored as given and none is checked here, so a null only shows up later,
     * when a factory asks for that value.
     */
    public ActivityModule(Context context, WsProvider provider, Activity activity) {
        this.context = context;
        this.provider = provider;
        this.activity = activity;
    }

    @Provides
    public Context getContext() {
        return context;
    }

    @Provides
    public WsProvider getProvider() {
        return provider;
    }

    @Provides
    public Activity getActivity() {
        return activity;
    }
}
