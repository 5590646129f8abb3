/*
 * Assembles SettingsSelector instances from five providers held as final fields. get() resolves
 * the Context, PermissionCheckerService, PlatformInfo, DurationFormatter and sections blueprint in
 * that order, then passes them by position to newInstance, which calls the SettingsSelector
 * constructor. create() wraps the providers without resolving any of them, so no dependency is
 * built until get() runs.
 */
package com.weltera.settings.domain.selectors;

import android.content.Context;

import com.weltera.common.feature.formatting.DurationFormatter;
import com.weltera.common.services.permissions.PermissionCheckerService;
import app.timeentry2.PlatformInfo;
import app.settings.SettingsListItem;
import app.settings.SettingsState;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class SettingsSelector_Factory implements Factory<SettingsSelector> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  /**
   * The blueprint is a Kotlin function from SettingsState to a list of SettingsListItem. The
   * wildcards accept a function that takes a supertype of SettingsState or returns a list of a
   * subtype of SettingsListItem.
   */
  private final Provider<Function1<? super SettingsState, ? extends List<? extends SettingsListItem>>> sectionsBlueprintProvider;

  public SettingsSelector_Factory(Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<Function1<? super SettingsState, ? extends List<? extends SettingsListItem>>> sectionsBlueprintProvider) {
    this.contextProvider = contextProvider;
    this.permissionCheckerServiceProvider = permissionCheckerServiceProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.durationFormatterProvider = durationFormatterProvider;
    this.sectionsBlueprintProvider = sectionsBlueprintProvider;
  }

  @Override
  public SettingsSelector get() {
    // The argument order must match newInstance's parameter order, and a new SettingsSelector is
    // built on every call.
    return newInstance(contextProvider.get(), permissionCheckerServiceProvider.get(), platformInfoProvider.get(), durationFormatterProvider.get(), sectionsBlueprintProvider.get());
  }

  public static SettingsSelector_Factory create(Provider<Context> contextProvider,
      Provider<PermissionCheckerService> permissionCheckerServiceProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<Function1<? super SettingsState, ? extends List<? extends SettingsListItem>>> sectionsBlueprintProvider) {
    return new SettingsSelector_Factory(contextProvider, permissionCheckerServiceProvider, platformInfoProvider, durationFormatterProvider, sectionsBlueprintProvider);
  }

  /**
   * Static, so code that already holds all five dependencies can build a selector without going
   * through any provider.
   */
  public static SettingsSelector newInstance(Context context,
      PermissionCheckerService permissionCheckerService, PlatformInfo platformInfo,
      DurationFormatter durationFormatter,
      Function1<? super SettingsState, ? extends List<? extends SettingsListItem>> sectionsBlueprint) {
    return new SettingsSelector(context, permissionCheckerService, platformInfo, durationFormatter, sectionsBlueprint);
  }
}
