/*
 * Restart function that redraws a swipe-to-reveal bar by calling EntryBottomBar again with every
 * captured value, including the coroutine scope, offset animatable, direction, callbacks and
 * content lambdas.
 */
package app.timer.ui

import timelog.SwipeDirection
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope

/** Restart lambda that re-invokes [EntryBottomBar] with the captured arguments. */
class SwipeToRevealComposable(
    val id: Modifier,
    val show: () -> Unit,
    val state: Float,
    val background: Float,
    val primaryButton: CoroutineScope,
    val secondaryButton: Animatable<IntOffset, AnimationVector2D>,
    val modifier: SwipeDirection,
    val icon: (SwipeDirection) -> Unit,
    val backgroundContent: Function4<Any?, Any?, Any?, Any?, Any?>,
    val swipeContent: Function3<Any?, Any?, Any?, Any?>,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Fields are passed in constructor order, so they must stay aligned with EntryBottomBar's
        // parameter list. The composer follows swipeContent, the stored changed flags get bit 0
        // set, and the default flags pass through unchanged. The incoming changed argument is
        // never used.
        EntryBottomBar(
            id,
            show,
            state,
            background,
            primaryButton,
            secondaryButton,
            modifier,
            icon,
            backgroundContent,
            swipeContent,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
