/*
 * Declares the one method a component implements to inject a PomodoroSettingsFragment.
 */
package com.weltera.settings.ui.pomodoro;

public interface PomodoroSettingsFragment_GeneratedInjector {
  void injectPomodoroSettingsFragment(PomodoroSettingsFragment pomodoroSettingsFragment);
}
