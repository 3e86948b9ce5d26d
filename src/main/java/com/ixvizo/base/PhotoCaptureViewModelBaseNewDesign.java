/*
 * View model for taking or picking a photo and saving it as a PDF, delegating each operation to
 * one ScanUtils built from the application context, the view model itself and the constructor's
 * Bundle. The Companion builds instances through DefaultViewModelFactory with a null model, which
 * routes creation to the (Bundle, SavedStateHandle) constructor. Camera and gallery intents, the
 * camera file Uri and the saved PDF files all come from that ScanUtils, and instance-state bundles
 * are forwarded to it on save and restore.
 */
package com.ixvizo.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.DrataVoApplication;

import com.utils.ScanUtils;

import kotlin.NotImplementedError;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;

public class PhotoCaptureViewModelBaseNewDesign<T> extends RefreshBaseViewModelNewDesign<T> {
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point for Java callers; it is identical to Companion.createViewModel.
     */
    public static PhotoCaptureViewModelBaseNewDesign<?> createViewModel(ViewModelStore viewModelStore, SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle) {
        return Companion.createViewModel(viewModelStore, savedStateRegistryOwner, bundle);
    }
    /**
     * Created once in the constructor and shared by every intent, save and state method, so they
     * all act on the same ScanUtils instance.
     */
    private final ScanUtils scanUtils;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor taking an unused marker, which lets the static Companion field reach
         * the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PhotoCaptureViewModelBaseNewDesign<?> createViewModel(ViewModelStore viewModelStore, SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle) {
            Intrinsics.checkNotNullParameter(viewModelStore, "store");
            Intrinsics.checkNotNullParameter(savedStateRegistryOwner, "owner");
            // With a null model, DefaultViewModelFactory.create takes its first branch and calls
            // the (Bundle, SavedStateHandle) constructor below with this bundle. If the store
            // already holds this class, that instance is returned and the bundle goes unused.
            ViewModel viewModel = new ViewModelProvider(viewModelStore, new DefaultViewModelFactory(null, savedStateRegistryOwner, bundle)).get(PhotoCaptureViewModelBaseNewDesign.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(\n     \u2026aseNewDesign::class.java)");
            return (PhotoCaptureViewModelBaseNewDesign) viewModel;
        }
    }

    public PhotoCaptureViewModelBaseNewDesign(Bundle bundle, SavedStateHandle savedStateHandle) {
        super(bundle, savedStateHandle);
        Intrinsics.checkNotNullParameter(savedStateHandle, "state");
        this.scanUtils = new ScanUtils(DrataVoApplication.getAppContext(), this, bundle);
    }

    public final Intent getCameraIntent() {
        Intent cameraIntent;
        try {
            cameraIntent = this.scanUtils.getCameraIntent();
        } catch (IOException e) {
            // The IOException from ScanUtils is rethrown unchecked, so callers see it without a
            // throws clause.
            throw rethrow(e);
        }
        // A null intent throws NullPointerException here instead of reaching the caller.
        Intrinsics.checkNotNullExpressionValue(cameraIntent, "scanUtils.cameraIntent");
        return cameraIntent;
    }

    public final Uri getCameraPhotoUri() {
        Uri cameraFileUri = this.scanUtils.getCameraFileUri();
        Intrinsics.checkNotNullExpressionValue(cameraFileUri, "scanUtils.cameraFileUri");
        return cameraFileUri;
    }

    @Override
    protected Function1<T, Unit> getDoOnRefreshFinish() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    public final Intent getGalleryIntent() {
        Intent galleyIntent = this.scanUtils.getGalleyIntent();
        Intrinsics.checkNotNullExpressionValue(galleyIntent, "scanUtils.galleyIntent");
        return galleyIntent;
    }

    @Override
    protected Observable<T> getRefreshObservable() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    protected final ScanUtils getScanUtils() {
        return this.scanUtils;
    }

    /**
     * Passes the restored Bundle to ScanUtils. Unlike onSaveInstanceState, it overrides nothing.
     */
    public final void onRestoreInstanceState(Bundle bundle) {
        this.scanUtils.onRestoreInstanceState(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        this.scanUtils.onSaveInstanceState(bundle);
    }

    public final Uri saveAndGetPath() {
        File saveBitmapAsPdf;
        try {
            saveBitmapAsPdf = this.scanUtils.saveBitmapAsPdf();
        } catch (IOException e) {
            throw rethrow(e);
        }
        Intrinsics.checkNotNullExpressionValue(saveBitmapAsPdf, "scanUtils.saveBitmapAsPdf()");
        Uri fromFile = Uri.fromFile(saveBitmapAsPdf);
        Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
        return fromFile;
    }

    public final Uri saveAndGetPath(Uri uri) {
        // No catch is needed because this ScanUtils overload declares no checked exception.
        File saveBitmapAsPdf = this.scanUtils.saveBitmapAsPdf(uri);
        Intrinsics.checkNotNullExpressionValue(saveBitmapAsPdf, "scanUtils.saveBitmapAsPdf(uri)");
        Uri fromFile = Uri.fromFile(saveBitmapAsPdf);
        Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
        return fromFile;
    }

    // Rethrows checked exceptions without declaring them.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The erased cast lets checked exceptions escape undeclared.
        throw (E) thrown;
    }
}
