/*
 * Builds SavePomodoroInfoEffect objects that combine caller values with injected dependencies. The
 * caller supplies the PomodoroInfo, an Action value and a function from PomodoroInfo and Action to
 * a new Action. get adds a PomodoroRepository and a DispatcherProvider resolved at that moment and
 * passes all five to newInstance. SavePomodoroInfoEffect_Factory_Impl wraps this class to expose
 * it as SavePomodoroInfoEffect.Factory.
 */
package com.weltera.timer.pomodoro.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import app.timeentry2.PomodoroInfo;
import com.weltera.repository.interfaces.PomodoroRepository;

import javax.inject.Provider;
import kotlin.jvm.functions.Function2;

/**
 * Assisted-injection helper. It implements no Factory interface because get() needs three
 * caller-supplied arguments as well as the injected repository and dispatcher.
 */
public final class SavePomodoroInfoEffect_Factory<Action> {
  private final Provider<PomodoroRepository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SavePomodoroInfoEffect_Factory(Provider<PomodoroRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Caller arguments come first and injected ones last, in the same order that newInstance and the
   * effect constructor take them.
   */
  public SavePomodoroInfoEffect<Action> get(PomodoroInfo pomodoroInfo, Action action,
      Function2<? super PomodoroInfo, ? super Action, ? extends Action> onStoredPomodoroInfoUpdatedAction) {
    return newInstance(pomodoroInfo, action, onStoredPomodoroInfoUpdatedAction, repositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Action is a type parameter, so each factory serves the single action type chosen when it is
   * created.
   */
  public static <Action> SavePomodoroInfoEffect_Factory<Action> create(
      Provider<PomodoroRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SavePomodoroInfoEffect_Factory<Action>(repositoryProvider, dispatcherProvider);
  }

  public static <Action> SavePomodoroInfoEffect<Action> newInstance(PomodoroInfo pomodoroInfo, Action action,
      Function2<? super PomodoroInfo, ? super Action, ? extends Action> onStoredPomodoroInfoUpdatedAction,
      PomodoroRepository repository, DispatcherProvider dispatcherProvider) {
    return new SavePomodoroInfoEffect<Action>(pomodoroInfo, action, onStoredPomodoroInfoUpdatedAction, repository, dispatcherProvider);
  }
}
