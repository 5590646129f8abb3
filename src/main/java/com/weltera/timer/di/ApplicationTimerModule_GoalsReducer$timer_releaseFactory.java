/*
 * Dagger factory for the goals reducer. create stores the context and time service providers, and
 * each get reads both and hands them to ApplicationTimerModule through the static method.
 */
package com.weltera.timer.di;

import android.content.Context;
import app.goals.GoalsReducer;
import time.TimeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the goals section's reducer from the application context's texts and the time service.
 */
public final class ApplicationTimerModule_GoalsReducer$timer_releaseFactory implements Factory<GoalsReducer> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeService> timeServiceProvider;

  public ApplicationTimerModule_GoalsReducer$timer_releaseFactory(
      Provider<Context> contextProvider, Provider<TimeService> timeServiceProvider) {
    this.contextProvider = contextProvider;
    this.timeServiceProvider = timeServiceProvider;
  }

  @Override
  public GoalsReducer get() {
    // Nothing is cached here; every get calls the module method again.
    return goalsReducer$timer_release(contextProvider.get(), timeServiceProvider.get());
  }

  public static ApplicationTimerModule_GoalsReducer$timer_releaseFactory create(
      Provider<Context> contextProvider, Provider<TimeService> timeServiceProvider) {
    return new ApplicationTimerModule_GoalsReducer$timer_releaseFactory(contextProvider, timeServiceProvider);
  }

  public static GoalsReducer goalsReducer$timer_release(Context context, TimeService timeService) {
    // A null from the module ends in an exception from checkNotNullFromProvides rather than in a
    // null reducer.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.goalsReducer$timer_release(context, timeService));
  }
}
