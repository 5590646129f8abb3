/*
 * Declares the single method through which an injector fills the fields of a TimerWidgetProvider.
 */
package com.weltera.widgets.timer;

public interface TimerWidgetProvider_GeneratedInjector {
  void injectTimerWidgetProvider(TimerWidgetProvider timerWidgetProvider);
}
