/*
 * Sets the calendarItemsSelector field on a CalendarDayPageFragment. injectMembers resolves the
 * held provider once per call and hands the selector to the static setter, which assigns the field
 * directly.
 */
package com.weltera.calendar.calendarday.ui;

import com.weltera.calendar.calendarday.domain.CalendarItemsSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CalendarDayPageFragment_MembersInjector implements MembersInjector<CalendarDayPageFragment> {
  private final Provider<CalendarItemsSelector> calendarItemsSelectorProvider;

  public CalendarDayPageFragment_MembersInjector(
      Provider<CalendarItemsSelector> calendarItemsSelectorProvider) {
    this.calendarItemsSelectorProvider = calendarItemsSelectorProvider;
  }

  public static MembersInjector<CalendarDayPageFragment> create(
      Provider<CalendarItemsSelector> calendarItemsSelectorProvider) {
    return new CalendarDayPageFragment_MembersInjector(calendarItemsSelectorProvider);
  }

  @Override
  public void injectMembers(CalendarDayPageFragment instance) {
    // A second injection of the same fragment replaces the selector with a freshly resolved one.
    injectCalendarItemsSelector(instance, calendarItemsSelectorProvider.get());
  }

  @InjectedFieldSignature("com.weltera.calendar.calendarday.ui.CalendarDayPageFragment.calendarItemsSelector")
  public static void injectCalendarItemsSelector(CalendarDayPageFragment instance,
      CalendarItemsSelector calendarItemsSelector) {
    // The field must be visible from this package for the assignment to compile. Any earlier value
    // is overwritten.
    instance.calendarItemsSelector = calendarItemsSelector;
  }
}
