/*
 * Shared composable lambdas, each created once with a fixed integer key and tracking off. One
 * shows RunningTimerScreen. The other three call titleText with different integer arguments and
 * skip when their flags show no change and the composer allows skipping.
 */
package app.flow

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.timer.ui2.RunningTimerScreen

object ComposableSingletons {
  /**
   * The scope and changed arguments are unused. RunningTimerScreen is always given five null
   * arguments and flags 0, so this lambda has no skip check.
   */
  @JvmField
  val snackbarContent: ComposableLambda = composableLambdaInstance(-1911686009, false, { scope: AnimatedVisibilityScope, composer: Composer, changed: Int ->
    RunningTimerScreen(null, null, null, null, null, composer, 0)
  })

  @JvmField
  val titleTextContent: ComposableLambda = composableLambdaInstance(1834389018, false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      // When the masked flag bits equal 2 and the composer is skipping, the earlier output is kept
      // by jumping to the group end, and titleText is not called.
      composer.skipToGroupEnd()
    } else {
      titleText(2132018549, composer, 0)
    }
  })

  @JvmField
  val secondTitleTextContent: ComposableLambda = composableLambdaInstance(442990825, false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      titleText(2132017275, composer, 0)
    }
  })

  @JvmField
  val compositeMeseList: ComposableLambda = composableLambdaInstance(1344816416, false, { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      titleText(2132018718, composer, 0)
    }
  })
}
