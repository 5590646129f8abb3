/*
 * Supplies the calendar SettingsSelector by resolving five dependencies (a Context, a
 * PermissionCheckerService, a SettingsStructureBlueprint, a PlatformInfo and a DurationFormatter)
 * and handing them to FragmentSettingsModule.INSTANCE. create only keeps the providers, and get
 * resolves them and calls the static calendarSettingsSelector$settings_release. Callers that
 * already hold the five values can call that static method directly. On either path a null result
 * from the module ends in a NullPointerException rather than a returned null.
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

public final class SettingsModule_CalendarSettingsSelector$settings_releaseFactory implements Factory<SettingsSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  /**
   * The blueprint provider is the input this factory adds beyond the about and main selector
   * factories, which take no SettingsStructureBlueprint.
   */
  private final Provider<SettingsStructureBlueprint> settingsStructureBlueprintProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public SettingsModule_CalendarSettingsSelector$settings_releaseFactory(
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

  @Override
  public SettingsSelector get() {
    // All five providers are asked again on each call, left to right in the module method's
    // parameter order, and no result is cached here, so repeated get calls mean repeated module
    // calls.
    return calendarSettingsSelector$settings_release(contextProvider.get(), permissionCheckerServiceProvider.get(), settingsStructureBlueprintProvider.get(), platformInfoProvider.get(), durationFormatterProvider.get());
  }

  public static SettingsModule_CalendarSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<SettingsStructureBlueprint> settingsStructureBlueprintProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new SettingsModule_CalendarSettingsSelector$settings_releaseFactory(contextProvider, permissionCheckerServiceProvider, settingsStructureBlueprintProvider, platformInfoProvider, durationFormatterProvider);
  }

  public static SettingsSelector calendarSettingsSelector$settings_release(Context context,
      PermissionCheckerService permissionCheckerService,
      SettingsStructureBlueprint settingsStructureBlueprint, PlatformInfo platformInfo,
      DurationFormatter durationFormatter) {
    // A null from the module is stopped here with NullPointerException, so injection sites never
    // receive a null calendar selector.
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.calendarSettingsSelector$settings_release(context, permissionCheckerService, settingsStructureBlueprint, platformInfo, durationFormatter));
  }
}
