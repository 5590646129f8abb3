/*
 * Declares the method a Dagger component implements to inject a FrozenOrganizationDialogFragment.
 */
package com.weltera.restriction.organization.ui;

public interface FrozenOrganizationDialogFragment_GeneratedInjector {
  void injectFrozenOrganizationDialogFragment(FrozenOrganizationDialogFragment frozenOrganizationDialogFragment);
}
