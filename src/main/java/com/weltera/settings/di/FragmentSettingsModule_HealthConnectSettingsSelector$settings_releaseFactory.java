/*
 * Builds the Health Connect settings screen's SettingsSelector for Dagger. get() pulls a context,
 * a permission checker, a settings blueprint, platform info and a duration formatter from their
 * providers and hands them to FragmentSettingsModule's object instance, which builds the selector.
 * The constructor and create() only store the providers, so nothing is resolved until get() runs.
 * The static method builds a selector from five values already in hand, with no providers
 * involved.
 */
package com.weltera.settings.di;

import android.content.Context;

import com.weltera.common.feature.formatting.DurationFormatter;
import com.weltera.common.services.permissions.PermissionCheckerService;
import app.timeentry2.PlatformInfo;
import com.weltera.settings.domain.SettingsStructureBlueprint;
import com.weltera.settings.domain.selectors.SettingsSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to the module's Health Connect selector, which, unlike the about and main selectors, also
 * takes a SettingsStructureBlueprint.
 */
public final class FragmentSettingsModule_HealthConnectSettingsSelector$settings_releaseFactory implements Factory<SettingsSelector> {
  /**
   * The fields hold providers, not values, so each get() asks them again instead of reusing
   * something fetched at construction time.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  private final Provider<SettingsStructureBlueprint> settingsStructureBlueprintProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  /**
   * Stores the providers unchecked, so a null provider fails only when get() calls it.
   */
  public FragmentSettingsModule_HealthConnectSettingsSelector$settings_releaseFactory(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<SettingsStructureBlueprint> settingsStructureBlueprintProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    this.contextProvider = contextProvider;
    this.permissionCheckerServiceProvider = permissionCheckerServiceProvider;
    this.settingsStructureBlueprintProvider = settingsStructureBlueprintProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  /**
   * Every call resolves all five providers again and builds a new selector; a provider that throws
   * stops the call before the module runs.
   */
  @Override
  public SettingsSelector get() {
    // Java evaluates arguments left to right, so the providers are asked in the order listed, and
    // a throwing provider leaves the ones after it unasked.
    return healthConnectSettingsSelector$settings_release(contextProvider.get(), permissionCheckerServiceProvider.get(), settingsStructureBlueprintProvider.get(), platformInfoProvider.get(), durationFormatterProvider.get());
  }

  /**
   * A static entry that only wraps the constructor and takes the providers in the same order.
   */
  public static FragmentSettingsModule_HealthConnectSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<SettingsStructureBlueprint> settingsStructureBlueprintProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new FragmentSettingsModule_HealthConnectSettingsSelector$settings_releaseFactory(contextProvider, permissionCheckerServiceProvider, settingsStructureBlueprintProvider, platformInfoProvider, durationFormatterProvider);
  }

  /**
   * Arguments go to the module in the same order the parameters list them, so reordering either
   * side breaks the call. The result goes through checkNotNullFromProvides, so a null from the
   * module throws here.
   */
  public static SettingsSelector healthConnectSettingsSelector$settings_release(Context context,
      PermissionCheckerService permissionCheckerService,
      SettingsStructureBlueprint settingsStructureBlueprint, PlatformInfo platformInfo,
      DurationFormatter durationFormatter) {
    // The module is reached through its INSTANCE field as a plain method call, and the five values
    // are passed on unchanged.
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.healthConnectSettingsSelector$settings_release(context, permissionCheckerService, settingsStructureBlueprint, platformInfo, durationFormatter));
  }
}
