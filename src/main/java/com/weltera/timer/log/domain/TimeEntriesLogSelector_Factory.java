/*
 * Creates TimeEntriesLogSelector instances from an Android Context, a TimeService and a
 * DurationFormatter. get() reads all three providers and hands the values to newInstance, which
 * calls the selector's constructor with them in that order.
 */
package com.weltera.timer.log.domain;

import android.content.Context;

import com.weltera.common.feature.formatting.DurationFormatter;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeEntriesLogSelector_Factory implements Factory<TimeEntriesLogSelector> {
  /**
   * Each provider field is read only in get(), never in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public TimeEntriesLogSelector_Factory(Provider<Context> contextProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    this.contextProvider = contextProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  @Override
  public TimeEntriesLogSelector get() {
    // Builds a fresh selector per call; whether the three dependencies are shared between
    // selectors depends on the providers.
    return newInstance(contextProvider.get(), timeServiceProvider.get(), durationFormatterProvider.get());
  }

  public static TimeEntriesLogSelector_Factory create(Provider<Context> contextProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new TimeEntriesLogSelector_Factory(contextProvider, timeServiceProvider, durationFormatterProvider);
  }

  /**
   * Usable without providers when the three dependencies already exist.
   */
  public static TimeEntriesLogSelector newInstance(Context context, TimeService timeService,
      DurationFormatter durationFormatter) {
    return new TimeEntriesLogSelector(context, timeService, durationFormatter);
  }
}
