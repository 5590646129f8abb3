/*
 * Creates CalendarPermissionRequestedEffect from two dependencies, a PermissionHelperStorage and a
 * DispatcherProvider. get() resolves both from their providers and passes them to newInstance in
 * storage-then-dispatcher order, matching the effect's constructor; newInstance can also be called
 * directly when both values are already available.
 */
package com.weltera.calendar.torverio.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.PermissionHelperStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarPermissionRequestedEffect_Factory implements Factory<CalendarPermissionRequestedEffect> {
  private final Provider<PermissionHelperStorage> permissionHelperStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CalendarPermissionRequestedEffect_Factory(
      Provider<PermissionHelperStorage> permissionHelperStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.permissionHelperStorageProvider = permissionHelperStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CalendarPermissionRequestedEffect get() {
    // Both providers are queried on each call, so each effect gets whatever instances those
    // bindings supply at that moment; nothing is cached in this factory.
    return newInstance(permissionHelperStorageProvider.get(), dispatcherProvider.get());
  }

  public static CalendarPermissionRequestedEffect_Factory create(
      Provider<PermissionHelperStorage> permissionHelperStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CalendarPermissionRequestedEffect_Factory(permissionHelperStorageProvider, dispatcherProvider);
  }

  public static CalendarPermissionRequestedEffect newInstance(
      PermissionHelperStorage permissionHelperStorage, DispatcherProvider dispatcherProvider) {
    return new CalendarPermissionRequestedEffect(permissionHelperStorage, dispatcherProvider);
  }
}
