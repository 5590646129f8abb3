package com.weltera.calendar.di;

import com.weltera.calendar.calendarday.domain.CalendarDayReducer;
import com.weltera.calendar.common.domain.CalendarAction;
import com.weltera.calendar.common.domain.CalendarState;
import com.weltera.calendar.torverio.domain.TorveRioReducer;
import com.weltera.calendar.contextualmenu.domain.ContextualMenuReducer;
import com.weltera.calendar.datepicker.domain.CalendarDatePickerReducer;
import com.weltera.common.feature.timeentry.TimeEntryReducer;
import com.weltera.komposable.architecture.Reducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the single calendar reducer built from five feature reducers; each get() resolves all
 * five providers and asks the module for a fresh combination.
 */
public final class CalendarApplicationModule_CalendarReducer$calendar_releaseFactory implements Factory<Reducer<CalendarState, CalendarAction>> {
  private final Provider<TimeEntryReducer> timeEntryReducerProvider;

  private final Provider<CalendarDayReducer> calendarDayReducerProvider;

  private final Provider<CalendarDatePickerReducer> datePickerReducerProvider;

  private final Provider<ContextualMenuReducer> contextualMenuReducerProvider;

  private final Provider<TorveRioReducer> torveRioReducerProvider;

  public CalendarApplicationModule_CalendarReducer$calendar_releaseFactory(
      Provider<TimeEntryReducer> timeEntryReducerProvider,
      Provider<CalendarDayReducer> calendarDayReducerProvider,
      Provider<CalendarDatePickerReducer> datePickerReducerProvider,
      Provider<ContextualMenuReducer> contextualMenuReducerProvider,
      Provider<TorveRioReducer> torveRioReducerProvider) {
    this.timeEntryReducerProvider = timeEntryReducerProvider;
    this.calendarDayReducerProvider = calendarDayReducerProvider;
    this.datePickerReducerProvider = datePickerReducerProvider;
    this.contextualMenuReducerProvider = contextualMenuReducerProvider;
    this.torveRioReducerProvider = torveRioReducerProvider;
  }

  @Override
  public Reducer<CalendarState, CalendarAction> get() {
    // All five providers are resolved before the module method runs, in argument order, so a
    // failure in any one stops construction before combining starts.
    return calendarReducer$calendar_release(timeEntryReducerProvider.get(), calendarDayReducerProvider.get(), datePickerReducerProvider.get(), contextualMenuReducerProvider.get(), torveRioReducerProvider.get());
  }

  public static CalendarApplicationModule_CalendarReducer$calendar_releaseFactory create(
      Provider<TimeEntryReducer> timeEntryReducerProvider,
      Provider<CalendarDayReducer> calendarDayReducerProvider,
      Provider<CalendarDatePickerReducer> datePickerReducerProvider,
      Provider<ContextualMenuReducer> contextualMenuReducerProvider,
      Provider<TorveRioReducer> torveRioReducerProvider) {
    return new CalendarApplicationModule_CalendarReducer$calendar_releaseFactory(timeEntryReducerProvider, calendarDayReducerProvider, datePickerReducerProvider, contextualMenuReducerProvider, torveRioReducerProvider);
  }

  /**
   * Static entry point used when the graph inlines this binding; it skips providers and takes
   * already-built reducers.
   */
  public static Reducer<CalendarState, CalendarAction> calendarReducer$calendar_release(
      TimeEntryReducer timeEntryReducer, CalendarDayReducer calendarDayReducer,
      CalendarDatePickerReducer datePickerReducer, ContextualMenuReducer contextualMenuReducer,
      TorveRioReducer torveRioReducer) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get() never receive a null reducer.
    return Preconditions.checkNotNullFromProvides(CalendarApplicationModule.INSTANCE.calendarReducer$calendar_release(timeEntryReducer, calendarDayReducer, datePickerReducer, contextualMenuReducer, torveRioReducer));
  }
}
