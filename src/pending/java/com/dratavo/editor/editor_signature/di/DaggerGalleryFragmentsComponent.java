/*
 * Wires the signature editor's five fragments to their presenters. The builder takes a ModelModule
 * and an optional PresenterModule. initialize then builds one caching provider per model and per
 * presenter, and feeds each presenter provider the provider of its model. An inject call takes the
 * presenter from its provider and hands it to the fragment's members injector. So every fragment
 * injected through one component instance gets the same presenter object, and all presenters wrap
 * the single model held by the ModelModule.
 */
package com.dratavo.editor.editor_signature.di;

import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeChooserFragment;
import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeChooserFragment_MembersInjector;
import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeContract;
import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignContract;
import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignFragment;
import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignFragment_MembersInjector;
import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageContract;
import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageFragment;
import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageFragment_MembersInjector;
import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignContract;
import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignFragment;
import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignFragment_MembersInjector;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolListFragment;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolListFragment_MembersInjector;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolsListContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGalleryFragmentsComponent implements GalleryFragmentsComponent {
  /**
   * Providers for models and presenters, filled once by initialize and read by the inject helpers.
   */
  private Provider<EditImageContract.EditImageModel> provideImageModelProvider;

  private Provider<EditImageContract.EditImagePresenter> provideEditPresenterProvider;

  private Provider<SignTypeContract.SignTypeModel> provideTypeModelProvider;

  private Provider<SignTypeContract.SignTypePresenter> provideTypePresenterProvider;

  private Provider<DrawSignContract.DrawSignModel> provideDrawModelProvider;

  private Provider<DrawSignContract.DrawSignPresenter> provideDrawPresenterProvider;

  private Provider<TextSignContract.TextSignModel> provideTextSignModelProvider;

  private Provider<TextSignContract.TextSignPresenter> provideTextPresenterProvider;

  private Provider<ToolsListContract.ToolsListModel> provideToolsListModelProvider;

  private Provider<ToolsListContract.ToolsListPresenter> provideToolsListPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which makes sure both modules are
   * non-null.
   */
  private DaggerGalleryFragmentsComponent(
      ModelModule modelModuleParam, PresenterModule presenterModuleParam) {

    initialize(modelModuleParam, presenterModuleParam);
  }

  /**
   * Call modelModule, optionally presenterModule, then build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory is wrapped in DoubleCheck.provider, which calls it on the first get and returns
   * that same instance afterwards, even under concurrent calls. Each model provider is assigned
   * before the presenter provider that takes it as an argument. Reversing that order would pass a
   * still-null field into the presenter factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ModelModule modelModuleParam,
      final PresenterModule presenterModuleParam) {
    this.provideImageModelProvider =
        DoubleCheck.provider(ModelModule_ProvideImageModelFactory.create(modelModuleParam));
    this.provideEditPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideEditPresenterFactory.create(
                presenterModuleParam, provideImageModelProvider));
    this.provideTypeModelProvider =
        DoubleCheck.provider(ModelModule_ProvideTypeModelFactory.create(modelModuleParam));
    this.provideTypePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideTypePresenterFactory.create(
                presenterModuleParam, provideTypeModelProvider));
    this.provideDrawModelProvider =
        DoubleCheck.provider(ModelModule_ProvideDrawModelFactory.create(modelModuleParam));
    this.provideDrawPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideDrawPresenterFactory.create(
                presenterModuleParam, provideDrawModelProvider));
    this.provideTextSignModelProvider =
        DoubleCheck.provider(ModelModule_ProvideTextSignModelFactory.create(modelModuleParam));
    this.provideTextPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideTextPresenterFactory.create(
                presenterModuleParam, provideTextSignModelProvider));
    this.provideToolsListModelProvider =
        DoubleCheck.provider(ModelModule_ProvideToolsListModelFactory.create(modelModuleParam));
    this.provideToolsListPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideToolsListPresenterFactory.create(
                presenterModuleParam, provideToolsListModelProvider));
  }

  /**
   * The five inject overloads only delegate to the matching private helper, and the helper's
   * return value is dropped.
   */
  @Override
  public void inject(EditImageFragment fragment) {
    injectEditImageFragment(fragment);
  }

  @Override
  public void inject(SignTypeChooserFragment fragment) {
    injectSignTypeChooserFragment(fragment);
  }

  @Override
  public void inject(DrawSignFragment fragment) {
    injectDrawSignFragment(fragment);
  }

  @Override
  public void inject(TextSignFragment fragment) {
    injectTextSignFragment(fragment);
  }

  @Override
  public void inject(ToolListFragment fragment) {
    injectToolListFragment(fragment);
  }

  /**
   * Calling get here creates the presenter and its model on the first injection only; later
   * injections reuse both, even for a new fragment instance.
   */
  private EditImageFragment injectEditImageFragment(EditImageFragment instance) {
    EditImageFragment_MembersInjector.injectPresenter(
        instance, provideEditPresenterProvider.get());
    return instance;
  }

  private SignTypeChooserFragment injectSignTypeChooserFragment(
      SignTypeChooserFragment instance) {
    SignTypeChooserFragment_MembersInjector.injectPresenter(
        instance, provideTypePresenterProvider.get());
    return instance;
  }

  private DrawSignFragment injectDrawSignFragment(DrawSignFragment instance) {
    DrawSignFragment_MembersInjector.injectPresenter(
        instance, provideDrawPresenterProvider.get());
    return instance;
  }

  private TextSignFragment injectTextSignFragment(TextSignFragment instance) {
    TextSignFragment_MembersInjector.injectPresenter(
        instance, provideTextPresenterProvider.get());
    return instance;
  }

  private ToolListFragment injectToolListFragment(ToolListFragment instance) {
    ToolListFragment_MembersInjector.injectPresenter(
        instance, provideToolsListPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the modules before the component exists; calling a setter again replaces the earlier
   * module.
   */
  public static final class Builder {
    private ModelModule modelModule;

    private PresenterModule presenterModule;

    private Builder() {}

    /**
     * Rejects null at once with NullPointerException rather than at build time.
     */
    public Builder modelModule(ModelModule modelModule) {
      this.modelModule = Preconditions.checkNotNull(modelModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * ModelModule has no default because it needs a model from the caller, so if none was set,
     * checkBuilderRequirement throws IllegalStateException. PresenterModule has a no-argument
     * constructor, so a fresh one is created when none was set.
     */
    public GalleryFragmentsComponent build() {
      Preconditions.checkBuilderRequirement(modelModule, ModelModule.class);
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      return new DaggerGalleryFragmentsComponent(modelModule, presenterModule);
    }
  }
}
