/*
 * Adapts SavePomodoroInfoEffect_Factory to the SavePomodoroInfoEffect.Factory interface by
 * forwarding each create(pomodoroInfo) to the delegate's get.
 */
package com.weltera.common.feature.timeentry;

import app.timeentry2.PomodoroInfo;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SavePomodoroInfoEffect_Factory_Impl implements SavePomodoroInfoEffect.Factory {
  private final SavePomodoroInfoEffect_Factory delegateFactory;

  SavePomodoroInfoEffect_Factory_Impl(SavePomodoroInfoEffect_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SavePomodoroInfoEffect create(PomodoroInfo pomodoroInfo) {
    return delegateFactory.get(pomodoroInfo);
  }

  public static Provider<SavePomodoroInfoEffect.Factory> create(
      SavePomodoroInfoEffect_Factory delegateFactory) {
    // InstanceFactory hands back this one wrapper on every get, so all users share a single Impl
    // and delegate.
    return InstanceFactory.create(new SavePomodoroInfoEffect_Factory_Impl(delegateFactory));
  }
}
