/*
 * Supplies the workspace SettingsSelector by resolving a Context, a PermissionCheckerService, a
 * SettingsStructureBlueprint, a PlatformInfo and a DurationFormatter and passing them to
 * FragmentSettingsModule.INSTANCE. create only records the providers, and get resolves all five
 * and calls the static workspaceSettingsSelector$settings_release. That static method also works
 * alone for callers that already hold the values. A null result from the module is turned into a
 * NullPointerException on either path.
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

public final class SettingsModule_WorkspaceSettingsSelector$settings_releaseFactory implements Factory<SettingsSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  /**
   * The blueprint provider is one of five inputs, and the static method below needs every one of
   * them to build the workspace selector.
   */
  private final Provider<SettingsStructureBlueprint> settingsStructureBlueprintProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public SettingsModule_WorkspaceSettingsSelector$settings_releaseFactory(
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
    // Each call resolves all five providers again, left to right in the module method's parameter
    // order, and keeps nothing, so every get reaches FragmentSettingsModule anew.
    return workspaceSettingsSelector$settings_release(contextProvider.get(), permissionCheckerServiceProvider.get(), settingsStructureBlueprintProvider.get(), platformInfoProvider.get(), durationFormatterProvider.get());
  }

  public static SettingsModule_WorkspaceSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<SettingsStructureBlueprint> settingsStructureBlueprintProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new SettingsModule_WorkspaceSettingsSelector$settings_releaseFactory(contextProvider, permissionCheckerServiceProvider, settingsStructureBlueprintProvider, platformInfoProvider, durationFormatterProvider);
  }

  public static SettingsSelector workspaceSettingsSelector$settings_release(Context context,
      PermissionCheckerService permissionCheckerService,
      SettingsStructureBlueprint settingsStructureBlueprint, PlatformInfo platformInfo,
      DurationFormatter durationFormatter) {
    // A null from the module fails here with NullPointerException, so the workspace selector
    // handed out by this factory is never null.
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.workspaceSettingsSelector$settings_release(context, permissionCheckerService, settingsStructureBlueprint, platformInfo, durationFormatter));
  }
}
