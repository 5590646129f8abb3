/*
 * Fills the timeService and durationFormatter fields of an already created
 * RunningTimeEntryFragment from two Providers. injectMembers pulls one value from each provider
 * and hands it to the static inject methods, which only assign the matching field. Those static
 * methods can also be called directly with values already in hand.
 */
package com.weltera.timer.running.ui;

import com.weltera.common.feature.formatting.DurationFormatter;
import time.TimeService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RunningTimeEntryFragment_MembersInjector implements MembersInjector<RunningTimeEntryFragment> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public RunningTimeEntryFragment_MembersInjector(Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  public static MembersInjector<RunningTimeEntryFragment> create(
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new RunningTimeEntryFragment_MembersInjector(timeServiceProvider, durationFormatterProvider);
  }

  @Override
  public void injectMembers(RunningTimeEntryFragment instance) {
    // The time service is set before the duration formatter. Values are fetched anew on every
    // call, so injecting the same fragment twice overwrites both fields.
    injectTimeService(instance, timeServiceProvider.get());
    injectDurationFormatter(instance, durationFormatterProvider.get());
  }

  @InjectedFieldSignature("com.weltera.timer.running.ui.RunningTimeEntryFragment.timeService")
  public static void injectTimeService(RunningTimeEntryFragment instance, TimeService timeService) {
    // This is a direct field write from a class in the same package, so the fragment's field
    // cannot be private. The annotation above names the field being written.
    instance.timeService = timeService;
  }

  @InjectedFieldSignature("com.weltera.timer.running.ui.RunningTimeEntryFragment.durationFormatter")
  public static void injectDurationFormatter(RunningTimeEntryFragment instance,
      DurationFormatter durationFormatter) {
    instance.durationFormatter = durationFormatter;
  }
}
