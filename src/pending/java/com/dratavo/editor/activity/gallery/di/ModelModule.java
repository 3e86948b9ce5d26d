/*
 * Describes how the gallery's model layer is built from a Context, an Activity and a WsProvider.
 * Storage, the API, tool storage and the WsFacadeImpl are made from those inputs, and
 * GalleryModelImpl then combines facade, storage, API and activity. The interface bindings for
 * WsFacade and AbstractGalleryModel return the implementation they are given, so asking for either
 * type yields an implementation instance. The module keeps no state; any sharing of instances
 * comes from the component that calls it.
 */
package com.dratavo.editor.activity.gallery.di;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.dratavo.editor.activity.gallery.Contract;
import com.dratavo.editor.activity.gallery.model.GalleryApi;
import com.dratavo.editor.activity.gallery.model.GalleryApiImpl;
import com.dratavo.editor.activity.gallery.model.GalleryModelImpl;
import com.dratavo.editor.activity.gallery.model.GalleryStorage;
import com.dratavo.editor.activity.gallery.model.GalleryStorageImpl;
import com.dratavo.editor.activity.gallery.model.NetworkChecker;
import com.dratavo.editor.connector.WsProvider;
import com.dratavo.editor.gallery.ws.WsFacade;
import com.dratavo.editor.gallery.ws.WsFacadeImpl;
import com.dratavo.editor.gallery.ws.WsToolStorage;
import com.dratavo.editor.gallery.ws.WsToolStorageImpl;
import com.dratavo.utils.model.DataProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ModelModule {

    @Provides
    public GalleryStorage getStorage(Context context) {
        return new GalleryStorageImpl(context);
    }

    @Provides
    public WsFacadeImpl getWsImpl(WsProvider provider, WsToolStorage storage) {
        return new WsFacadeImpl(provider, storage);
    }

    /**
     * The observer is taken from the facade rather than built separately, so it is bound to that
     * WsFacadeImpl instance.
     */
    @Provides
    public LifecycleObserver getLifecycleObserver(WsFacadeImpl impl) {
        return impl.getLifecycleObserver();
    }

    @Provides
    public GalleryApi getApi(Context context) {
        // The API receives both the DataProvider looked up for this context and the context
        // itself.
        return new GalleryApiImpl(DataProvider.getInstance(context), context);
    }

    /**
     * The parameter order differs from the constructor's (storage first, then ws); keep the two in
     * step when adding an input.
     */
    @Provides
    public GalleryModelImpl getModelImpl(WsFacade ws, GalleryStorage storage, GalleryApi api,
                                  Activity activity) {
        return new GalleryModelImpl(storage, ws, api, activity);
    }

    @Provides
    public WsToolStorage getToolStorage(Context context) {
        return new WsToolStorageImpl(context);
    }

    @Provides
    public NetworkChecker getNetworkChecker(Activity activity) {
        return new NetworkChecker(activity);
    }

    @Provides
    public Contract.AbstractGalleryModel getModel(GalleryModelImpl impl) {
        return impl;
    }

    @Provides
    public WsFacade getWs(WsFacadeImpl impl) {
        return impl;
    }

}
