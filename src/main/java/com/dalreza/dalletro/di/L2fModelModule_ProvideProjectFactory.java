/*
 * Supplies the project model by asking the held L2fModelModule for it on every get(); create() and
 * the constructor only store the module.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.fragments.project.ProjectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class L2fModelModule_ProvideProjectFactory implements Factory<ProjectContract.ProjectModel> {
  private final L2fModelModule module;

  public L2fModelModule_ProvideProjectFactory(L2fModelModule module) {
    this.module = module;
  }

  @Override
  public ProjectContract.ProjectModel get() {
    return provideProject(module);
  }

  public static L2fModelModule_ProvideProjectFactory create(L2fModelModule module) {
    return new L2fModelModule_ProvideProjectFactory(module);
  }

  public static ProjectContract.ProjectModel provideProject(L2fModelModule instance) {
    // Throws NullPointerException with this message if provideProject() returns null, so get()
    // never yields null.
    return Preconditions.checkNotNull(instance.provideProject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
