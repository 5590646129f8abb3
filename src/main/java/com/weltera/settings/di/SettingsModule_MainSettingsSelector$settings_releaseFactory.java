/*
 * Supplies the main SettingsSelector from four provided inputs: a Context, a
 * PermissionCheckerService, a PlatformInfo and a DurationFormatter. create stores the providers,
 * and get resolves them and routes them through the static mainSettingsSelector$settings_release
 * into FragmentSettingsModule.INSTANCE. The static method also serves callers that already hold
 * the four values. A null from the module raises a NullPointerException on both paths.
 */
package com.weltera.settings.di;

import android.content.Context;

import com.weltera.common.feature.formatting.DurationFormatter;
import com.weltera.common.services.permissions.PermissionCheckerService;
import app.timeentry2.PlatformInfo;
import com.weltera.settings.domain.selectors.SettingsSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_MainSettingsSelector$settings_releaseFactory implements Factory<SettingsSelector> {
  /**
   * Providers are held rather than resolved values, so each dependency is read only at the moment
   * get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public SettingsModule_MainSettingsSelector$settings_releaseFactory(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    this.contextProvider = contextProvider;
    this.permissionCheckerServiceProvider = permissionCheckerServiceProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  @Override
  public SettingsSelector get() {
    // Each call resolves the four providers afresh, in the module's parameter order, and the
    // factory keeps no selector of its own.
    return mainSettingsSelector$settings_release(contextProvider.get(), permissionCheckerServiceProvider.get(), platformInfoProvider.get(), durationFormatterProvider.get());
  }

  public static SettingsModule_MainSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new SettingsModule_MainSettingsSelector$settings_releaseFactory(contextProvider, permissionCheckerServiceProvider, platformInfoProvider, durationFormatterProvider);
  }

  public static SettingsSelector mainSettingsSelector$settings_release(Context context,
      PermissionCheckerService permissionCheckerService, PlatformInfo platformInfo,
      DurationFormatter durationFormatter) {
    // checkNotNullFromProvides throws NullPointerException if FragmentSettingsModule returns null,
    // so this method returns only a non-null SettingsSelector.
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.mainSettingsSelector$settings_release(context, permissionCheckerService, platformInfo, durationFormatter));
  }
}
