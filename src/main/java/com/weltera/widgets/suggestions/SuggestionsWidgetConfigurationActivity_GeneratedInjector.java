/*
 * Declares the single method through which an injector fills the fields of a
 * SuggestionsWidgetConfigurationActivity.
 */
package com.weltera.widgets.suggestions;

public interface SuggestionsWidgetConfigurationActivity_GeneratedInjector {
  void injectSuggestionsWidgetConfigurationActivity(
      SuggestionsWidgetConfigurationActivity suggestionsWidgetConfigurationActivity);
}
