/*
 * Declares the method a component calls to inject a TextPickerSettingsDialogFragment.
 */
package com.weltera.settings.ui;

public interface TextPickerSettingsDialogFragment_GeneratedInjector {
  void injectTextPickerSettingsDialogFragment(
      TextPickerSettingsDialogFragment textPickerSettingsDialogFragment);
}
