/*
 * Sets the presenter field of a TagsActivity: injectMembers takes a presenter from
 * presenterProvider on each call and hands it to the static injectPresenter, which callers that
 * already hold a presenter can also use.
 */
package com.dalreza.tags_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagsActivity_MembersInjector implements MembersInjector<TagsActivity> {
  private final Provider<TagsPresenter> presenterProvider;

  public TagsActivity_MembersInjector(Provider<TagsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TagsActivity> create(Provider<TagsPresenter> presenterProvider) {
    return new TagsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TagsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TagsActivity instance, TagsPresenter presenter) {
    instance.presenter = presenter;
  }
}
