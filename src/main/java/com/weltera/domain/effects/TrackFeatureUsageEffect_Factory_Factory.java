/*
 * Builds a TrackFeatureUsageEffect.Factory from a UsageTrackingStorage and a DispatcherProvider.
 * create only stores the providers. get() resolves storage, then dispatcher, and forwards both to
 * newInstance, which calls the Factory constructor. Code that already holds both dependencies can
 * call newInstance without any providers.
 */
package com.weltera.domain.effects;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.UsageTrackingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackFeatureUsageEffect_Factory_Factory implements Factory<TrackFeatureUsageEffect.Factory> {
  private final Provider<UsageTrackingStorage> usageTrackingStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public TrackFeatureUsageEffect_Factory_Factory(
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.usageTrackingStorageProvider = usageTrackingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TrackFeatureUsageEffect.Factory get() {
    // Each call constructs a new Factory object; any caching comes from the scope of the binding
    // that uses this class.
    return newInstance(usageTrackingStorageProvider.get(), dispatcherProvider.get());
  }

  public static TrackFeatureUsageEffect_Factory_Factory create(
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new TrackFeatureUsageEffect_Factory_Factory(usageTrackingStorageProvider, dispatcherProvider);
  }

  public static TrackFeatureUsageEffect.Factory newInstance(UsageTrackingStorage usageTrackingStorage,
      DispatcherProvider dispatcherProvider) {
    return new TrackFeatureUsageEffect.Factory(usageTrackingStorage, dispatcherProvider);
  }
}
