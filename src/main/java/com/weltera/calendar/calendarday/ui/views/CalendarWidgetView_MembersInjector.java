/*
 * Field injection for CalendarWidgetView: injectMembers pulls a DurationFormatter from its
 * provider and hands it to the static setter, which writes the field directly. The static setter
 * can also be called on its own with a formatter already in hand, bypassing the provider.
 */
package com.weltera.calendar.calendarday.ui.views;

import com.weltera.common.feature.formatting.DurationFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CalendarWidgetView_MembersInjector implements MembersInjector<CalendarWidgetView> {
  private final Provider<DurationFormatter> durationFormatterProvider;

  public CalendarWidgetView_MembersInjector(Provider<DurationFormatter> durationFormatterProvider) {
    this.durationFormatterProvider = durationFormatterProvider;
  }

  public static MembersInjector<CalendarWidgetView> create(
      Provider<DurationFormatter> durationFormatterProvider) {
    return new CalendarWidgetView_MembersInjector(durationFormatterProvider);
  }

  @Override
  public void injectMembers(CalendarWidgetView instance) {
    // The provider is queried on every injection, so whether views share a formatter depends on
    // how that binding is scoped.
    injectDurationFormatter(instance, durationFormatterProvider.get());
  }

  @InjectedFieldSignature("com.weltera.calendar.calendarday.ui.views.CalendarWidgetView.durationFormatter")
  public static void injectDurationFormatter(CalendarWidgetView instance,
      DurationFormatter durationFormatter) {
    instance.durationFormatter = durationFormatter;
  }
}
