/*
 * Declares the method a component calls to inject fields into a
 * SingleChoiceSettingsDialogFragment.
 */
package com.weltera.settings.ui;

public interface SingleChoiceSettingsDialogFragment_GeneratedInjector {
  void injectSingleChoiceSettingsDialogFragment(
      SingleChoiceSettingsDialogFragment singleChoiceSettingsDialogFragment);
}
