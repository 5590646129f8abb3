/*
 * Builds ReportsStoreViewModel from a store of ReportsState and ReportEvent, a ReportsSelector and
 * a DateRangePickerStateMapper. The instance path resolves the three providers only when get runs,
 * while the static newInstance takes values that are already resolved. Both paths end in the same
 * constructor call, with arguments in the order store, selector, mapper.
 */
package com.weltera.reports.ui;

import com.weltera.komposable.architecture.Store;
import app.reports2.DateRangePickerStateMapper;
import app.reports2.ReportEvent;
import app.reports2.ReportsSelector;
import app.reports2.ReportsState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportsStoreViewModel_Factory implements Factory<ReportsStoreViewModel> {
  private final Provider<Store<ReportsState, ReportEvent>> storeProvider;

  private final Provider<ReportsSelector> reportsSelectorProvider;

  /**
   * Holds the DateRangePickerStateMapper, which is passed as the constructor's third argument.
   */
  private final Provider<DateRangePickerStateMapper> customSelectionSelectorProvider;

  public ReportsStoreViewModel_Factory(
      Provider<Store<ReportsState, ReportEvent>> storeProvider,
      Provider<ReportsSelector> reportsSelectorProvider,
      Provider<DateRangePickerStateMapper> customSelectionSelectorProvider) {
    this.storeProvider = storeProvider;
    this.reportsSelectorProvider = reportsSelectorProvider;
    this.customSelectionSelectorProvider = customSelectionSelectorProvider;
  }

  /**
   * Every call constructs a new view model. The providers alone decide whether the store and
   * mappers passed in are shared or new.
   */
  @Override
  public ReportsStoreViewModel get() {
    return newInstance(storeProvider.get(), reportsSelectorProvider.get(), customSelectionSelectorProvider.get());
  }

  public static ReportsStoreViewModel_Factory create(
      Provider<Store<ReportsState, ReportEvent>> storeProvider,
      Provider<ReportsSelector> reportsSelectorProvider,
      Provider<DateRangePickerStateMapper> customSelectionSelectorProvider) {
    return new ReportsStoreViewModel_Factory(storeProvider, reportsSelectorProvider, customSelectionSelectorProvider);
  }

  public static ReportsStoreViewModel newInstance(Store<ReportsState, ReportEvent> store,
      ReportsSelector reportsSelector, DateRangePickerStateMapper customSelectionSelector) {
    return new ReportsStoreViewModel(store, reportsSelector, customSelectionSelector);
  }
}
