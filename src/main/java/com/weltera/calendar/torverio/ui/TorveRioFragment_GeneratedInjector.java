package com.weltera.calendar.torverio.ui;

// Injector for com.weltera.calendar.torverio.ui.TorveRioFragment
public interface TorveRioFragment_GeneratedInjector  {
  /**
   * Entry point Hilt uses to inject TorveRioFragment, which the system constructs, not
   * Dagger.
   */
  void injectTorveRioFragment(TorveRioFragment torveRioFragment);
}
