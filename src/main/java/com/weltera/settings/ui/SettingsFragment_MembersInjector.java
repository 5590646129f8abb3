/*
 * Sets the settingsSelector field of a SettingsFragment. injectMembers pulls one SettingsSelector
 * from the provider given to create() and passes it to the static injectSettingsSelector, which
 * assigns the field.
 */
package com.weltera.settings.ui;

import com.weltera.settings.di.ProvideMainSettingsSelector;
import com.weltera.settings.domain.selectors.SettingsSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsSelector> settingsSelectorProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsSelector> settingsSelectorProvider) {
    this.settingsSelectorProvider = settingsSelectorProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsSelector> settingsSelectorProvider) {
    return new SettingsFragment_MembersInjector(settingsSelectorProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSettingsSelector(instance, settingsSelectorProvider.get());
  }

  /**
   * The InjectedFieldSignature string names the field this setter writes, so keep it in step with
   * the assignment below if the field is renamed.
   */
  @InjectedFieldSignature("com.weltera.settings.ui.SettingsFragment.settingsSelector")
  @ProvideMainSettingsSelector
  public static void injectSettingsSelector(SettingsFragment instance,
      SettingsSelector settingsSelector) {
    instance.settingsSelector = settingsSelector;
  }
}
