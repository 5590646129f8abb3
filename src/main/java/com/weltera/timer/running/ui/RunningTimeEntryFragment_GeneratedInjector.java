/*
 * Declares the single method through which a RunningTimeEntryFragment receives its injected
 * members.
 */
package com.weltera.timer.running.ui;

public interface RunningTimeEntryFragment_GeneratedInjector {
  void injectRunningTimeEntryFragment(RunningTimeEntryFragment runningTimeEntryFragment);
}
