/*
 * Creates UsageTrackingReducer objects. Each one is handed a TrackFeatureUsageEffect.Factory taken
 * from a provider when get is called.
 */
package com.weltera.domain.reducers;

import com.weltera.domain.effects.TrackFeatureUsageEffect;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageTrackingReducer_Factory implements Factory<UsageTrackingReducer> {
  /**
   * Yields a factory for tracking effects, not an effect, and the reducer keeps that factory.
   */
  private final Provider<TrackFeatureUsageEffect.Factory> trackUsageEffectProvider;

  public UsageTrackingReducer_Factory(
      Provider<TrackFeatureUsageEffect.Factory> trackUsageEffectProvider) {
    this.trackUsageEffectProvider = trackUsageEffectProvider;
  }

  /**
   * Resolves the provider on each call and returns a new reducer every time.
   */
  @Override
  public UsageTrackingReducer get() {
    return newInstance(trackUsageEffectProvider.get());
  }

  public static UsageTrackingReducer_Factory create(
      Provider<TrackFeatureUsageEffect.Factory> trackUsageEffectProvider) {
    return new UsageTrackingReducer_Factory(trackUsageEffectProvider);
  }

  public static UsageTrackingReducer newInstance(
      TrackFeatureUsageEffect.Factory trackUsageEffect) {
    return new UsageTrackingReducer(trackUsageEffect);
  }
}
