/*
 * Sets an AboutFragment's settingsSelector field from a provider of SettingsSelector. Each call to
 * injectMembers asks the provider for one value and passes it to the static setter, which can also
 * be called on its own with a selector already at hand.
 */
package com.weltera.settings.ui.about;

import com.weltera.settings.di.ProvideAboutSettingsSelector;
import com.weltera.settings.domain.selectors.SettingsSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<SettingsSelector> settingsSelectorProvider;

  public AboutFragment_MembersInjector(Provider<SettingsSelector> settingsSelectorProvider) {
    this.settingsSelectorProvider = settingsSelectorProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<SettingsSelector> settingsSelectorProvider) {
    return new AboutFragment_MembersInjector(settingsSelectorProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectSettingsSelector(instance, settingsSelectorProvider.get());
  }

  /**
   * The qualifier annotation selects one SettingsSelector binding out of several of the same type,
   * since the calendar, pomodoro and workspace screens each take theirs under a different
   * qualifier.
   */
  @InjectedFieldSignature("com.weltera.settings.ui.about.AboutFragment.settingsSelector")
  @ProvideAboutSettingsSelector
  public static void injectSettingsSelector(AboutFragment instance,
      SettingsSelector settingsSelector) {
    // The setter assigns the field from another class, so the fragment's field cannot be private.
    instance.settingsSelector = settingsSelector;
  }
}
