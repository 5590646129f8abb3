/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which that component
 * injects the fields of StartEditDialogFragment.
 */
package com.weltera.timer.startedit.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StartEditDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StartEditDialogFragment_GeneratedInjector {
  void injectStartEditDialogFragment(StartEditDialogFragment startEditDialogFragment);
}
