/*
 * Declares the Hilt entry point that lets the fragment component inject the fields of
 * PomodoroStartEditDialogFragment. The entry point is installed in FragmentComponent, so those
 * fields are filled from bindings visible in that component.
 */
package com.weltera.timer.startedit.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PomodoroStartEditDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PomodoroStartEditDialogFragment_GeneratedInjector {
  void injectPomodoroStartEditDialogFragment(
      PomodoroStartEditDialogFragment pomodoroStartEditDialogFragment);
}
