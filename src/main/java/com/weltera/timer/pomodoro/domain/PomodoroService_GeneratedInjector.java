/*
 * Declares the call through which a PomodoroService instance receives its injected fields.
 */
package com.weltera.timer.pomodoro.domain;

public interface PomodoroService_GeneratedInjector {
  void injectPomodoroService(PomodoroService pomodoroService);
}
