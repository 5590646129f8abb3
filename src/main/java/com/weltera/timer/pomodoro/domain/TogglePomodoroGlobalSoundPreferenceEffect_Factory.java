/*
 * Builds TogglePomodoroGlobalSoundPreferenceEffect objects from a SettingsRepository and a
 * DispatcherProvider. get resolves both providers on every call and hands them to newInstance,
 * which passes them to the effect constructor in that order, so each get yields a new effect.
 * PomodoroReducer_Factory resolves one such effect for each reducer it builds.
 */
package com.weltera.timer.pomodoro.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TogglePomodoroGlobalSoundPreferenceEffect_Factory implements Factory<TogglePomodoroGlobalSoundPreferenceEffect> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Holds a Provider of DispatcherProvider despite its name; get on it returns the
   * DispatcherProvider object itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public TogglePomodoroGlobalSoundPreferenceEffect_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TogglePomodoroGlobalSoundPreferenceEffect get() {
    return newInstance(settingsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static TogglePomodoroGlobalSoundPreferenceEffect_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new TogglePomodoroGlobalSoundPreferenceEffect_Factory(settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the effect without going through
   * providers.
   */
  public static TogglePomodoroGlobalSoundPreferenceEffect newInstance(
      SettingsRepository settingsRepository, DispatcherProvider dispatcherProvider) {
    return new TogglePomodoroGlobalSoundPreferenceEffect(settingsRepository, dispatcherProvider);
  }
}
