package com.weltera.timer.pomodoro.domain;

import app.timeentry2.PomodoroInfo;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Concrete SavePomodoroInfoEffect.Factory handed to consumers. It forwards each create call to the
 * generated delegate.
 */
public final class SavePomodoroInfoEffect_Factory_Impl implements SavePomodoroInfoEffect.Factory {
  private final SavePomodoroInfoEffect_Factory delegateFactory;

  SavePomodoroInfoEffect_Factory_Impl(SavePomodoroInfoEffect_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SavePomodoroInfoEffect create(PomodoroInfo pomodoroInfo, PomodoroAction action) {
    return delegateFactory.get(pomodoroInfo, action);
  }

  /**
   * Wraps a single instance in a Provider, so every lookup gets the same factory object.
   */
  public static Provider<SavePomodoroInfoEffect.Factory> create(
      SavePomodoroInfoEffect_Factory delegateFactory) {
    return InstanceFactory.create(new SavePomodoroInfoEffect_Factory_Impl(delegateFactory));
  }
}
