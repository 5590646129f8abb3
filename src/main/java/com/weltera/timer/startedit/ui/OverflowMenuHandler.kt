/*
 * Adapts the callback for an admin action chosen from a suggestion's overflow menu, routing it to
 * the dialog fragment.
 */
package com.weltera.timer.startedit.ui

import com.weltera.models.common.AutocompleteSuggestion
import com.weltera.timer.startedit.domain.StartEditAction

internal class OverflowMenuHandler(
    private val fragment: StartEditDialogFragment
) : (StartEditAction.Companion.AutocompleteSuggestionAdminAction, AutocompleteSuggestion.StartEditSuggestions) -> Unit {
    /**
     * Both arguments pass through unchanged and in order, and any result or failure comes from
     * onOverflowMenuTapped.
     */
    override fun invoke(
        action: StartEditAction.Companion.AutocompleteSuggestionAdminAction,
        suggestion: AutocompleteSuggestion.StartEditSuggestions
    ) = fragment.onOverflowMenuTapped(action, suggestion)
}
