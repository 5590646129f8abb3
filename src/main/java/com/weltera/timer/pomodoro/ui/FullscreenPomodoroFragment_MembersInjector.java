/*
 * Fills the three dependency fields of a FullscreenPomodoroFragment from Dagger providers. The
 * constructor, or create, stores one provider per dependency. injectMembers then pulls a value
 * from each provider and passes it to a static setter that assigns the matching field directly.
 * The static setters can also be called on their own, so a caller can set a single field without
 * holding any providers.
 */
package com.weltera.timer.pomodoro.ui;

import time.TimeService;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.timer.pomodoro.domain.PomodoroSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FullscreenPomodoroFragment_MembersInjector implements MembersInjector<FullscreenPomodoroFragment> {
  private final Provider<PomodoroSelector> selectorProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public FullscreenPomodoroFragment_MembersInjector(Provider<PomodoroSelector> selectorProvider,
      Provider<TimeService> timeServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.selectorProvider = selectorProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<FullscreenPomodoroFragment> create(
      Provider<PomodoroSelector> selectorProvider, Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new FullscreenPomodoroFragment_MembersInjector(selectorProvider, timeServiceProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(FullscreenPomodoroFragment instance) {
    // Each provider is asked again on every injection, so whether the fragment receives a shared
    // or a new instance depends on how that provider was bound; the fields are always set in this
    // fixed order.
    injectSelector(instance, selectorProvider.get());
    injectTimeService(instance, timeServiceProvider.get());
    injectDispatcherProvider(instance, dispatcherProvider.get());
  }

  @InjectedFieldSignature("com.weltera.timer.pomodoro.ui.FullscreenPomodoroFragment.selector")
  public static void injectSelector(FullscreenPomodoroFragment instance,
      PomodoroSelector selector) {
    // The field is assigned directly, so it must be visible from this package and cannot be
    // private.
    instance.selector = selector;
  }

  @InjectedFieldSignature("com.weltera.timer.pomodoro.ui.FullscreenPomodoroFragment.timeService")
  public static void injectTimeService(FullscreenPomodoroFragment instance,
      TimeService timeService) {
    instance.timeService = timeService;
  }

  @InjectedFieldSignature("com.weltera.timer.pomodoro.ui.FullscreenPomodoroFragment.dispatcherProvider")
  public static void injectDispatcherProvider(FullscreenPomodoroFragment instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }
}
