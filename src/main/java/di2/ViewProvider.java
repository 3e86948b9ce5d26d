/*
 * Dagger factory for the SignDataSource that the sign controller reads. get resolves the
 * GalleryPresenter, and EditorModule returns it under the SignDataSource type, null-checked.
 * Because the presenter provider is memoized in EditorComponent, the controller's data source and
 * the getPresenter result are one object.
 */
package di2;

import app.gallery.GalleryPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import signing.SignDataSource;

public final class ViewProvider implements Factory<SignDataSource> {
    private final EditorModule module;

    private final Provider<GalleryPresenter> presenterProvider;

    public ViewProvider(EditorModule module, Provider<GalleryPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ViewProvider create(EditorModule module,
            Provider<GalleryPresenter> presenterProvider) {
        return new ViewProvider(module, presenterProvider);
    }

    /**
     * The view is the presenter itself, passed through Preconditions.checkNotNullFromProvides; no new object is made here.
     */
    public static SignDataSource provideView(EditorModule module, GalleryPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(
                module.provideView(presenter));
    }

    @Override
    public SignDataSource get() {
        // Resolving the presenter here builds it, with its whole chain, if it does not exist yet.
        return provideView(module, presenterProvider.get());
    }
}
