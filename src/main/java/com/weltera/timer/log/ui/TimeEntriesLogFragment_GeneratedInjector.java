/*
 * Declares the call through which a TimeEntriesLogFragment instance receives its injected fields.
 */
package com.weltera.timer.log.ui;

public interface TimeEntriesLogFragment_GeneratedInjector {
  void injectTimeEntriesLogFragment(TimeEntriesLogFragment timeEntriesLogFragment);
}
