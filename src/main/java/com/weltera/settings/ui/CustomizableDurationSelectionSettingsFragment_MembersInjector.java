/*
 * Fills the customizableDurationPickerSettingSelector field of a
 * CustomizableDurationSelectionSettingsFragment. The provider is fixed at construction through
 * create(). injectMembers asks the provider for a selector and hands it to the static setter,
 * which writes the field directly. Because the setter assigns the field without an accessor, the
 * field must stay visible to code in this package.
 */
package com.weltera.settings.ui;

import com.weltera.settings.domain.selectors.CustomizableDurationPickerSettingSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CustomizableDurationSelectionSettingsFragment_MembersInjector implements MembersInjector<CustomizableDurationSelectionSettingsFragment> {
  private final Provider<CustomizableDurationPickerSettingSelector> customizableDurationPickerSettingSelectorProvider;

  public CustomizableDurationSelectionSettingsFragment_MembersInjector(
      Provider<CustomizableDurationPickerSettingSelector> customizableDurationPickerSettingSelectorProvider) {
    this.customizableDurationPickerSettingSelectorProvider = customizableDurationPickerSettingSelectorProvider;
  }

  public static MembersInjector<CustomizableDurationSelectionSettingsFragment> create(
      Provider<CustomizableDurationPickerSettingSelector> customizableDurationPickerSettingSelectorProvider) {
    return new CustomizableDurationSelectionSettingsFragment_MembersInjector(customizableDurationPickerSettingSelectorProvider);
  }

  @Override
  public void injectMembers(CustomizableDurationSelectionSettingsFragment instance) {
    // A selector is fetched from the provider on each injection, so injecting the same fragment
    // twice replaces the field with whatever the provider returns the second time.
    injectCustomizableDurationPickerSettingSelector(instance, customizableDurationPickerSettingSelectorProvider.get());
  }

  @InjectedFieldSignature("com.weltera.settings.ui.CustomizableDurationSelectionSettingsFragment.customizableDurationPickerSettingSelector")
  public static void injectCustomizableDurationPickerSettingSelector(
      CustomizableDurationSelectionSettingsFragment instance,
      CustomizableDurationPickerSettingSelector customizableDurationPickerSettingSelector) {
    instance.customizableDurationPickerSettingSelector = customizableDurationPickerSettingSelector;
  }
}
