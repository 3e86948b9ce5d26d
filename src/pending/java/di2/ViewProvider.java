package di2;

import app.gallery.GalleryPresenter;

import fp.a_2;

import rn.c_2;
import rn.e_2;

import signing.SignDataSource;

public final class ViewProvider implements c_2<SignDataSource> {
    private final EditorModule module;

    private final a_2<GalleryPresenter> presenterProvider;

    public ViewProvider(EditorModule module, a_2<GalleryPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ViewProvider create(EditorModule module,
            a_2<GalleryPresenter> presenterProvider) {
        return new ViewProvider(module, presenterProvider);
    }

    /**
     * The view is the presenter itself, passed through e_2.e; no new object is made here.
     */
    public static SignDataSource provideView(EditorModule module, GalleryPresenter presenter) {
        return e_2.e(
                module.provideView(presenter));
    }

    /**
     * Resolves the presenter at call time, so the view follows the presenter provider's instance.
     */
    @Override
    public SignDataSource get() {
        return provideView(module, presenterProvider.get());
    }
}
