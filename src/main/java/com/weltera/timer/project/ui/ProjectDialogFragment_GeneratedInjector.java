/*
 * Declares one method an injector implements to supply a ProjectDialogFragment's dependencies.
 */
package com.weltera.timer.project.ui;

public interface ProjectDialogFragment_GeneratedInjector {
  void injectProjectDialogFragment(ProjectDialogFragment projectDialogFragment);
}
