/*
 * Supplies Dagger with a DeleteAccountEffect.Factory. get() resolves the token storage, Retrofit
 * and dispatcher providers and passes them to SettingsModule's deleteAccountEffectFactory. The
 * static method of the same name makes that module call from plain values. Its null check turns a
 * null result into an exception at provision time.
 */
package com.weltera.settings.di;

import com.weltera.api.ApiTokenStorage;
import com.weltera.komposable.scope.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import settings.effects.DeleteAccountEffect;

/**
 * Dagger's factory for SettingsModule.deleteAccountEffectFactory(), in the form its processor gives it.
 */
public final class SettingsModule_DeleteAccountEffectFactoryFactory implements Factory<DeleteAccountEffect.Factory> {
  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  public SettingsModule_DeleteAccountEffectFactoryFactory(Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<Retrofit> retrofitProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.retrofitProvider = retrofitProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public DeleteAccountEffect.Factory get() {
    // Each call asks the three providers in argument order and calls the module again. Nothing is
    // cached in this factory, so any sharing of one instance has to come from the component's
    // scoping.
    return deleteAccountEffectFactory(apiTokenStorageProvider.get(), retrofitProvider.get(), dispatcherProviderProvider.get());
  }

  public static SettingsModule_DeleteAccountEffectFactoryFactory create(
      Provider<ApiTokenStorage> apiTokenStorageProvider, Provider<Retrofit> retrofitProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new SettingsModule_DeleteAccountEffectFactoryFactory(apiTokenStorageProvider, retrofitProvider, dispatcherProviderProvider);
  }

  public static DeleteAccountEffect.Factory deleteAccountEffectFactory(ApiTokenStorage apiTokenStorage,
      Retrofit retrofit, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.deleteAccountEffectFactory(apiTokenStorage, retrofit, dispatcherProvider));
  }
}
