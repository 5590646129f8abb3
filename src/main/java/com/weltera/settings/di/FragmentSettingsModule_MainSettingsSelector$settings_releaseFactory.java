/*
 * Creates a SettingsSelector from a Context, PermissionCheckerService, PlatformInfo and
 * DurationFormatter, each pulled from a provider, by delegating to
 * FragmentSettingsModule.INSTANCE.mainSettingsSelector$settings_release. Every get() calls the
 * module again, because this class keeps no built instance. The result passes through a non-null
 * check, so a null from the module surfaces as an exception.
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

public final class FragmentSettingsModule_MainSettingsSelector$settings_releaseFactory implements Factory<SettingsSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public FragmentSettingsModule_MainSettingsSelector$settings_releaseFactory(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    this.contextProvider = contextProvider;
    this.permissionCheckerServiceProvider = permissionCheckerServiceProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.durationFormatterProvider = durationFormatterProvider;
  }

  /**
   * Java evaluates the four provider calls left to right before the module method runs, so a
   * failure in one leaves the rest unresolved.
   */
  @Override
  public SettingsSelector get() {
    return mainSettingsSelector$settings_release(contextProvider.get(), permissionCheckerServiceProvider.get(), platformInfoProvider.get(), durationFormatterProvider.get());
  }

  /**
   * Does nothing but call the constructor; the providers stay unresolved until get().
   */
  public static FragmentSettingsModule_MainSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new FragmentSettingsModule_MainSettingsSelector$settings_releaseFactory(contextProvider, permissionCheckerServiceProvider, platformInfoProvider, durationFormatterProvider);
  }

  /**
   * Entry point for callers that already hold the four values; checkNotNullFromProvides throws
   * instead of returning null, which keeps the non-null return dependable.
   */
  public static SettingsSelector mainSettingsSelector$settings_release(Context context,
      PermissionCheckerService permissionCheckerService, PlatformInfo platformInfo,
      DurationFormatter durationFormatter) {
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.mainSettingsSelector$settings_release(context, permissionCheckerService, platformInfo, durationFormatter));
  }
}
