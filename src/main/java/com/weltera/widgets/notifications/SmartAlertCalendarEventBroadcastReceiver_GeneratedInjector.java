/*
 * Declares the single method through which the dependency graph injects dependencies into a
 * SmartAlertCalendarEventBroadcastReceiver instance.
 */
package com.weltera.widgets.notifications;

public interface SmartAlertCalendarEventBroadcastReceiver_GeneratedInjector {
  void injectSmartAlertCalendarEventBroadcastReceiver(
      SmartAlertCalendarEventBroadcastReceiver smartAlertCalendarEventBroadcastReceiver);
}
