/*
 * Declares the one method a component implements to inject a WorkspaceSettingsFragment.
 */
package com.weltera.settings.ui.workspace;

public interface WorkspaceSettingsFragment_GeneratedInjector {
  void injectWorkspaceSettingsFragment(WorkspaceSettingsFragment workspaceSettingsFragment);
}
