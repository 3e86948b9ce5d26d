/*
 * Declares the gallery graph's two entry points: fetching the GalleryModelImpl directly, and
 * filling an AbstractGalleryActivityV2's injected members from ModelModule, PresenterModule and
 * ActivityModule.
 */
package com.dratavo.editor.activity.gallery.di;

import com.dratavo.editor.activity.gallery.AbstractGalleryActivityV2;
import com.dratavo.editor.activity.gallery.model.GalleryModelImpl;

import dagger.Component;

@Component(modules = {ModelModule.class, PresenterModule.class, ActivityModule.class})
public interface GalleryComponent {
    GalleryModelImpl getModel();

    void inject(AbstractGalleryActivityV2 abstractGalleryActivity);
}
