/*
 * Builds CalendarPermissionRequestedEffect objects for dependency injection from a permission
 * helper storage provider and a dispatcher provider. create or the constructor stores both
 * providers, and get pulls a value from each and hands them to newInstance, which calls the effect
 * constructor.
 */
package com.weltera.settings.domain.effects;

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
    // A new effect is constructed on every call. Whether the two dependencies are shared between
    // effects depends only on how the providers themselves are scoped.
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
