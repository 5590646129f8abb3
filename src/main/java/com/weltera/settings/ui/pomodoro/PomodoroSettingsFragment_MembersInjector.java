/*
 * Sets a PomodoroSettingsFragment's pomodoroSettingsSelector field from a provider of
 * SettingsSelector. Each call to injectMembers takes one value, and the static setter stores it on
 * the fragment.
 */
package com.weltera.settings.ui.pomodoro;

import com.weltera.settings.di.ProvidePomodoroSettingsSelector;
import com.weltera.settings.domain.selectors.SettingsSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PomodoroSettingsFragment_MembersInjector implements MembersInjector<PomodoroSettingsFragment> {
  /**
   * Must supply the SettingsSelector bound under the pomodoro qualifier. The same type is also
   * bound under other qualifiers for the about, calendar and workspace screens.
   */
  private final Provider<SettingsSelector> pomodoroSettingsSelectorProvider;

  public PomodoroSettingsFragment_MembersInjector(
      Provider<SettingsSelector> pomodoroSettingsSelectorProvider) {
    this.pomodoroSettingsSelectorProvider = pomodoroSettingsSelectorProvider;
  }

  public static MembersInjector<PomodoroSettingsFragment> create(
      Provider<SettingsSelector> pomodoroSettingsSelectorProvider) {
    return new PomodoroSettingsFragment_MembersInjector(pomodoroSettingsSelectorProvider);
  }

  @Override
  public void injectMembers(PomodoroSettingsFragment instance) {
    injectPomodoroSettingsSelector(instance, pomodoroSettingsSelectorProvider.get());
  }

  /**
   * The static setter lets a fragment be given a selector that is already built, without going
   * through the provider.
   */
  @InjectedFieldSignature("com.weltera.settings.ui.pomodoro.PomodoroSettingsFragment.pomodoroSettingsSelector")
  @ProvidePomodoroSettingsSelector
  public static void injectPomodoroSettingsSelector(PomodoroSettingsFragment instance,
      SettingsSelector pomodoroSettingsSelector) {
    instance.pomodoroSettingsSelector = pomodoroSettingsSelector;
  }
}
