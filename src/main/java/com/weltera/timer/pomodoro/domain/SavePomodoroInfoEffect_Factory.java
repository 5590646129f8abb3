package com.weltera.timer.pomodoro.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import app.timeentry2.PomodoroInfo;
import com.weltera.repository.interfaces.PomodoroRepository;

import javax.inject.Provider;

/**
 * Assisted-injection helper. It implements no Factory interface because get() needs two
 * caller-supplied arguments as well as the injected repository and dispatcher.
 */
public final class SavePomodoroInfoEffect_Factory {
  private final Provider<PomodoroRepository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SavePomodoroInfoEffect_Factory(Provider<PomodoroRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * pomodoroInfo and action come from the caller, while repository and dispatcher are resolved
   * fresh on every call.
   */
  public SavePomodoroInfoEffect get(PomodoroInfo pomodoroInfo, PomodoroAction action) {
    return newInstance(pomodoroInfo, action, repositoryProvider.get(), dispatcherProvider.get());
  }

  public static SavePomodoroInfoEffect_Factory create(
      Provider<PomodoroRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SavePomodoroInfoEffect_Factory(repositoryProvider, dispatcherProvider);
  }

  public static SavePomodoroInfoEffect newInstance(PomodoroInfo pomodoroInfo, PomodoroAction action,
      PomodoroRepository repository, DispatcherProvider dispatcherProvider) {
    return new SavePomodoroInfoEffect(pomodoroInfo, action, repository, dispatcherProvider);
  }
}
