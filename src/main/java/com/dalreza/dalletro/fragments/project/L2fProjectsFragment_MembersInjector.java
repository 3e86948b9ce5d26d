/*
 * Sets the fragment's presenter field from a Provider. injectMembers asks the provider for a
 * presenter on each call and assigns it through injectPresenter. The field is written directly,
 * which works because both classes share a package and the field is protected.
 */
package com.dalreza.dalletro.fragments.project;

import com.dalreza.dalletro.fragments.project.ProjectContract.ProjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class L2fProjectsFragment_MembersInjector implements MembersInjector<L2fProjectsFragment> {
  private final Provider<ProjectPresenter> presenterProvider;

  public L2fProjectsFragment_MembersInjector(Provider<ProjectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<L2fProjectsFragment> create(
      Provider<ProjectPresenter> presenterProvider) {
    return new L2fProjectsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(L2fProjectsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(L2fProjectsFragment instance, ProjectPresenter presenter) {
    instance.presenter = presenter;
  }
}
