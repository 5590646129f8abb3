/*
 * Declares the single method through which a WorkspaceErrorFragment-style host fills an
 * AppUpdateFragment's injected fields.
 */
package com.weltera.restriction.update.ui;

public interface AppUpdateFragment_GeneratedInjector {
  void injectAppUpdateFragment(AppUpdateFragment appUpdateFragment);
}
