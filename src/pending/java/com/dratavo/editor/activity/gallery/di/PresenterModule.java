/*
 * Supplies the gallery presenter for injection, building a new AbstractGalleryPresenterImpl from
 * the injected model and network checker on each request.
 */
package com.dratavo.editor.activity.gallery.di;

import com.dratavo.editor.activity.gallery.AbstractGalleryPresenterImpl;
import com.dratavo.editor.activity.gallery.Contract;
import com.dratavo.editor.activity.gallery.model.NetworkChecker;

import dagger.Module;
import dagger.Provides;

@Module
public class PresenterModule {

    @Provides
    public Contract.AbstractGalleryPresenter get(Contract.AbstractGalleryModel model, NetworkChecker checker) {
        return new AbstractGalleryPresenterImpl(model, checker);
    }
}
