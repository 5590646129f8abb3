/*
 * Fills the four dependency fields of a CalendarDatePickerFragment after the fragment has been
 * created, since they are not passed through a constructor. The constructor and create only keep
 * the providers. injectMembers then pulls one value from each and hands it to the matching static
 * setter. Each setter can also be called on its own with a value already in hand.
 */
package com.weltera.calendar.datepicker.ui;

import calendar.datepicker.DatePickerSelector;
import calendar.datepicker.DayHeaderSelector;
import com.weltera.common.feature.formatting.DurationFormatter;
import time.TimeService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CalendarDatePickerFragment_MembersInjector implements MembersInjector<CalendarDatePickerFragment> {
  private final Provider<DatePickerSelector> datePickerSelectorProvider;

  private final Provider<DayHeaderSelector> dayHeaderSelectorProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public CalendarDatePickerFragment_MembersInjector(
      Provider<DatePickerSelector> datePickerSelectorProvider,
      Provider<DayHeaderSelector> dayHeaderSelectorProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    this.datePickerSelectorProvider = datePickerSelectorProvider;
    this.dayHeaderSelectorProvider = dayHeaderSelectorProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  public static MembersInjector<CalendarDatePickerFragment> create(
      Provider<DatePickerSelector> datePickerSelectorProvider,
      Provider<DayHeaderSelector> dayHeaderSelectorProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new CalendarDatePickerFragment_MembersInjector(datePickerSelectorProvider, dayHeaderSelectorProvider, timeServiceProvider, durationFormatterProvider);
  }

  @Override
  public void injectMembers(CalendarDatePickerFragment instance) {
    // Runs in a fixed order: date picker selector, day header selector, time service, then
    // duration formatter. Each provider is asked once per injection, so injecting two fragments
    // asks each provider twice.
    injectDatePickerSelector(instance, datePickerSelectorProvider.get());
    injectDayHeaderSelector(instance, dayHeaderSelectorProvider.get());
    injectTimeService(instance, timeServiceProvider.get());
    injectDurationFormatter(instance, durationFormatterProvider.get());
  }

  /**
   * The annotation names the exact field written here. The assignment is direct, so the field must
   * be visible within this package and cannot be private.
   */
  @InjectedFieldSignature("com.weltera.calendar.datepicker.ui.CalendarDatePickerFragment.datePickerSelector")
  public static void injectDatePickerSelector(CalendarDatePickerFragment instance,
      DatePickerSelector datePickerSelector) {
    // No check is made on the value; whatever the provider returned, null included, is stored as
    // is.
    instance.datePickerSelector = datePickerSelector;
  }

  @InjectedFieldSignature("com.weltera.calendar.datepicker.ui.CalendarDatePickerFragment.dayHeaderSelector")
  public static void injectDayHeaderSelector(CalendarDatePickerFragment instance,
      DayHeaderSelector dayHeaderSelector) {
    instance.dayHeaderSelector = dayHeaderSelector;
  }

  @InjectedFieldSignature("com.weltera.calendar.datepicker.ui.CalendarDatePickerFragment.timeService")
  public static void injectTimeService(CalendarDatePickerFragment instance,
      TimeService timeService) {
    instance.timeService = timeService;
  }

  @InjectedFieldSignature("com.weltera.calendar.datepicker.ui.CalendarDatePickerFragment.durationFormatter")
  public static void injectDurationFormatter(CalendarDatePickerFragment instance,
      DurationFormatter durationFormatter) {
    instance.durationFormatter = durationFormatter;
  }
}
