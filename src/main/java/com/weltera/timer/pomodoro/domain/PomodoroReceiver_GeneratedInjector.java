/*
 * Declares the call through which a PomodoroReceiver instance receives its injected fields.
 */
package com.weltera.timer.pomodoro.domain;

public interface PomodoroReceiver_GeneratedInjector {
  void injectPomodoroReceiver(PomodoroReceiver pomodoroReceiver);
}
