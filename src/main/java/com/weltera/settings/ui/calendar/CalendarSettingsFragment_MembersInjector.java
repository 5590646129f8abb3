/*
 * Sets the two injected fields of a CalendarSettingsFragment, a PermissionManager and a qualified
 * SettingsSelector, each from its own provider. Each call to injectMembers draws one value from
 * each provider and hands it to the matching static setter. The setters write the fields directly
 * from this class, so those fields need non-private access within the package.
 */
package com.weltera.settings.ui.calendar;

import app.healthconnect.PermissionManager;
import com.weltera.settings.di.ProvideCalendarSettingsSelector;
import com.weltera.settings.domain.selectors.SettingsSelector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CalendarSettingsFragment_MembersInjector implements MembersInjector<CalendarSettingsFragment> {
  private final Provider<PermissionManager> permissionServiceProvider;

  /**
   * Must supply the SettingsSelector bound under the calendar qualifier, not the ones bound for
   * the other settings screens.
   */
  private final Provider<SettingsSelector> calendarSettingsSelectorProvider;

  public CalendarSettingsFragment_MembersInjector(
      Provider<PermissionManager> permissionServiceProvider,
      Provider<SettingsSelector> calendarSettingsSelectorProvider) {
    this.permissionServiceProvider = permissionServiceProvider;
    this.calendarSettingsSelectorProvider = calendarSettingsSelectorProvider;
  }

  public static MembersInjector<CalendarSettingsFragment> create(
      Provider<PermissionManager> permissionServiceProvider,
      Provider<SettingsSelector> calendarSettingsSelectorProvider) {
    return new CalendarSettingsFragment_MembersInjector(permissionServiceProvider, calendarSettingsSelectorProvider);
  }

  @Override
  public void injectMembers(CalendarSettingsFragment instance) {
    // Each provider is asked once per injection, the permission manager first. Whether it returns
    // a shared object or a new one depends on how that binding is scoped.
    injectPermissionService(instance, permissionServiceProvider.get());
    injectCalendarSettingsSelector(instance, calendarSettingsSelectorProvider.get());
  }

  /**
   * Has no qualifier, so it uses the plain PermissionManager binding.
   */
  @InjectedFieldSignature("com.weltera.settings.ui.calendar.CalendarSettingsFragment.permissionService")
  public static void injectPermissionService(CalendarSettingsFragment instance,
      PermissionManager permissionService) {
    instance.permissionService = permissionService;
  }

  /**
   * The calendar qualifier on this setter records which SettingsSelector binding fills the field.
   */
  @InjectedFieldSignature("com.weltera.settings.ui.calendar.CalendarSettingsFragment.calendarSettingsSelector")
  @ProvideCalendarSettingsSelector
  public static void injectCalendarSettingsSelector(CalendarSettingsFragment instance,
      SettingsSelector calendarSettingsSelector) {
    instance.calendarSettingsSelector = calendarSettingsSelector;
  }
}
