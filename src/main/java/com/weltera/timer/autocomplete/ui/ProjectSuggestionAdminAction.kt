/*
 * Wraps an admin-action callback so that each tap first forwards the action and suggestion, then
 * animates a swipe offset back to zero on the given scope.
 */
package com.weltera.timer.autocomplete.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import com.weltera.models.common.AutocompleteSuggestion
import app.autocomplete.AutocompleteAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The launched animation is not awaited, so the wrapper returns while the row is still moving, and
 * cancelling coroutineScope stops the slide.
 */
internal fun projectSuggestionAdminAction(
    onAdminActionTapped: (action: AutocompleteAction.Companion.AutocompleteSuggestionAdminAction, suggestion: AutocompleteSuggestion.StartEditSuggestions) -> Unit,
    coroutineScope: CoroutineScope,
    offset: Animatable<Offset, AnimationVector2D>
): (action: AutocompleteAction.Companion.AutocompleteSuggestionAdminAction, suggestion: AutocompleteSuggestion.StartEditSuggestions) -> Unit =
    { action: AutocompleteAction.Companion.AutocompleteSuggestionAdminAction, suggestions: AutocompleteSuggestion.StartEditSuggestions ->
        onAdminActionTapped(action, suggestions)
        // Slide the swiped row back into place after the action
        coroutineScope.launch {
            // animateTo cancels any animation already running on this Animatable, so a new drag
            // interrupts the slide-back.
            offset.animateTo(Offset.Zero, animationSpec = tween())
        }
        Unit
    }
