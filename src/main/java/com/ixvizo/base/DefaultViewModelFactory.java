package com.ixvizo.base;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Constructor;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Builds view models by reflection: with no model, through a (Bundle, SavedStateHandle)
 * constructor; with a model, through a constructor taking the model first, then the Bundle and the
 * handle.
 */
public final class DefaultViewModelFactory<R> extends AbstractSavedStateViewModelFactory {
    private final Bundle defaultArgs;
    private final R model;

    public DefaultViewModelFactory(R model, SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle) {
        // The same bundle is kept as defaultArgs so the view model receives it as well as the
        // saved-state defaults.
        super(savedStateRegistryOwner, bundle);
        Intrinsics.checkNotNullParameter(savedStateRegistryOwner, "owner");
        this.model = model;
        this.defaultArgs = bundle;
    }

    // Type to look up the view model constructor by: the model's own class when it has no interfaces,
    // otherwise the first of its interfaces that matches "model".
    private final Class<?> checkModelForPolymorphism(R model) {
        Intrinsics.checkNotNull(model);
        Class<?> modelType = model.getClass();
        Class<?>[] interfaces = modelType.getInterfaces();
        if (interfaces == null || interfaces.length == 0) {
            return modelType;
        }
        Intrinsics.checkNotNullExpressionValue(interfaces, "interfaces");
        Class<?> modelInterface = null;
        int length = interfaces.length;
        int i = 0;
        while (true) {
            // Reset on every pass so that running out of interfaces leaves null, which the check
            // after the loop rejects.
            modelInterface = null;
            if (i >= length) {
                break;
            }
            modelInterface = interfaces[i];
            String name = modelInterface.getName();
            Intrinsics.checkNotNullExpressionValue(name, "it.name");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerCase = name.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            // Substring match on the lowercased name, so an interface such as "IDocsModel" is
            // accepted; the first match wins.
            if (StringsKt.contains(lowerCase, "model", false)) {
                break;
            }
            i++;
        }
        // Fails when the class has interfaces but none matches "model", instead of falling back to
        // the class itself.
        Intrinsics.checkNotNull(modelInterface);
        return modelInterface;
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle savedStateHandle) {
        try {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            Intrinsics.checkNotNullParameter(savedStateHandle, "handle");
            // A null model selects the two-argument constructor;
            // PhotoCaptureViewModelBaseNewDesign is created this way.
            if (this.model == null) {
                Constructor<T> constructor = modelClass.getConstructor(Bundle.class, SavedStateHandle.class);
                return constructor.newInstance(this.defaultArgs, savedStateHandle);
            }
            Constructor<?>[] constructors = modelClass.getConstructors();
            // True only when the class has exactly one public constructor; it is then called with
            // three arguments, so its parameter list must be the model, the Bundle and the handle.
            if (constructors != null && constructors.length == 1) {
                return (T) modelClass.getConstructors()[0].newInstance(this.model, this.defaultArgs, savedStateHandle);
            } else {
                // Reached when no public constructor exists, where getConstructor fails, or when
                // several exist, where the model's type selects one.
                return (T) modelClass.getConstructor(checkModelForPolymorphism(this.model), Bundle.class, SavedStateHandle.class).newInstance(this.model, this.defaultArgs, savedStateHandle);
            }
        } catch (Throwable throwable) {
            // Reflection exceptions pass through unchanged rather than wrapped, so callers see the
            // original type.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
