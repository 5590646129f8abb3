/*
 * Declares the one method through which a SyncFragment receives its injected dependencies.
 */
package com.weltera.sync.ui;

public interface SyncFragment_GeneratedInjector {
  void injectSyncFragment(SyncFragment syncFragment);
}
