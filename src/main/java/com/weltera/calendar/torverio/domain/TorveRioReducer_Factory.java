/*
 * Supplies TorveRioReducer objects whose only dependency is a CalendarPermissionRequestedEffect,
 * fetched from the held provider inside get() rather than at construction, so building this
 * factory creates no effect.
 */
package com.weltera.calendar.torverio.domain;

import dagger.internal.Factory;

import calendar.connect.TorveRioReducer;

import javax.inject.Provider;

/**
 * Creates a TorveRioReducer with its permission effect; the effect comes from its own
 * factory above.
 */
public final class TorveRioReducer_Factory implements Factory<TorveRioReducer> {
  private final Provider<CalendarPermissionRequestedEffect> calendarPermissionRequestedEffectProvider;

  public TorveRioReducer_Factory(
      Provider<CalendarPermissionRequestedEffect> calendarPermissionRequestedEffectProvider) {
    this.calendarPermissionRequestedEffectProvider = calendarPermissionRequestedEffectProvider;
  }

  @Override
  public TorveRioReducer get() {
    // Each call builds a new reducer around whatever effect the provider returns at that moment.
    return newInstance(calendarPermissionRequestedEffectProvider.get());
  }

  public static TorveRioReducer_Factory create(
      Provider<CalendarPermissionRequestedEffect> calendarPermissionRequestedEffectProvider) {
    return new TorveRioReducer_Factory(calendarPermissionRequestedEffectProvider);
  }

  /**
   * Static so callers that already hold an effect can skip the provider entirely.
   */
  public static TorveRioReducer newInstance(
      CalendarPermissionRequestedEffect calendarPermissionRequestedEffect) {
    return new TorveRioReducer(calendarPermissionRequestedEffect);
  }
}
