/*
 * Builds the combined calendar reducer for dependency injection. The constructor or create()
 * stores five providers, and each get() takes one instance from every provider and hands them, in
 * a fixed order, to CalendarApplicationModule.INSTANCE.calendarReducer$calendar_release. The
 * static method can also be called directly with ready instances, skipping the providers. Whatever
 * the module returns passes through Preconditions.checkNotNullFromProvides, so a null result fails
 * here as an exception rather than later inside the store.
 */
package com.weltera.calendar.di;

import app.calendar.CalendarState;
import app.calendar.UiAction;
import app.calendar.action.CalendarReducer;
import calendar.connect.TorveRioReducer;
import calendar2.ContextualMenuReducer;
import com.weltera.common.feature.timeentry.TimeEntryReducer;
import com.weltera.komposable.architecture.Reducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarApplicationModule_CalendarReducer$calendar_releaseFactory implements Factory<Reducer<CalendarState, UiAction>> {
  private final Provider<TimeEntryReducer> timeEntryReducerProvider;

  /**
   * This field and datePickerReducerProvider both supply CalendarReducer, so the type system
   * cannot catch the two being swapped. Their positions in the constructor, in create() and in the
   * module call must stay aligned.
   */
  private final Provider<CalendarReducer> calendarDayReducerProvider;

  private final Provider<CalendarReducer> datePickerReducerProvider;

  private final Provider<ContextualMenuReducer> contextualMenuReducerProvider;

  private final Provider<TorveRioReducer> torveRioReducerProvider;

  public CalendarApplicationModule_CalendarReducer$calendar_releaseFactory(
      Provider<TimeEntryReducer> timeEntryReducerProvider,
      Provider<CalendarReducer> calendarDayReducerProvider,
      Provider<CalendarReducer> datePickerReducerProvider,
      Provider<ContextualMenuReducer> contextualMenuReducerProvider,
      Provider<TorveRioReducer> torveRioReducerProvider) {
    this.timeEntryReducerProvider = timeEntryReducerProvider;
    this.calendarDayReducerProvider = calendarDayReducerProvider;
    this.datePickerReducerProvider = datePickerReducerProvider;
    this.contextualMenuReducerProvider = contextualMenuReducerProvider;
    this.torveRioReducerProvider = torveRioReducerProvider;
  }

  @Override
  public Reducer<CalendarState, UiAction> get() {
    // Nothing is cached. Every call asks all five providers again, so whether the reducers are
    // shared depends on how those providers are scoped.
    return calendarReducer$calendar_release(timeEntryReducerProvider.get(), calendarDayReducerProvider.get(), datePickerReducerProvider.get(), contextualMenuReducerProvider.get(), torveRioReducerProvider.get());
  }

  public static CalendarApplicationModule_CalendarReducer$calendar_releaseFactory create(
      Provider<TimeEntryReducer> timeEntryReducerProvider,
      Provider<CalendarReducer> calendarDayReducerProvider,
      Provider<CalendarReducer> datePickerReducerProvider,
      Provider<ContextualMenuReducer> contextualMenuReducerProvider,
      Provider<TorveRioReducer> torveRioReducerProvider) {
    return new CalendarApplicationModule_CalendarReducer$calendar_releaseFactory(timeEntryReducerProvider, calendarDayReducerProvider, datePickerReducerProvider, contextualMenuReducerProvider, torveRioReducerProvider);
  }

  /**
   * Arguments are forwarded to the module in the same order as they are declared here, one for
   * one.
   */
  public static Reducer<CalendarState, UiAction> calendarReducer$calendar_release(
      TimeEntryReducer timeEntryReducer, CalendarReducer calendarDayReducer,
      CalendarReducer datePickerReducer, ContextualMenuReducer contextualMenuReducer,
      TorveRioReducer torveRioReducer) {
    return Preconditions.checkNotNullFromProvides(CalendarApplicationModule.INSTANCE.calendarReducer$calendar_release(timeEntryReducer, calendarDayReducer, datePickerReducer, contextualMenuReducer, torveRioReducer));
  }
}
