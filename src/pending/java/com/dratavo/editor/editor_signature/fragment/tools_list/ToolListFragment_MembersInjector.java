/*
 * Sets ToolListFragment's presenter field from a Provider: injectMembers asks the provider for a
 * presenter on every call and passes it to the static injectPresenter, which writes the
 * package-private field directly and can also be used on its own.
 */
package com.dratavo.editor.editor_signature.fragment.tools_list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolListFragment_MembersInjector implements MembersInjector<ToolListFragment> {
  private final Provider<ToolsListContract.ToolsListPresenter> presenterProvider;

  public ToolListFragment_MembersInjector(
      Provider<ToolsListContract.ToolsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToolListFragment> create(
      Provider<ToolsListContract.ToolsListPresenter> presenterProvider) {
    return new ToolListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToolListFragment instance) {
    // Whether repeated injections share one presenter depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ToolListFragment instance,
      ToolsListContract.ToolsListPresenter presenter) {
    instance.presenter = presenter;
  }
}
