/*
 * Sets four fields of the application object from Dagger providers, after the object already
 * exists, rather than through its constructor. The four providers are captured when the injector
 * is built, and none of them is queried until injectMembers runs. injectMembers then asks each
 * provider for a value and passes it to the matching static setter. Each setter assigns the field
 * directly, so those fields must be visible to this package. The setters can also be called alone
 * to fill a single field.
 */
package com.weltera;

import androidx.hilt.work.HiltWorkerFactory;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.initializers.AppInitializers;
import com.weltera.komposable.architecture.Store;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TogglApplication_MembersInjector implements MembersInjector<TogglApplication> {
  /**
   * Providers are queried only inside injectMembers. Whether each call yields a shared object or a
   * new one is decided by that provider's binding, not here.
   */
  private final Provider<AppInitializers> appInitializersProvider;

  private final Provider<DispatcherProvider> dispatchersProvidersProvider;

  private final Provider<Store<AppState, AppAction>> storeProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public TogglApplication_MembersInjector(
      Provider<AppInitializers> appInitializersProvider,
      Provider<DispatcherProvider> dispatchersProvidersProvider,
      Provider<Store<AppState, AppAction>> storeProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.appInitializersProvider = appInitializersProvider;
    this.dispatchersProvidersProvider = dispatchersProvidersProvider;
    this.storeProvider = storeProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  /**
   * Static equivalent of the constructor, returning the injector through the MembersInjector
   * interface.
   */
  public static MembersInjector<TogglApplication> create(
      Provider<AppInitializers> appInitializersProvider,
      Provider<DispatcherProvider> dispatchersProvidersProvider,
      Provider<Store<AppState, AppAction>> storeProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new TogglApplication_MembersInjector(appInitializersProvider, dispatchersProvidersProvider, storeProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(TogglApplication instance) {
    // Each value is fetched just before its assignment, in this order. If a provider throws, the
    // fields already set keep their new values and the later ones are left untouched.
    injectAppInitializers(instance, appInitializersProvider.get());
    injectDispatchersProviders(instance, dispatchersProvidersProvider.get());
    injectStore(instance, storeProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  @InjectedFieldSignature("com.weltera.TogglApplication.appInitializers")
  public static void injectAppInitializers(TogglApplication instance,
      AppInitializers appInitializers) {
    instance.appInitializers = appInitializers;
  }

  @InjectedFieldSignature("com.weltera.TogglApplication.dispatchersProviders")
  public static void injectDispatchersProviders(TogglApplication instance,
      DispatcherProvider dispatchersProviders) {
    instance.dispatchersProviders = dispatchersProviders;
  }

  @InjectedFieldSignature("com.weltera.TogglApplication.store")
  public static void injectStore(TogglApplication instance, Store<AppState, AppAction> store) {
    instance.store = store;
  }

  @InjectedFieldSignature("com.weltera.TogglApplication.workerFactory")
  public static void injectWorkerFactory(TogglApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
