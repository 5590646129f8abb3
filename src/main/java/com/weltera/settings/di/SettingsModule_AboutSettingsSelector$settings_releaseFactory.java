/*
 * Supplies the about SettingsSelector by collecting an Android Context, a
 * PermissionCheckerService, a PlatformInfo and a DurationFormatter from four providers and passing
 * them to FragmentSettingsModule.INSTANCE. create only stores the providers, and get resolves all
 * four and then calls the static aboutSettingsSelector$settings_release. That static method can
 * also be called directly with values already resolved. On both paths a null result from the
 * module becomes a NullPointerException.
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

public final class SettingsModule_AboutSettingsSelector$settings_releaseFactory implements Factory<SettingsSelector> {
  /**
   * Each provider field is final, set once by the constructor and read only inside get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public SettingsModule_AboutSettingsSelector$settings_releaseFactory(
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
    // The four providers are resolved left to right in the module method's parameter order. Every
    // get repeats this, so this class keeps no selector between calls.
    return aboutSettingsSelector$settings_release(contextProvider.get(), permissionCheckerServiceProvider.get(), platformInfoProvider.get(), durationFormatterProvider.get());
  }

  public static SettingsModule_AboutSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new SettingsModule_AboutSettingsSelector$settings_releaseFactory(contextProvider, permissionCheckerServiceProvider, platformInfoProvider, durationFormatterProvider);
  }

  public static SettingsSelector aboutSettingsSelector$settings_release(Context context,
      PermissionCheckerService permissionCheckerService, PlatformInfo platformInfo,
      DurationFormatter durationFormatter) {
    // checkNotNullFromProvides turns a null selector from FragmentSettingsModule into a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.aboutSettingsSelector$settings_release(context, permissionCheckerService, platformInfo, durationFormatter));
  }
}
