/*
 * Declares the one method a component calls to inject the
 * ScheduleExactAlarmsPermissionChangeReceiver passed to it.
 */
package com.weltera.receivers;

/**
 * The application component's entry point that injects ScheduleExactAlarmsPermissionChangeReceiver.
 */
public interface ScheduleExactAlarmsPermissionChangeReceiver_GeneratedInjector {
  void injectScheduleExactAlarmsPermissionChangeReceiver(
      ScheduleExactAlarmsPermissionChangeReceiver scheduleExactAlarmsPermissionChangeReceiver);
}
