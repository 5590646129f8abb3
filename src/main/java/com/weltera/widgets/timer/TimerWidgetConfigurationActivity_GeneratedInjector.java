/*
 * Declares the single method through which an injector fills the fields of a
 * TimerWidgetConfigurationActivity.
 */
package com.weltera.widgets.timer;

public interface TimerWidgetConfigurationActivity_GeneratedInjector {
  void injectTimerWidgetConfigurationActivity(
      TimerWidgetConfigurationActivity timerWidgetConfigurationActivity);
}
