/*
 * Dagger factory for ReportsSelector, a class from the app.reports2 package that is built here in
 * com.weltera.reports.domain. It combines an Android Context, a DurationFormatter, a
 * CurrencyFormatter and a TimeService, all pulled from their providers each time get() runs, so
 * every call returns a new selector. newInstance() offers the same construction for code that
 * already holds the four values.
 */
package com.weltera.reports.domain;

import android.content.Context;

import app.util.CurrencyFormatter;
import com.weltera.common.feature.formatting.DurationFormatter;
import app.reports2.ReportsSelector;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportsSelector_Factory implements Factory<ReportsSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<TimeService> timeServiceProvider;

  public ReportsSelector_Factory(Provider<Context> contextProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<TimeService> timeServiceProvider) {
    this.contextProvider = contextProvider;
    this.durationFormatterProvider = durationFormatterProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public ReportsSelector get() {
    // Resolution order is context, duration formatter, currency formatter, then time service; a
    // failure in any provider stops the rest.
    return newInstance(contextProvider.get(), durationFormatterProvider.get(), currencyFormatterProvider.get(), timeServiceProvider.get());
  }

  public static ReportsSelector_Factory create(Provider<Context> contextProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<TimeService> timeServiceProvider) {
    return new ReportsSelector_Factory(contextProvider, durationFormatterProvider, currencyFormatterProvider, timeServiceProvider);
  }

  // Arguments pass straight to the constructor in the same order as the fields.
  public static ReportsSelector newInstance(Context context, DurationFormatter durationFormatter,
      CurrencyFormatter currencyFormatter, TimeService timeService) {
    return new ReportsSelector(context, durationFormatter, currencyFormatter, timeService);
  }
}
