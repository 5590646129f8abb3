/*
 * Supplies Dagger with an InviteReducer built by SettingsModule.inviteReducer from a
 * SyncController, a DispatcherProvider and Retrofit. get() resolves the three providers in that
 * order and delegates to the static method, which calls the module and throws if the module
 * returns null. The constructor and create() only store providers, so nothing is resolved before
 * get().
 */
package com.weltera.settings.di;

import app.invites2.InviteReducer;
import com.weltera.common.feature.domain.SyncController;
import com.weltera.komposable.scope.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger's factory for SettingsModule.inviteReducer(), in the form its processor gives it.
 */
public final class SettingsModule_InviteReducerFactory implements Factory<InviteReducer> {
  private final Provider<SyncController> syncControllerProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsModule_InviteReducerFactory(Provider<SyncController> syncControllerProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Retrofit> retrofitProvider) {
    this.syncControllerProvider = syncControllerProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteReducer get() {
    // A new reducer is requested from the module on every call. This factory holds no instance of
    // its own.
    return inviteReducer(syncControllerProvider.get(), dispatcherProviderProvider.get(), retrofitProvider.get());
  }

  public static SettingsModule_InviteReducerFactory create(
      Provider<SyncController> syncControllerProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Retrofit> retrofitProvider) {
    return new SettingsModule_InviteReducerFactory(syncControllerProvider, dispatcherProviderProvider, retrofitProvider);
  }

  public static InviteReducer inviteReducer(SyncController syncController,
      DispatcherProvider dispatcherProvider, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.inviteReducer(syncController, dispatcherProvider, retrofit));
  }
}
