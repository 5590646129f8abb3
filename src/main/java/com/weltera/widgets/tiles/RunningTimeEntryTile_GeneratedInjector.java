/*
 * Declares the single method through which an injector fills the fields of a RunningTimeEntryTile.
 */
package com.weltera.widgets.tiles;

public interface RunningTimeEntryTile_GeneratedInjector {
  void injectRunningTimeEntryTile(RunningTimeEntryTile runningTimeEntryTile);
}
