/*
 * Saved-state view model factory that gives every model it creates the same ShareModelNewDesign
 * and default-argument Bundle together with that model's SavedStateHandle.
 */
package com.ixvizo.share;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import java.lang.reflect.Constructor;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Builds share view models by reflection, and every model class needs a (ShareModelNewDesign, Bundle,
 * SavedStateHandle) constructor.
 */
public final class ShareViewModelFactoryNewDesign
    extends AbstractSavedStateViewModelFactory {
    private final SavedStateRegistryOwner owner;
    private final Bundle defaultArgs;
    private final ShareModelNewDesign shareModel;

    @Override
    protected <T extends ViewModel> T create(String key,
                                             Class<T> modelClass,
                                             SavedStateHandle handle) {
        try {
            Constructor<T> constructor = modelClass.getConstructor(ShareModelNewDesign.class,
                Bundle.class, SavedStateHandle.class);
            // Each call creates a new instance; the Bundle passed is the one given to this
            // factory, possibly null.
            return constructor.newInstance(shareModel, defaultArgs, handle);
        } catch (Throwable throwable) {
            // A class without that public constructor fails with NoSuchMethodException, and
            // exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows reflection exceptions as they are, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception leaves without being declared; this
        // method never returns normally.
        throw (T) thrown;
    }

    public ShareViewModelFactoryNewDesign(
        SavedStateRegistryOwner owner,
        Bundle defaultArgs,
        ShareModelNewDesign shareModel) {
        super(owner, defaultArgs);
        this.owner = owner;
        this.defaultArgs = defaultArgs;
        this.shareModel = shareModel;
    }

    /**
     * Kotlin default-argument bridge: if bit 2 of n is set, defaultArgs was omitted and becomes
     * null, e.g. n = 2 gives null and n = 0 keeps the given Bundle.
     */
    public ShareViewModelFactoryNewDesign(
        SavedStateRegistryOwner owner,
        Bundle defaultArgs,
        ShareModelNewDesign shareModel,
        int n,
        DefaultConstructorMarker marker) {
        this(owner, (n & 2) != 0 ? null : defaultArgs, shareModel);
    }
}
