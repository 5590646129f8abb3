/*
 * Injects the singleChoiceSettingSelector field of a SingleChoiceSettingsDialogFragment. create()
 * stores the provider, and injectMembers draws one selector from it. That selector goes to the
 * static injectSingleChoiceSettingSelector, which assigns the field on the given instance. The
 * static setter can also be called directly with a selector, skipping the provider.
 */
package com.weltera.settings.ui;

import com.weltera.settings.domain.selectors.SingleChoiceSettingSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SingleChoiceSettingsDialogFragment_MembersInjector implements MembersInjector<SingleChoiceSettingsDialogFragment> {
  private final Provider<SingleChoiceSettingSelector> singleChoiceSettingSelectorProvider;

  public SingleChoiceSettingsDialogFragment_MembersInjector(
      Provider<SingleChoiceSettingSelector> singleChoiceSettingSelectorProvider) {
    this.singleChoiceSettingSelectorProvider = singleChoiceSettingSelectorProvider;
  }

  public static MembersInjector<SingleChoiceSettingsDialogFragment> create(
      Provider<SingleChoiceSettingSelector> singleChoiceSettingSelectorProvider) {
    return new SingleChoiceSettingsDialogFragment_MembersInjector(singleChoiceSettingSelectorProvider);
  }

  @Override
  public void injectMembers(SingleChoiceSettingsDialogFragment instance) {
    // Each call draws again from the provider, so the field holds the selector from the latest
    // injection.
    injectSingleChoiceSettingSelector(instance, singleChoiceSettingSelectorProvider.get());
  }

  @InjectedFieldSignature("com.weltera.settings.ui.SingleChoiceSettingsDialogFragment.singleChoiceSettingSelector")
  public static void injectSingleChoiceSettingSelector(
      SingleChoiceSettingsDialogFragment instance,
      SingleChoiceSettingSelector singleChoiceSettingSelector) {
    instance.singleChoiceSettingSelector = singleChoiceSettingSelector;
  }
}
