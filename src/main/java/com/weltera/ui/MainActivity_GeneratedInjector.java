/*
 * Declares one method that takes an existing MainActivity whose fields are to be injected.
 */
package com.weltera.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
