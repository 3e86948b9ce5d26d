package com.ixvizo.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import checks.Intrinsics;

import collections.CollectionsKt;

import com.DrataVoApplication;

import functions.Function0;

import java.util.List;

import kotlin.text.StringsKt;

import app.mydocs.repository.MyDocsRepository;

/**
 * Derives the view model class from the screen class name and builds it through a
 * DefaultViewModelFactory.
 */
public final class DefaultViewModelFactoryDelegate {
    // Maps e.g. com.app.MainActivity to com.app.MainViewModel.
    private final <T> Class<T> getViewModelType(Activity activity) {
        try {
            String name = activity.getClass().getName();
            Intrinsics.e(name, "activity.javaClass.name");
            // Splitting on "Activity" drops that word; the name is expected to hold it exactly
            // once, or the pieces join wrongly.
            List mutableList = CollectionsKt.i0(StringsKt.split$default(name, new String[]{"Activity"}, false, 0, 6, null));
            // Index 1 needs at least two parts; split always yields them when "Activity" occurs,
            // and then "ViewModel" lands where it was. A class name ending in "Activity" gives
            // ["com.app.Main", ""], so the result is com.app.MainViewModel.
            mutableList.add(1, "ViewModel");
            // A missing class surfaces as ClassNotFoundException through rethrow.
            return (Class<T>) Class.forName(CollectionsKt.joinToString$default(mutableList, "", null, null, 0, null, null, 62, null));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Maps e.g. com.app.MainFragment to com.app.MainViewModel.
    private final <T> Class<T> getViewModelType(Fragment fragment) {
        try {
            String name = fragment.getClass().getName();
            Intrinsics.e(name, "fragment.javaClass.name");
            // Same rule as for activities: "Fragment" should appear once in the class name.
            List mutableList = CollectionsKt.i0(StringsKt.split$default(name, new String[]{"Fragment"}, false, 0, 6, null));
            mutableList.add(1, "ViewModel");
            return (Class<T>) Class.forName(CollectionsKt.joinToString$default(mutableList, "", null, null, 0, null, null, 62, null));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final <T> T createViewModel(Activity activity, Function0<? extends AbstractSavedStateViewModelFactory> viewModelFactoryProvider) {
        Intrinsics.f(activity, "activity");
        Intrinsics.f(viewModelFactoryProvider, "viewModelFactoryProvider");
        // The activity must implement ViewModelStoreOwner, or the cast fails; the provider returns
        // an existing instance for this store before calling the factory.
        return new ViewModelProvider((ViewModelStoreOwner) activity, viewModelFactoryProvider.invoke()).get(getViewModelType(activity));
    }

    public final <T> T createViewModel(Fragment fragment, Function0<? extends AbstractSavedStateViewModelFactory> viewModelFactoryProvider) {
        Intrinsics.f(fragment, "fragment");
        Intrinsics.f(viewModelFactoryProvider, "viewModelFactoryProvider");
        // Uses the fragment's own store, so the view model lives with the fragment, not its
        // activity.
        return new ViewModelProvider(fragment.getViewModelStore(), viewModelFactoryProvider.invoke()).get(getViewModelType(fragment));
    }

    /**
     * Default model supplied to view models whose constructors take the data repository first.
     */
    public final Object getModel() {
        MyDocsRepository appDataManager = DrataVoApplication.appComponent.getAppDataManager();
        Intrinsics.e(appDataManager, "appComponent.appDataManager");
        return appDataManager;
    }

    public final AbstractSavedStateViewModelFactory getViewModelFactory(Activity activity, Bundle bundle, Function0<? extends Object> modelProvider) {
        Intrinsics.f(activity, "activity");
        Intrinsics.f(modelProvider, "modelProvider");
        // The activity must be a SavedStateRegistryOwner for this cast to hold.
        return new DefaultViewModelFactory<>(modelProvider.invoke(), (SavedStateRegistryOwner) activity, bundle);
    }

    public final AbstractSavedStateViewModelFactory getViewModelFactory(Fragment fragment, Bundle bundle, Function0<? extends Object> modelProvider) {
        Intrinsics.f(fragment, "fragment");
        Intrinsics.f(modelProvider, "modelProvider");
        return new DefaultViewModelFactory<>(modelProvider.invoke(), fragment, bundle);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
