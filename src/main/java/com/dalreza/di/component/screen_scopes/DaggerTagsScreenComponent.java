/*
 * Supplies the tags screen with its presenter. The builder requires an AppComponent and defaults
 * the presenter module, and initialize links an AppDataManager adapter to the module's presenter
 * factory. The memoized result is what both getTagsPresenter and inject hand out, so each built
 * component holds one presenter, shared by the activity and any caller of getTagsPresenter.
 */
package com.dalreza.di.component.screen_scopes;

import com.dalreza.data.AppDataManager;
import com.dalreza.di.component.AppComponent;
import com.dalreza.di.module.screens.TagsPresenterModule;
import com.dalreza.di.module.screens.TagsPresenterModule_TagsPresenterFactory;
import com.dalreza.tags_screen.TagsActivity;
import com.dalreza.tags_screen.TagsActivity_MembersInjector;
import com.dalreza.tags_screen.TagsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTagsScreenComponent implements TagsScreenComponent {
  private Provider<AppDataManager> getAppDataManagerProvider;

  /**
   * DoubleCheck-wrapped: the presenter is created on the first get() and returned unchanged
   * afterwards for this component instance.
   */
  private Provider<TagsPresenter> tagsPresenterProvider;

  private DaggerTagsScreenComponent(TagsPresenterModule tagsPresenterModuleParam,
      AppComponent appComponentParam) {

    initialize(tagsPresenterModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TagsPresenterModule tagsPresenterModuleParam,
      final AppComponent appComponentParam) {
    // Set first because the presenter factory on the next line captures this provider when it is
    // created; reversing the lines would pass null into it.
    this.getAppDataManagerProvider = new com_dalreza_di_component_AppComponent_getAppDataManager(appComponentParam);
    this.tagsPresenterProvider = DoubleCheck.provider(TagsPresenterModule_TagsPresenterFactory.create(tagsPresenterModuleParam, getAppDataManagerProvider));
  }

  @Override
  public TagsPresenter getTagsPresenter() {
    return tagsPresenterProvider.get();
  }

  @Override
  public void inject(TagsActivity tagsActivity) {
    injectTagsActivity(tagsActivity);
  }

  private TagsActivity injectTagsActivity(TagsActivity instance) {
    // Injecting several activity instances through one component gives them all the same
    // presenter.
    TagsActivity_MembersInjector.injectPresenter(instance, tagsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TagsPresenterModule tagsPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder tagsPresenterModule(TagsPresenterModule tagsPresenterModule) {
      this.tagsPresenterModule = Preconditions.checkNotNull(tagsPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only the AppComponent is mandatory; leaving it out makes checkBuilderRequirement throw
     * IllegalStateException.
     */
    public TagsScreenComponent build() {
      if (tagsPresenterModule == null) {
        this.tagsPresenterModule = new TagsPresenterModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTagsScreenComponent(tagsPresenterModule, appComponent);
    }
  }

  private static class com_dalreza_di_component_AppComponent_getAppDataManager implements Provider<AppDataManager> {
    private final AppComponent appComponent;

    com_dalreza_di_component_AppComponent_getAppDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppDataManager get() {
      // Not cached: each call asks the AppComponent again, and a null answer becomes a
      // NullPointerException.
      return Preconditions.checkNotNull(appComponent.getAppDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
