/*
 * Holds two composable lambdas, each created once, whose bodies emit nothing and only skip to the
 * group end when (p1 and 11) equals 2 and the Composer is skipping; p1 = 2 skips, while p1 = 3
 * just returns.
 */
package app.ui.components

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer

object SingletonLambdaA: Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        }
    }
}
object DurationSingletonsA {
    val lambdaInstance = composableLambdaInstance(1049360099, false, SingletonLambdaA)

    val lambdaInstance3 = composableLambdaInstance(1970056659, false, SingletonLambdaB)

    object SingletonLambdaB : Function2<Composer, Int, Unit> {
        override fun invoke(p0: Composer, p1: Int) {
            if ((p1 and 11) == 2 && p0.skipping) {
                p0.skipToGroupEnd()
            }
        }
    }
}
