/*
 * Lets the Hilt base hand a HealthConnectSettingsFragment to the component, which then sets its
 * injected fields.
 */
package com.weltera.settings.ui.healthconnect;

/**
 * Entry point through which the component populates a HealthConnectSettingsFragment's injected fields.
 */
public interface HealthConnectSettingsFragment_GeneratedInjector {
  void injectHealthConnectSettingsFragment(HealthConnectSettingsFragment healthConnectSettingsFragment);
}
