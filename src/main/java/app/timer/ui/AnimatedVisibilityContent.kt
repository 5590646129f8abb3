/*
 * Adapts a two-argument composable body for use as animated-visibility content, discarding the
 * scope and incoming change flags.
 */
package app.timer.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

class AnimatedVisibilityContent(
    val content: (Composer, Int) -> Unit
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, c: Composer, changed: Int) {
        // Passes 0 as the flags, so the body never sees the caller's change information.
        content(c, 0)
    }
}
