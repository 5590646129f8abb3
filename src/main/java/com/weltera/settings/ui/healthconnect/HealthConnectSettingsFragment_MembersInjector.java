/*
 * Sets HealthConnectSettingsFragment's two injected fields from providers. injectMembers pulls one
 * value from each provider and passes it to the static setters, which the component can also call
 * directly. Providers are kept instead of values, so every injection asks its binding afresh.
 */
package com.weltera.settings.ui.healthconnect;

import app.healthconnect.HealthConnectGateway;
import com.weltera.settings.di.ProvideHealthConnectSettingsSelector;
import com.weltera.settings.domain.selectors.SettingsSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the Health Connect gateway and the Health Connect-qualified settings selector into
 * HealthConnectSettingsFragment.
 */
public final class HealthConnectSettingsFragment_MembersInjector implements MembersInjector<HealthConnectSettingsFragment> {
  private final Provider<HealthConnectGateway> healthConnectGatewayProvider;

  private final Provider<SettingsSelector> healthConnectSettingsSelectorProvider;

  public HealthConnectSettingsFragment_MembersInjector(
      Provider<HealthConnectGateway> healthConnectGatewayProvider,
      Provider<SettingsSelector> healthConnectSettingsSelectorProvider) {
    this.healthConnectGatewayProvider = healthConnectGatewayProvider;
    this.healthConnectSettingsSelectorProvider = healthConnectSettingsSelectorProvider;
  }

  /**
   * Used by the component to build this injector. It only wraps the two providers and requests
   * nothing yet.
   */
  public static MembersInjector<HealthConnectSettingsFragment> create(
      Provider<HealthConnectGateway> healthConnectGatewayProvider,
      Provider<SettingsSelector> healthConnectSettingsSelectorProvider) {
    return new HealthConnectSettingsFragment_MembersInjector(healthConnectGatewayProvider, healthConnectSettingsSelectorProvider);
  }

  @Override
  public void injectMembers(HealthConnectSettingsFragment instance) {
    // The gateway is set first, then the selector. Each get() is a single request to its binding,
    // which decides whether the instance is new or shared.
    injectHealthConnectGateway(instance, healthConnectGatewayProvider.get());
    injectHealthConnectSettingsSelector(instance, healthConnectSettingsSelectorProvider.get());
  }

  /**
   * The setter writes the lateinit field directly, so the field must stay public.
   * InjectedFieldSignature names the field this setter fills.
   */
  @InjectedFieldSignature("com.weltera.settings.ui.healthconnect.HealthConnectSettingsFragment.healthConnectGateway")
  public static void injectHealthConnectGateway(HealthConnectSettingsFragment instance,
      HealthConnectGateway healthConnectGateway) {
    instance.healthConnectGateway = healthConnectGateway;
  }

  /**
   * Repeating the qualifier here ties this setter to the ProvideHealthConnectSettingsSelector
   * binding, not to an unqualified SettingsSelector.
   */
  @InjectedFieldSignature("com.weltera.settings.ui.healthconnect.HealthConnectSettingsFragment.healthConnectSettingsSelector")
  @ProvideHealthConnectSettingsSelector
  public static void injectHealthConnectSettingsSelector(HealthConnectSettingsFragment instance,
      SettingsSelector healthConnectSettingsSelector) {
    instance.healthConnectSettingsSelector = healthConnectSettingsSelector;
  }
}
