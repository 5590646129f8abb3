/*
 * Adapts SavePomodoroInfoEffect_Factory to the SavePomodoroInfoEffect.Factory interface that
 * PomodoroReducer_Factory requests. The interface method create forwards its three arguments
 * unchanged to the delegate's get. The static create wraps a new adapter in InstanceFactory, so
 * the returned Provider hands back that same adapter on every get.
 */
package com.weltera.timer.pomodoro.domain;

import app.timeentry2.PomodoroInfo;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import kotlin.jvm.functions.Function2;

public final class SavePomodoroInfoEffect_Factory_Impl<Action> implements SavePomodoroInfoEffect.Factory<Action> {
  private final SavePomodoroInfoEffect_Factory<Action> delegateFactory;

  /**
   * Package-private, so code outside this package obtains an adapter only through the static
   * create.
   */
  SavePomodoroInfoEffect_Factory_Impl(SavePomodoroInfoEffect_Factory<Action> delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SavePomodoroInfoEffect<Action> create(PomodoroInfo pomodoroInfo, Action action,
      Function2<? super PomodoroInfo, ? super Action, ? extends Action> onStoredPomodoroInfoUpdatedAction) {
    return delegateFactory.get(pomodoroInfo, action, onStoredPomodoroInfoUpdatedAction);
  }

  public static <Action> Provider<SavePomodoroInfoEffect.Factory<Action>> create(
      SavePomodoroInfoEffect_Factory<Action> delegateFactory) {
    return InstanceFactory.create(new SavePomodoroInfoEffect_Factory_Impl<Action>(delegateFactory));
  }
}
