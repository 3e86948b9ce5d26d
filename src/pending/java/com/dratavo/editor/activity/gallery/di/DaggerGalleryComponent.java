/*
 * Builds and holds the gallery screen's object graph. The Builder collects three modules, the
 * constructor wires one memoizing provider per binding, and the two entry points then hand out the
 * model or fill an AbstractGalleryActivityV2's presenter and lifecycle observer. Each provider is
 * wrapped in DoubleCheck, so every binding is created at most once per component instance: the
 * model, the presenter's model and the lifecycle observer's facade come from the same shared
 * objects. Nothing is built when the component is created; objects are made when getModel or
 * inject first asks for them.
 */
package com.dratavo.editor.activity.gallery.di;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.dratavo.editor.activity.gallery.AbstractGalleryActivityV2;
import com.dratavo.editor.activity.gallery.AbstractGalleryActivityV2_MembersInjector;
import com.dratavo.editor.activity.gallery.Contract;
import com.dratavo.editor.activity.gallery.model.GalleryApi;
import com.dratavo.editor.activity.gallery.model.GalleryModelImpl;
import com.dratavo.editor.activity.gallery.model.GalleryStorage;
import com.dratavo.editor.activity.gallery.model.NetworkChecker;
import com.dratavo.editor.connector.WsProvider;
import com.dratavo.editor.gallery.ws.WsFacade;
import com.dratavo.editor.gallery.ws.WsFacadeImpl;
import com.dratavo.editor.gallery.ws.WsToolStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGalleryComponent implements GalleryComponent {
  private Provider<WsProvider> getProvider;

  private Provider<Context> getContextProvider;

  private Provider<WsToolStorage> getToolStorageProvider;

  /**
   * Yields the WsFacade view of the very object cached in getWsImplProvider, not a second facade.
   */
  private Provider<WsFacade> getWsProvider;

  private Provider<WsFacadeImpl> getWsImplProvider;

  private Provider<GalleryStorage> getStorageProvider;

  private Provider<GalleryApi> getApiProvider;

  private Provider<Activity> getActivityProvider;

  /**
   * Yields the GalleryModelImpl cached in getModelImplProvider, typed as the contract interface
   * the presenter needs.
   */
  private Provider<Contract.AbstractGalleryModel> getModelProvider;

  private Provider<GalleryModelImpl> getModelImplProvider;

  private Provider<NetworkChecker> getNetworkCheckerProvider;

  private Provider<Contract.AbstractGalleryPresenter> getPresenterProvider;

  private Provider<LifecycleObserver> getLifecycleObserverProvider;

  private DaggerGalleryComponent(
      ModelModule modelModuleParam,
      PresenterModule presenterModuleParam,
      ActivityModule activityModuleParam) {
    initialize(modelModuleParam, presenterModuleParam, activityModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory is given providers already assigned above it. If the WsFacadeImpl
   * provider were set after the WsFacade one, a null provider would be stored and the first get()
   * would throw a NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ModelModule modelModuleParam,
      final PresenterModule presenterModuleParam,
      final ActivityModule activityModuleParam) {
    this.getProvider = DoubleCheck.provider(ActivityModule_GetProviderFactory.create(activityModuleParam));
    this.getContextProvider = DoubleCheck.provider(ActivityModule_GetContextFactory.create(activityModuleParam));
    this.getToolStorageProvider = DoubleCheck.provider(ModelModule_GetToolStorageFactory.create(modelModuleParam, getContextProvider));
    this.getWsImplProvider = DoubleCheck.provider(ModelModule_GetWsImplFactory.create(modelModuleParam, getProvider, getToolStorageProvider));
    // WsFacade and the lifecycle observer below both draw on the one cached WsFacadeImpl, so the
    // facade the model talks to and the observer given to the activity belong to the same object.
    this.getWsProvider = DoubleCheck.provider(ModelModule_GetWsFactory.create(modelModuleParam, getWsImplProvider));
    this.getStorageProvider = DoubleCheck.provider(ModelModule_GetStorageFactory.create(modelModuleParam, getContextProvider));
    this.getApiProvider = DoubleCheck.provider(ModelModule_GetApiFactory.create(modelModuleParam, getContextProvider));
    this.getActivityProvider = DoubleCheck.provider(ActivityModule_GetActivityFactory.create(activityModuleParam));
    this.getModelImplProvider = DoubleCheck.provider(ModelModule_GetModelImplFactory.create(modelModuleParam, getWsProvider, getStorageProvider, getApiProvider, getActivityProvider));
    this.getModelProvider = DoubleCheck.provider(ModelModule_GetModelFactory.create(modelModuleParam, getModelImplProvider));
    // The checker and the model receive the same cached Activity that ActivityModule holds.
    this.getNetworkCheckerProvider = DoubleCheck.provider(ModelModule_GetNetworkCheckerFactory.create(modelModuleParam, getActivityProvider));
    this.getPresenterProvider = DoubleCheck.provider(PresenterModule_GetFactory.create(presenterModuleParam, getModelProvider, getNetworkCheckerProvider));
    this.getLifecycleObserverProvider = DoubleCheck.provider(ModelModule_GetLifecycleObserverFactory.create(modelModuleParam, getWsImplProvider));
  }

  /**
   * Returns the cached GalleryModelImpl, the same instance the presenter reaches through the
   * AbstractGalleryModel binding.
   */
  @Override
  public GalleryModelImpl getModel() {
    return getModelImplProvider.get();
  }

  @Override
  public void inject(AbstractGalleryActivityV2 activity) {
    injectAbstractGalleryActivityV2(activity);
  }

  /**
   * Sets the presenter first, then the lifecycle observer. Both come from caching providers, so
   * injecting a second activity with this component hands it the same presenter and observer
   * objects.
   */
  private AbstractGalleryActivityV2 injectAbstractGalleryActivityV2(AbstractGalleryActivityV2 instance) {
    AbstractGalleryActivityV2_MembersInjector.injectPresenter(instance, getPresenterProvider.get());
    AbstractGalleryActivityV2_MembersInjector.injectLifecycleObserver(instance, getLifecycleObserverProvider.get());
    return instance;
  }

  public static final class Builder {
    private ModelModule modelModule;

    private PresenterModule presenterModule;

    private ActivityModule activityModule;

    private Builder() {
    }

    /**
     * Passing null throws at once; leaving a module unset is the only way to get the default from
     * build().
     */
    public Builder modelModule(ModelModule modelModule) {
      this.modelModule = Preconditions.checkNotNull(modelModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * ModelModule and PresenterModule are created with no-argument constructors when not supplied.
     * ActivityModule carries outside values and has no default, so build() throws
     * IllegalStateException when activityModule was never called.
     */
    public GalleryComponent build() {
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new DaggerGalleryComponent(modelModule, presenterModule, activityModule);
    }
  }
}
