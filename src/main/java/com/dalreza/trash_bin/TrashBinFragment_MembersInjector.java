/*
 * Dagger members injector that fills the presenter and eventBus fields of TrashBinFragment from
 * their providers, presenter first. The static inject methods set one field directly, so each can
 * also be used without an injector instance.
 */
package com.dalreza.trash_bin;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class TrashBinFragment_MembersInjector implements MembersInjector<TrashBinFragment> {
  private final Provider<TrashBinFragmentPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public TrashBinFragment_MembersInjector(
      Provider<TrashBinFragmentPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TrashBinFragment> create(
      Provider<TrashBinFragmentPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new TrashBinFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TrashBinFragment instance) {
    // Each injection calls get() again, so each provider decides whether the fragment gets a new
    // or a shared object.
    injectPresenter(instance, presenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectPresenter(TrashBinFragment instance,
      TrashBinFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectEventBus(TrashBinFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
