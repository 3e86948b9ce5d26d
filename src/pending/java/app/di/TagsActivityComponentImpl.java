package app.di;

import com.dalreza.tags_screen.TagsActivity;
import com.dalreza.tags_screen.TagsPresenter;
import injection.AppComponent;
import app.di3.TagsFactory;
import app.di3.TagsModule;
import app.mydocs.repository.MyDocsRepository;
import tags.TagsInjector;

/**
 * Builds a TagsActivity graph from an AppComponent. The presenter provider is wrapped once in
 * initialize, so one component instance hands every injection the same presenter.
 */
public final class TagsActivityComponentImpl implements TagsActivityComponent {
    private fp.a_2<MyDocsRepository> sessionProvider;

    private fp.a_2<TagsPresenter> presenterProvider;

    private TagsActivityComponentImpl(TagsModule tagsModuleParam, AppComponent appModuleParam) {
        initialize(tagsModuleParam, appModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TagsModule tagsModuleParam, final AppComponent appModuleParam) {
        // Reads the repository from appModule on each get(), not once at construction.
        this.sessionProvider = new SessionProvider(appModuleParam);
        // The factory receives the provider rather than a repository, so the repository is fetched
        // when the presenter is first built.
        this.presenterProvider = rn.b_2.a(TagsFactory.create(tagsModuleParam, sessionProvider));
    }

    @Override
    public void inject(TagsActivity target) {
        injectTags(target);
    }

    /**
     * Returns the instance so callers could chain, though inject ignores it.
     */
    private TagsActivity injectTags(TagsActivity instance) {
        TagsInjector.inject(instance, presenterProvider.get());
        return instance;
    }

    private static class SessionProvider implements fp.a_2<MyDocsRepository> {
        private final AppComponent appModule;

        SessionProvider(AppComponent appModulex) {
            this.appModule = appModulex;
        }

        @Override
        public MyDocsRepository get() {
            // rn.e_2.d wraps the value the AppComponent returns.
            return rn.e_2.d(appModule.repository());
        }
    }

    public static final class Builder {
        private TagsModule tagsModule;

        private AppComponent appModule;

        private Builder() {
        }

        public Builder setAppModule(AppComponent appModulex) {
            this.appModule = rn.e_2.b(appModulex);
            return this;
        }

        /**
         * TagsModule has no setter here, so build always creates a default one. appModule must be
         * set first or rn.e_2.a is handed a null.
         */
        public TagsActivityComponent build() {
            if (tagsModule == null) {
                this.tagsModule = new TagsModule();
            }
            rn.e_2.a(appModule, AppComponent.class);
            return new TagsActivityComponentImpl(tagsModule, appModule);
        }
    }
}
