package app.di3;

import app.mydocs.repository.MyDocsRepository;

import com.dalreza.tags_screen.TagsPresenter;

import fp.a_2;

/**
 * Supplies TagsPresenter through TagsModule.
 */
public final class TagsFactory implements rn.c_2<TagsPresenter> {
  private final TagsModule module;

  private final a_2<MyDocsRepository> sessionProvider;

  public TagsFactory(TagsModule module, a_2<MyDocsRepository> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TagsPresenter get() {
    // The repository is fetched on each call, and each call returns a new presenter.
    return provide(module, sessionProvider.get());
  }

  public static TagsFactory create(TagsModule module, a_2<MyDocsRepository> sessionProvider) {
    return new TagsFactory(module, sessionProvider);
  }

  /**
   * Static form of get(), delegating to createTags.
   */
  public static TagsPresenter provide(TagsModule module, MyDocsRepository session) {
    return rn.e_2.e(module.createTags(session));
  }
}
