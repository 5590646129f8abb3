/*
 * Declares the single method through which an injector fills the fields of a
 * SuggestionsWidgetRemoteViewsService.
 */
package com.weltera.widgets.suggestions;

public interface SuggestionsWidgetRemoteViewsService_GeneratedInjector {
  void injectSuggestionsWidgetRemoteViewsService(
      SuggestionsWidgetRemoteViewsService suggestionsWidgetRemoteViewsService);
}
