/*
 * Declares one method that takes an existing WidgetsForegroundService whose fields are to be
 * injected.
 */
package com.weltera.widgets;

public interface WidgetsForegroundService_GeneratedInjector {
  void injectWidgetsForegroundService(WidgetsForegroundService widgetsForegroundService);
}
