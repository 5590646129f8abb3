/*
 * Builds a TrackFeatureUsageEventEmissionEffect.Factory, the same type that LoadingReducer_Factory
 * takes as one of its dependencies. Its inputs are a FeatureUsageHistoryStorage and a
 * DispatcherProvider, both held as providers until needed. get() resolves storage, then
 * dispatcher, and passes them to newInstance. newInstance hands them to the Factory constructor in
 * that argument order.
 */
package com.weltera.domain.effects;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.FeatureUsageHistoryStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackFeatureUsageEventEmissionEffect_Factory_Factory implements Factory<TrackFeatureUsageEventEmissionEffect.Factory> {
  private final Provider<FeatureUsageHistoryStorage> featureUsageHistoryStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public TrackFeatureUsageEventEmissionEffect_Factory_Factory(
      Provider<FeatureUsageHistoryStorage> featureUsageHistoryStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.featureUsageHistoryStorageProvider = featureUsageHistoryStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackFeatureUsageEventEmissionEffect.Factory get() {
    // No null check runs here, because newInstance ends in a constructor call; a null from either
    // provider is passed on unchanged.
    return newInstance(featureUsageHistoryStorageProvider.get(), dispatcherProvider.get());
  }

  public static TrackFeatureUsageEventEmissionEffect_Factory_Factory create(
      Provider<FeatureUsageHistoryStorage> featureUsageHistoryStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new TrackFeatureUsageEventEmissionEffect_Factory_Factory(featureUsageHistoryStorageProvider, dispatcherProvider);
  }

  public static TrackFeatureUsageEventEmissionEffect.Factory newInstance(
      FeatureUsageHistoryStorage featureUsageHistoryStorage, DispatcherProvider dispatcherProvider) {
    return new TrackFeatureUsageEventEmissionEffect.Factory(featureUsageHistoryStorage, dispatcherProvider);
  }
}
