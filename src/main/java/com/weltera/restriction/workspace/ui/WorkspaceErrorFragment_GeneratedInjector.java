/*
 * Declares the single method through which a WorkspaceErrorFragment receives its injected fields.
 */
package com.weltera.restriction.workspace.ui;

public interface WorkspaceErrorFragment_GeneratedInjector {
  void injectWorkspaceErrorFragment(WorkspaceErrorFragment workspaceErrorFragment);
}
