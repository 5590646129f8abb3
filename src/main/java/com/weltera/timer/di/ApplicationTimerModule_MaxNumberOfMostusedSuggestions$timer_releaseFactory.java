/*
 * Dagger factory for the maximum number of most-used suggestions. The value is read from
 * ApplicationTimerModule.INSTANCE on each call, never cached here, and create() hands back the
 * single instance kept in InstanceHolder.
 */
package com.weltera.timer.di;

import dagger.internal.Factory;

public final class ApplicationTimerModule_MaxNumberOfMostusedSuggestions$timer_releaseFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return maxNumberOfMostusedSuggestions$timer_release();
  }

  public static ApplicationTimerModule_MaxNumberOfMostusedSuggestions$timer_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static int maxNumberOfMostusedSuggestions$timer_release() {
    return ApplicationTimerModule.INSTANCE.maxNumberOfMostusedSuggestions$timer_release();
  }

  private static final class InstanceHolder {
    private static final ApplicationTimerModule_MaxNumberOfMostusedSuggestions$timer_releaseFactory INSTANCE = new ApplicationTimerModule_MaxNumberOfMostusedSuggestions$timer_releaseFactory();
  }
}
