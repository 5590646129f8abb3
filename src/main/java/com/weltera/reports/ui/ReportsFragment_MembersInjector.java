/*
 * Fills the two injectable fields of an existing ReportsFragment. injectMembers pulls one value
 * from each stored provider and hands it to a static setter that writes the field directly. The
 * setters are public and static, so a caller that already holds a value can set one field without
 * going through a provider.
 */
package com.weltera.reports.ui;

import app.reports2.DateRangePickerStateMapper;
import app.reports2.ReportsSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReportsFragment_MembersInjector implements MembersInjector<ReportsFragment> {
  private final Provider<ReportsSelector> selectorProvider;

  private final Provider<DateRangePickerStateMapper> dateRangePickerSelectorProvider;

  public ReportsFragment_MembersInjector(Provider<ReportsSelector> selectorProvider,
      Provider<DateRangePickerStateMapper> dateRangePickerSelectorProvider) {
    this.selectorProvider = selectorProvider;
    this.dateRangePickerSelectorProvider = dateRangePickerSelectorProvider;
  }

  public static MembersInjector<ReportsFragment> create(
      Provider<ReportsSelector> selectorProvider,
      Provider<DateRangePickerStateMapper> dateRangePickerSelectorProvider) {
    return new ReportsFragment_MembersInjector(selectorProvider, dateRangePickerSelectorProvider);
  }

  /**
   * Asks each provider once per call, selector first. Injecting the same fragment again repeats
   * both lookups and overwrites both fields.
   */
  @Override
  public void injectMembers(ReportsFragment instance) {
    injectSelector(instance, selectorProvider.get());
    injectDateRangePickerSelector(instance, dateRangePickerSelectorProvider.get());
  }

  @InjectedFieldSignature("com.weltera.reports.ui.ReportsFragment.selector")
  public static void injectSelector(ReportsFragment instance, ReportsSelector selector) {
    // The field is assigned directly, so it must be visible from this package. The annotation
    // above names the field this setter targets.
    instance.selector = selector;
  }

  @InjectedFieldSignature("com.weltera.reports.ui.ReportsFragment.dateRangePickerSelector")
  public static void injectDateRangePickerSelector(ReportsFragment instance,
      DateRangePickerStateMapper dateRangePickerSelector) {
    instance.dateRangePickerSelector = dateRangePickerSelector;
  }
}
