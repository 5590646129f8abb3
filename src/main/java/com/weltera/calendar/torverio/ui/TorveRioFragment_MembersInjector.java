/*
 * Sets the permissionService field of a TorveRioFragment after the fragment exists: injectMembers
 * resolves a PermissionManager from the provider and delegates to the static setter, which
 * performs the plain field write.
 */
package com.weltera.calendar.torverio.ui;

import app.healthconnect.PermissionManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Field injector for TorveRioFragment; the field permissionService must stay non-private
 * to be assigned.
 */
public final class TorveRioFragment_MembersInjector implements MembersInjector<TorveRioFragment> {
  private final Provider<PermissionManager> permissionServiceProvider;

  public TorveRioFragment_MembersInjector(
      Provider<PermissionManager> permissionServiceProvider) {
    this.permissionServiceProvider = permissionServiceProvider;
  }

  public static MembersInjector<TorveRioFragment> create(
      Provider<PermissionManager> permissionServiceProvider) {
    return new TorveRioFragment_MembersInjector(permissionServiceProvider);
  }

  @Override
  public void injectMembers(TorveRioFragment instance) {
    // A fragment injected again gets a fresh lookup; any sharing of the PermissionManager comes
    // from the binding's scope, not from this class.
    injectPermissionService(instance, permissionServiceProvider.get());
  }

  @InjectedFieldSignature("com.weltera.calendar.torverio.ui.TorveRioFragment.permissionService")
  public static void injectPermissionService(TorveRioFragment instance,
      PermissionManager permissionService) {
    instance.permissionService = permissionService;
  }
}
