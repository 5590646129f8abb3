/*
 * Fills the five dependency fields of a TimeEntriesLogFragment from providers kept since
 * construction. The constructor or create stores one provider per dependency. injectMembers then
 * calls get on each provider once, in a fixed order, and passes each value to a static setter that
 * writes the matching fragment field directly. The static setters can also be called alone, for
 * example to put a test double into one field. Nothing is checked: whatever a provider returns is
 * assigned unchanged.
 */
package com.weltera.timer.log.ui;

import time.TimeService;
import com.weltera.common.services.tokens.FcmTokenService;
import com.weltera.timer.log.domain.TimeEntriesLogSelector;
import com.weltera.timer.pomodoro.domain.PomodoroSelector;
import com.weltera.timer.suggestions.ui.SuggestionsLogSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TimeEntriesLogFragment_MembersInjector implements MembersInjector<TimeEntriesLogFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again. Whether that
   * returns a shared or a new instance follows from the scope of each binding.
   */
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<FcmTokenService> fcmTokenServiceProvider;

  private final Provider<TimeEntriesLogSelector> timeEntriesLogSelectorProvider;

  private final Provider<SuggestionsLogSelector> suggestionsLogSelectorProvider;

  private final Provider<PomodoroSelector> pomodoroSelectorProvider;

  public TimeEntriesLogFragment_MembersInjector(Provider<TimeService> timeServiceProvider,
      Provider<FcmTokenService> fcmTokenServiceProvider,
      Provider<TimeEntriesLogSelector> timeEntriesLogSelectorProvider,
      Provider<SuggestionsLogSelector> suggestionsLogSelectorProvider,
      Provider<PomodoroSelector> pomodoroSelectorProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.fcmTokenServiceProvider = fcmTokenServiceProvider;
    this.timeEntriesLogSelectorProvider = timeEntriesLogSelectorProvider;
    this.suggestionsLogSelectorProvider = suggestionsLogSelectorProvider;
    this.pomodoroSelectorProvider = pomodoroSelectorProvider;
  }

  /**
   * Does the same as the constructor but returns only the MembersInjector interface, so callers
   * depend on nothing more than that.
   */
  public static MembersInjector<TimeEntriesLogFragment> create(
      Provider<TimeService> timeServiceProvider, Provider<FcmTokenService> fcmTokenServiceProvider,
      Provider<TimeEntriesLogSelector> timeEntriesLogSelectorProvider,
      Provider<SuggestionsLogSelector> suggestionsLogSelectorProvider,
      Provider<PomodoroSelector> pomodoroSelectorProvider) {
    return new TimeEntriesLogFragment_MembersInjector(timeServiceProvider, fcmTokenServiceProvider, timeEntriesLogSelectorProvider, suggestionsLogSelectorProvider, pomodoroSelectorProvider);
  }

  @Override
  public void injectMembers(TimeEntriesLogFragment instance) {
    // The fields are resolved and set one after another. If a provider throws, fields set earlier
    // keep their new values and later fields stay untouched.
    injectTimeService(instance, timeServiceProvider.get());
    injectFcmTokenService(instance, fcmTokenServiceProvider.get());
    injectTimeEntriesLogSelector(instance, timeEntriesLogSelectorProvider.get());
    injectSuggestionsLogSelector(instance, suggestionsLogSelectorProvider.get());
    injectPomodoroSelector(instance, pomodoroSelectorProvider.get());
  }

  /**
   * The annotation names the exact target field, TimeEntriesLogFragment.timeService. The direct
   * assignment compiles only while that field is non-private and visible from this package.
   */
  @InjectedFieldSignature("com.weltera.timer.log.ui.TimeEntriesLogFragment.timeService")
  public static void injectTimeService(TimeEntriesLogFragment instance, TimeService timeService) {
    instance.timeService = timeService;
  }

  /**
   * Writes the fragment's fcmTokenService field and overwrites any earlier value.
   */
  @InjectedFieldSignature("com.weltera.timer.log.ui.TimeEntriesLogFragment.fcmTokenService")
  public static void injectFcmTokenService(TimeEntriesLogFragment instance,
      FcmTokenService fcmTokenService) {
    instance.fcmTokenService = fcmTokenService;
  }

  /**
   * Writes the fragment's timeEntriesLogSelector field.
   */
  @InjectedFieldSignature("com.weltera.timer.log.ui.TimeEntriesLogFragment.timeEntriesLogSelector")
  public static void injectTimeEntriesLogSelector(TimeEntriesLogFragment instance,
      TimeEntriesLogSelector timeEntriesLogSelector) {
    instance.timeEntriesLogSelector = timeEntriesLogSelector;
  }

  /**
   * Writes the fragment's suggestionsLogSelector field.
   */
  @InjectedFieldSignature("com.weltera.timer.log.ui.TimeEntriesLogFragment.suggestionsLogSelector")
  public static void injectSuggestionsLogSelector(TimeEntriesLogFragment instance,
      SuggestionsLogSelector suggestionsLogSelector) {
    instance.suggestionsLogSelector = suggestionsLogSelector;
  }

  /**
   * Writes the fragment's pomodoroSelector field.
   */
  @InjectedFieldSignature("com.weltera.timer.log.ui.TimeEntriesLogFragment.pomodoroSelector")
  public static void injectPomodoroSelector(TimeEntriesLogFragment instance,
      PomodoroSelector pomodoroSelector) {
    instance.pomodoroSelector = pomodoroSelector;
  }
}
