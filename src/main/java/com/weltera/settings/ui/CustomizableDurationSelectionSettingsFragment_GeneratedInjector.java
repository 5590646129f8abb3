/*
 * Declares the single hook through which a component injects the fields of a
 * CustomizableDurationSelectionSettingsFragment.
 */
package com.weltera.settings.ui;

public interface CustomizableDurationSelectionSettingsFragment_GeneratedInjector {
  void injectCustomizableDurationSelectionSettingsFragment(
      CustomizableDurationSelectionSettingsFragment customizableDurationSelectionSettingsFragment);
}
