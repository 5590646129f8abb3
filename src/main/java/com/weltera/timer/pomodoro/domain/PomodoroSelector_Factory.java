/*
 * Supplies new PomodoroSelector instances, since the selector constructor takes no dependencies.
 * The factory holds no state, so InstanceHolder keeps one shared copy, created lazily on the first
 * create.
 */
package com.weltera.timer.pomodoro.domain;

import dagger.internal.Factory;

public final class PomodoroSelector_Factory implements Factory<PomodoroSelector> {
  @Override
  public PomodoroSelector get() {
    return newInstance();
  }

  public static PomodoroSelector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PomodoroSelector newInstance() {
    return new PomodoroSelector();
  }

  private static final class InstanceHolder {
    private static final PomodoroSelector_Factory INSTANCE = new PomodoroSelector_Factory();
  }
}
