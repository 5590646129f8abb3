package app.ui.components

import O0.a_2
import androidx.compose.runtime.Composer

object SingletonLambdaA: Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // The 11 mask checks the changed bits. A value of 2 with the composer skipping means
        // nothing changed, so the group is skipped.
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        }
    }
}
object DurationSingletonsA {
    /**
     * The integer is the composable lambda's key, so it must stay unique and stable across
     * recompositions.
     */
    val lambdaInstance = a_2(1049360099, SingletonLambdaA, false)

    val lambdaInstance3 = a_2(1970056659, SingletonLambdaB, false)

    object SingletonLambdaB : Function2<Composer, Int, Unit> {
        override fun invoke(p0: Composer, p1: Int) {
            if ((p1 and 11) == 2 && p0.skipping) {
                p0.skipToGroupEnd()
            }
        }
    }
}
