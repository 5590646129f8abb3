/*
 * Declares one method that takes an existing TogglNavHostFragment whose fields are to be injected.
 */
package com.weltera.ui;

public interface TogglNavHostFragment_GeneratedInjector {
  void injectTogglNavHostFragment(TogglNavHostFragment togglNavHostFragment);
}
