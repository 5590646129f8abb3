/*
 * Sets the bottomSheetNavigator field on a CalendarDayFragment. injectMembers resolves the held
 * provider and passes the result to the static setter, which can also be called on its own with a
 * ready navigator.
 */
package com.weltera.calendar.calendarday.ui;

import com.weltera.common.feature.navigation.BottomSheetNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CalendarDayFragment_MembersInjector implements MembersInjector<CalendarDayFragment> {
  private final Provider<BottomSheetNavigator> bottomSheetNavigatorProvider;

  public CalendarDayFragment_MembersInjector(
      Provider<BottomSheetNavigator> bottomSheetNavigatorProvider) {
    this.bottomSheetNavigatorProvider = bottomSheetNavigatorProvider;
  }

  public static MembersInjector<CalendarDayFragment> create(
      Provider<BottomSheetNavigator> bottomSheetNavigatorProvider) {
    return new CalendarDayFragment_MembersInjector(bottomSheetNavigatorProvider);
  }

  @Override
  public void injectMembers(CalendarDayFragment instance) {
    // The provider is resolved anew on each call, so injecting the same fragment twice replaces
    // the navigator with whatever the provider returns then.
    injectBottomSheetNavigator(instance, bottomSheetNavigatorProvider.get());
  }

  /**
   * The annotation names the exact field that this setter writes.
   */
  @InjectedFieldSignature("com.weltera.calendar.calendarday.ui.CalendarDayFragment.bottomSheetNavigator")
  public static void injectBottomSheetNavigator(CalendarDayFragment instance,
      BottomSheetNavigator bottomSheetNavigator) {
    instance.bottomSheetNavigator = bottomSheetNavigator;
  }
}
