/*
 * Declares the single method through which an injector fills the fields of a
 * SuggestionsWidgetProvider.
 */
package com.weltera.widgets.suggestions;

public interface SuggestionsWidgetProvider_GeneratedInjector {
  void injectSuggestionsWidgetProvider(SuggestionsWidgetProvider suggestionsWidgetProvider);
}
