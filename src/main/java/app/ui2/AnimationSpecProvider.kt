/*
 * Supplies the Float tween for a transition scope, picking between two standard-eased tweens by
 * whether the scope reports isTransitioning(false, true).
 */
package app.ui2

import androidx.compose.runtime.Composable
import animation.AnimationSpecs
import animation.EasingTokens
import animation.StateTransition.TransitionScope
import animation.TweenSpec

object AnimationSpecProvider : @Composable (TransitionScope) -> TweenSpec<Float> {
    @Composable
    override fun invoke(p0: TransitionScope): TweenSpec<Float> =
        if (p0.isTransitioning(false, true)) TweenSpec(150, 100, EasingTokens.standard)
        else AnimationSpecs.tween(100, easing = EasingTokens.standard)
}
