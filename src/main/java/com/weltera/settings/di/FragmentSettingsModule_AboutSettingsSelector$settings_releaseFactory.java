/*
 * Builds a SettingsSelector by taking a Context, PermissionCheckerService, PlatformInfo and
 * DurationFormatter from their providers and handing them to
 * FragmentSettingsModule.INSTANCE.aboutSettingsSelector$settings_release. Nothing is cached, so
 * each get() asks the module again for its result. A null returned by the module is turned into an
 * exception rather than passed on to the caller.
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

public final class FragmentSettingsModule_AboutSettingsSelector$settings_releaseFactory implements Factory<SettingsSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  public FragmentSettingsModule_AboutSettingsSelector$settings_releaseFactory(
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
   * The four providers are resolved left to right in argument order before the module method runs;
   * if one of them throws, the module is never reached.
   */
  @Override
  public SettingsSelector get() {
    return aboutSettingsSelector$settings_release(contextProvider.get(), permissionCheckerServiceProvider.get(), platformInfoProvider.get(), durationFormatterProvider.get());
  }

  /**
   * Only wraps the constructor, and no provider is called at creation time.
   */
  public static FragmentSettingsModule_AboutSettingsSelector$settings_releaseFactory create(
      Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider) {
    return new FragmentSettingsModule_AboutSettingsSelector$settings_releaseFactory(contextProvider, permissionCheckerServiceProvider, platformInfoProvider, durationFormatterProvider);
  }

  /**
   * Static path that needs no factory instance; checkNotNullFromProvides makes a non-null result a
   * guarantee for callers by throwing when the module returns null.
   */
  public static SettingsSelector aboutSettingsSelector$settings_release(Context context,
      PermissionCheckerService permissionCheckerService, PlatformInfo platformInfo,
      DurationFormatter durationFormatter) {
    return Preconditions.checkNotNullFromProvides(FragmentSettingsModule.INSTANCE.aboutSettingsSelector$settings_release(context, permissionCheckerService, platformInfo, durationFormatter));
  }
}
