/*
 * Dagger-style component that injects a TagsActivity with a TagsPresenter. The Builder takes an
 * AppComponent and creates a default TagsModule; the constructor then wires the providers.
 * SessionProvider reads the repository from the AppComponent on each get, and the presenter
 * provider is wrapped in DoubleCheck, so one presenter is built and reused by every inject on the
 * same component.
 */
package app.di;

import com.dalreza.tags_screen.TagsActivity;
import com.dalreza.tags_screen.TagsPresenter;
import com.dalreza.di.component.AppComponent;
import app.di3.TagsFactory;
import app.di3.TagsModule;
import app.mydocs.repository.MyDocsRepository;
import com.dalreza.tags_screen.TagsActivity_MembersInjector;

public final class TagsActivityComponentImpl implements TagsActivityComponent {
    /**
     * Supplies the app component's MyDocsRepository to the presenter factory.
     */
    private javax.inject.Provider<MyDocsRepository> sessionProvider;

    private javax.inject.Provider<TagsPresenter> presenterProvider;

    private TagsActivityComponentImpl(TagsModule tagsModuleParam, AppComponent appModuleParam) {
        initialize(tagsModuleParam, appModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TagsModule tagsModuleParam, final AppComponent appModuleParam) {
        this.sessionProvider = new SessionProvider(appModuleParam);
        // DoubleCheck memoizes the factory: the first get builds the presenter and later gets
        // return the same instance.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(TagsFactory.create(tagsModuleParam, sessionProvider));
    }

    @Override
    public void inject(TagsActivity target) {
        injectTags(target);
    }

    private TagsActivity injectTags(TagsActivity instance) {
        // Hands the shared presenter to the activity through TagsActivity_MembersInjector.
        TagsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private static class SessionProvider implements javax.inject.Provider<MyDocsRepository> {
        private final AppComponent appModule;

        SessionProvider(AppComponent appModulex) {
            this.appModule = appModulex;
        }

        @Override
        public MyDocsRepository get() {
            // Throws NullPointerException if the app component returns null, rather than passing
            // null on.
            return dagger.internal.Preconditions.checkNotNullFromComponent(appModule.repository());
        }
    }

    public static final class Builder {
        private TagsModule tagsModule;

        private AppComponent appModule;

        private Builder() {
        }

        public Builder setAppModule(AppComponent appModulex) {
            // Rejects null at once instead of at build time.
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModulex);
            return this;
        }

        /**
         * TagsModule has no setter here, so build always creates a default one. appModule must be
         * set first or dagger.internal.Preconditions.a is handed a null.
         */
        public TagsActivityComponent build() {
            if (tagsModule == null) {
                this.tagsModule = new TagsModule();
            }
            // Throws IllegalStateException when setAppModule was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
            return new TagsActivityComponentImpl(tagsModule, appModule);
        }
    }
}
