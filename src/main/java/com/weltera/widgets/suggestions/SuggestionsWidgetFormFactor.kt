/*
 * Distinguishes a card layout from a not-logged-in layout with a full-view flag.
 */
package com.weltera.widgets.suggestions

sealed class SuggestionsWidgetFormFactor {
    object Card : SuggestionsWidgetFormFactor()
    data class NotLoggedIn(val isFullView: Boolean) : SuggestionsWidgetFormFactor()
}
