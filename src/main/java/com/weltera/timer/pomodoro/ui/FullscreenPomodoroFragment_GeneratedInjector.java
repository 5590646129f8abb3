/*
 * Declares the single entry point that injects a FullscreenPomodoroFragment's fields.
 */
package com.weltera.timer.pomodoro.ui;

public interface FullscreenPomodoroFragment_GeneratedInjector {
  void injectFullscreenPomodoroFragment(FullscreenPomodoroFragment fullscreenPomodoroFragment);
}
