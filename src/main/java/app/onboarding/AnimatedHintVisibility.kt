package app.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.timeentry2.AnalyticsEvent.TapEvent

/**
 * Shows the hint content with fade in and fade out animations.
 *
 * @param visible whether the hint should be visible
 */
@Composable
internal fun AnimatedHintVisibility(
    visible: State<Boolean>,
    hint: TapEvent,
    alignment: Alignment?,
    content: @Composable (TapEvent, Alignment?, Modifier) -> Unit
) {
    // Visibility is read from the State here, so only this scope recomposes when it flips.
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(
            animationSpec = tween()
        ),
        exit = fadeOut()
    ) {
        // A plain Modifier is passed, so the caller's content supplies its own layout modifiers.
        content(hint, alignment, Modifier)
    }
}
