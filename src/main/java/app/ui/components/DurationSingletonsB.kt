/*
 * Creates lambdaFirst and lambdaSecond once, when the object first loads, from SingletonLambdaC
 * and SingletonLambdaD with the tracked flag set to false.
 */
package app.ui.components

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer

object DurationSingletonsB {
    val lambdaFirst: ComposableLambda = composableLambdaInstance(-1188818481, false, SingletonLambdaC)
    val lambdaSecond: ComposableLambda = composableLambdaInstance(161858751, false, SingletonLambdaD)
    /**
     * Mask 11 is 0b1011; the body calls skipToGroupEnd only when those bits equal 2 and the
     * Composer reports skipping, so p1 = 10 gives 10 and nothing happens.
     */
    object SingletonLambdaC : Function2<Composer, Int, Unit> {
        override fun invoke(p0: Composer, p1: Int) {
            if ((p1 and 11) == 2 && p0.skipping) {
                p0.skipToGroupEnd()
            }
        }
    }

    object SingletonLambdaD : Function2<Composer, Int, Unit> {
        override fun invoke(p0: Composer, p1: Int) {
            if ((p1 and 11) == 2 && p0.skipping) {
                p0.skipToGroupEnd()
            }
        }
    }
}
