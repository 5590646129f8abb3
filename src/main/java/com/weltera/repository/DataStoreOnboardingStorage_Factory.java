/*
 * Creates DataStoreOnboardingStorage from a preferences DataStore and a UserRepository. Both
 * providers are resolved inside get and the values are forwarded to newInstance, so no dependency
 * is requested until an instance is needed.
 */
package com.weltera.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.weltera.repository.interfaces.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreOnboardingStorage_Factory implements Factory<DataStoreOnboardingStorage> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DataStoreOnboardingStorage_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call yields a separate storage object built from one lookup of each provider, DataStore
   * first.
   */
  @Override
  public DataStoreOnboardingStorage get() {
    return newInstance(dataStoreProvider.get(), userRepositoryProvider.get());
  }

  public static DataStoreOnboardingStorage_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DataStoreOnboardingStorage_Factory(dataStoreProvider, userRepositoryProvider);
  }

  /**
   * Argument order must match the constructor: DataStore, then UserRepository.
   */
  public static DataStoreOnboardingStorage newInstance(DataStore<Preferences> dataStore,
      UserRepository userRepository) {
    return new DataStoreOnboardingStorage(dataStore, userRepository);
  }
}
