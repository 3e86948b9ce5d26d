/*
 * Creates saved-state view models for activities and fragments by naming convention: the screen's
 * class name has its "Activity" or "Fragment" part replaced with "ViewModel", that class is loaded
 * by reflection, and a ViewModelProvider over the caller's store and a supplied factory returns
 * the instance. getViewModelFactory wraps a model object and a Bundle in a
 * DefaultViewModelFactory. getModel supplies the application's data manager as such a model.
 */
package com.ixvizo.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.DrataVoApplication;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.text.StringsKt;

import com.dalreza.data.AppDataManager;

public final class DefaultViewModelFactoryDelegate {
    // Maps e.g. com.app.MainActivity to com.app.MainViewModel.
    private final <T> Class<T> getViewModelType(Activity activity) {
        try {
            String name = activity.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(name, "activity.javaClass.name");
            // The split is case-sensitive and the empty-separator join drops every match. So
            // "com.app.Main" (no match) becomes "com.app.MainViewModel", and
            // "com.app.ActivityMainActivity" splits to "com.app.", "Main", "" and becomes
            // "com.app.ViewModelMain".
            List mutableList = CollectionsKt.toMutableList((java.util.Collection) StringsKt.split(name, new String[]{"Activity"}, false, 0));
            mutableList.add(1, "ViewModel");
            return (Class<T>) Class.forName(CollectionsKt.joinToString(mutableList, "", "", "", -1, "...", null));
        } catch (Throwable throwable) {
            // A missing class surfaces as ClassNotFoundException, thrown unchecked by rethrow.
            throw rethrow(throwable);
        }
    }

    // Maps e.g. com.app.MainFragment to com.app.MainViewModel.
    private final <T> Class<T> getViewModelType(Fragment fragment) {
        try {
            String name = fragment.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(name, "fragment.javaClass.name");
            List mutableList = CollectionsKt.toMutableList((java.util.Collection) StringsKt.split(name, new String[]{"Fragment"}, false, 0));
            mutableList.add(1, "ViewModel");
            return (Class<T>) Class.forName(CollectionsKt.joinToString(mutableList, "", "", "", -1, "...", null));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The factory provider is invoked on every call, but get uses the factory only when the store
     * has no instance for that class, so a recreated activity receives its existing view model.
     * The activity must implement ViewModelStoreOwner or the cast throws.
     */
    public final <T> T createViewModel(Activity activity, Function0<? extends AbstractSavedStateViewModelFactory> viewModelFactoryProvider) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModelFactoryProvider, "viewModelFactoryProvider");
        return (T) new ViewModelProvider((ViewModelStoreOwner) activity, viewModelFactoryProvider.invoke()).get(this.<ViewModel>getViewModelType(activity));
    }

    public final <T> T createViewModel(Fragment fragment, Function0<? extends AbstractSavedStateViewModelFactory> viewModelFactoryProvider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(viewModelFactoryProvider, "viewModelFactoryProvider");
        // Uses the fragment's own store, so the view model is scoped to the fragment rather than
        // its host activity.
        return (T) new ViewModelProvider(fragment.getViewModelStore(), viewModelFactoryProvider.invoke()).get(this.<ViewModel>getViewModelType(fragment));
    }

    public final Object getModel() {
        // Throws NullPointerException if the component yields no data manager.
        AppDataManager appDataManager = DrataVoApplication.appComponent.getAppDataManager();
        Intrinsics.checkNotNullExpressionValue(appDataManager, "appComponent.appDataManager");
        return appDataManager;
    }

    /**
     * The model is produced once, here. If it is null, the factory looks for a (Bundle,
     * SavedStateHandle) constructor instead of one taking the model first. The activity must be a
     * SavedStateRegistryOwner.
     */
    public final AbstractSavedStateViewModelFactory getViewModelFactory(Activity activity, Bundle bundle, Function0<? extends Object> modelProvider) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(modelProvider, "modelProvider");
        return new DefaultViewModelFactory<>(modelProvider.invoke(), (SavedStateRegistryOwner) activity, bundle);
    }

    public final AbstractSavedStateViewModelFactory getViewModelFactory(Fragment fragment, Bundle bundle, Function0<? extends Object> modelProvider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(modelProvider, "modelProvider");
        return new DefaultViewModelFactory<>(modelProvider.invoke(), fragment, bundle);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (E) thrown;
    }
}
