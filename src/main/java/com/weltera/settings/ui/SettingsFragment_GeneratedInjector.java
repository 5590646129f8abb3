/*
 * Declares the one method a component uses to inject a SettingsFragment.
 */
package com.weltera.settings.ui;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
