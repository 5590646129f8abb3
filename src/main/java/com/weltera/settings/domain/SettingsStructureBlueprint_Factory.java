/*
 * Supplies SettingsStructureBlueprint objects for Dagger from a single PermissionCheckerService
 * Provider. get() resolves that Provider on each call and passes the result to newInstance, which
 * calls the constructor, so every get() returns a new blueprint.
 */
package com.weltera.settings.domain;

import com.weltera.common.services.permissions.PermissionCheckerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsStructureBlueprint_Factory implements Factory<SettingsStructureBlueprint> {
  private final Provider<PermissionCheckerService> permissionCheckerServiceProvider;

  public SettingsStructureBlueprint_Factory(
      Provider<PermissionCheckerService> permissionCheckerServiceProvider) {
    this.permissionCheckerServiceProvider = permissionCheckerServiceProvider;
  }

  @Override
  public SettingsStructureBlueprint get() {
    return newInstance(permissionCheckerServiceProvider.get());
  }

  public static SettingsStructureBlueprint_Factory create(
      Provider<PermissionCheckerService> permissionCheckerServiceProvider) {
    return new SettingsStructureBlueprint_Factory(permissionCheckerServiceProvider);
  }

  /**
   * Static builder for callers that already hold a PermissionCheckerService and need no Provider.
   */
  public static SettingsStructureBlueprint newInstance(
      PermissionCheckerService permissionCheckerService) {
    return new SettingsStructureBlueprint(permissionCheckerService);
  }
}
