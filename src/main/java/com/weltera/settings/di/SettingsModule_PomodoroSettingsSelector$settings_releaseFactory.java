/*
 * Supplies the pomodoro SettingsSelector by resolving a Context, a PermissionCheckerService, a
 * SettingsStructureBlueprint, a PlatformInfo and a DurationFormatter and passing them to
 * FragmentSettingsModule.INSTANCE. The path runs from create, which only records the five
 * providers, through get, which resolves them, into the static
 * pomodoroSettingsSelector$settings_release. That static method accepts already-resolved values
 * for callers that hold them. A null from the module always becomes a NullPointerException instead
 * of a returned null.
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

public final class SettingsModule_PomodoroSettingsSelector$settings_releaseFactory implements Factory<SettingsSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  /**
   * Together with the other four providers this blueprint provider forms the full input set, and
   * the module method needs all five.
   */
  private final Provider<SettingsStructureBlueprint> settingsStructureBlueprintProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public SettingsModule_PomodoroSettingsSelector$settings_releaseFactory(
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
    // The providers are read left to right in the module's parameter order on every call. Nothing
    // is kept afterward, so two get calls make two separate module calls.
    return pomodoroSettingsSelector$settings_release(contextProvider.get(), permissionCheckerServiceProvider.get(), settingsStructureBlueprintProvider.get(), platformInfoProvider.get(), durationFormatterProvider.get());
  }

  public static SettingsModule_PomodoroSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<SettingsStructureBlueprint> settingsStructureBlueprintProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new SettingsModule_PomodoroSettingsSelector$settings_releaseFactory(contextProvider, permissionCheckerServiceProvider, settingsStructureBlueprintProvider, platformInfoProvider, durationFormatterProvider);
  }

  public static SettingsSelector pomodoroSettingsSelector$settings_release(Context context,
      PermissionCheckerService permissionCheckerService,
      SettingsStructureBlueprint settingsStructureBlueprint, PlatformInfo platformInfo,
      DurationFormatter durationFormatter) {
    // checkNotNullFromProvides rejects a null pomodoro selector with NullPointerException before
    // it can reach a caller.
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.pomodoroSettingsSelector$settings_release(context, permissionCheckerService, settingsStructureBlueprint, platformInfo, durationFormatter));
  }
}
