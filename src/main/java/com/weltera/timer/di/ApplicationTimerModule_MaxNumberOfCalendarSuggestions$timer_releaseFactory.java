/*
 * Dagger factory for the maximum number of calendar suggestions. Both get() and the static method
 * read the value from ApplicationTimerModule.INSTANCE on every call, and create() returns one
 * shared factory that a holder class builds lazily.
 */
package com.weltera.timer.di;

import dagger.internal.Factory;

public final class ApplicationTimerModule_MaxNumberOfCalendarSuggestions$timer_releaseFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return maxNumberOfCalendarSuggestions$timer_release();
  }

  public static ApplicationTimerModule_MaxNumberOfCalendarSuggestions$timer_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static int maxNumberOfCalendarSuggestions$timer_release() {
    return ApplicationTimerModule.INSTANCE.maxNumberOfCalendarSuggestions$timer_release();
  }

  private static final class InstanceHolder {
    private static final ApplicationTimerModule_MaxNumberOfCalendarSuggestions$timer_releaseFactory INSTANCE = new ApplicationTimerModule_MaxNumberOfCalendarSuggestions$timer_releaseFactory();
  }
}
