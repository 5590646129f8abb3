/*
 * Builds PomodoroReducer instances from a TimeService, a source of StartPomodoroServiceEffect, a
 * TogglePomodoroGlobalSoundPreferenceEffect and a factory for SavePomodoroInfoEffect. Unlike the
 * others, the StartPomodoroServiceEffect provider is passed into the reducer unresolved. The
 * reducer therefore decides when to call get and may obtain a new effect each time, while the
 * other three dependencies are resolved once per get.
 */
package com.weltera.timer.pomodoro.domain;

import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PomodoroReducer_Factory implements Factory<PomodoroReducer> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<StartPomodoroServiceEffect> startPomodoroServiceEffectProvider;

  private final Provider<TogglePomodoroGlobalSoundPreferenceEffect> toggleGlobalSoundEffectProvider;

  /**
   * Holds a provider of the factory, not of effects. A SavePomodoroInfoEffect needs per-use
   * arguments, so the reducer gets the factory and builds effects itself.
   */
  private final Provider<SavePomodoroInfoEffect.Factory<PomodoroAction>> savePomodoroInfoEffectFactoryProvider;

  public PomodoroReducer_Factory(Provider<TimeService> timeServiceProvider,
      Provider<StartPomodoroServiceEffect> startPomodoroServiceEffectProvider,
      Provider<TogglePomodoroGlobalSoundPreferenceEffect> toggleGlobalSoundEffectProvider,
      Provider<SavePomodoroInfoEffect.Factory<PomodoroAction>> savePomodoroInfoEffectFactoryProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.startPomodoroServiceEffectProvider = startPomodoroServiceEffectProvider;
    this.toggleGlobalSoundEffectProvider = toggleGlobalSoundEffectProvider;
    this.savePomodoroInfoEffectFactoryProvider = savePomodoroInfoEffectFactoryProvider;
  }

  @Override
  public PomodoroReducer get() {
    // startPomodoroServiceEffectProvider has no get call here, which matches the Provider
    // parameter of newInstance. Building that effect is left to the reducer.
    return newInstance(timeServiceProvider.get(), startPomodoroServiceEffectProvider, toggleGlobalSoundEffectProvider.get(), savePomodoroInfoEffectFactoryProvider.get());
  }

  public static PomodoroReducer_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<StartPomodoroServiceEffect> startPomodoroServiceEffectProvider,
      Provider<TogglePomodoroGlobalSoundPreferenceEffect> toggleGlobalSoundEffectProvider,
      Provider<SavePomodoroInfoEffect.Factory<PomodoroAction>> savePomodoroInfoEffectFactoryProvider) {
    return new PomodoroReducer_Factory(timeServiceProvider, startPomodoroServiceEffectProvider, toggleGlobalSoundEffectProvider, savePomodoroInfoEffectFactoryProvider);
  }

  /**
   * Takes the StartPomodoroServiceEffect dependency as a Provider, while the other three
   * parameters are resolved values.
   */
  public static PomodoroReducer newInstance(TimeService timeService,
      Provider<StartPomodoroServiceEffect> startPomodoroServiceEffectProvider,
      TogglePomodoroGlobalSoundPreferenceEffect toggleGlobalSoundEffect,
      SavePomodoroInfoEffect.Factory<PomodoroAction> savePomodoroInfoEffectFactory) {
    return new PomodoroReducer(timeService, startPomodoroServiceEffectProvider, toggleGlobalSoundEffect, savePomodoroInfoEffectFactory);
  }
}
