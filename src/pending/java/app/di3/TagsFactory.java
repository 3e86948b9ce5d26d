/*
 * Dagger factory that yields a TagsPresenter by reading a MyDocsRepository from its provider and
 * passing it to TagsModule.createTags. Each get makes a new presenter.
 */
package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dalreza.tags_screen.TagsPresenter;

import javax.inject.Provider;

public final class TagsFactory implements dagger.internal.Factory<TagsPresenter> {
  private final TagsModule module;

  private final Provider<MyDocsRepository> sessionProvider;

  public TagsFactory(TagsModule module, Provider<MyDocsRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TagsPresenter get() {
    return provide(module, sessionProvider.get());
  }

  public static TagsFactory create(TagsModule module, Provider<MyDocsRepository> sessionProvider) {
    return new TagsFactory(module, sessionProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from createTags into an exception here, instead of at a
   * later use.
   */
  public static TagsPresenter provide(TagsModule module, MyDocsRepository session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTags(session));
  }
}
