/*
 * Animates the held offset back to IntOffset.Zero with a default spring. Invoke suspends until the
 * animation settles or is cancelled, and it ignores its scope.
 */
package app.chips

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope

class ProjectSuggestionScrollEffect(
    private val scrollState: Animatable<IntOffset, AnimationVector2D>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scrollState.animateTo(IntOffset.Zero, spring())
    }
}
