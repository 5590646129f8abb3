/*
 * Suspending combiner that joins a hue and a saturation float into a Pair and returns it directly
 * without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.project.color

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class HueSaturationSuspendLambda(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function3<Float, Float, Continuation<Pair<Float, Float>>, Any?> {
    var hue: Float = 0f
    var saturation: Float = 0f

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val hue = this.hue
        val saturation = this.saturation
        return Pair(hue, saturation)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Float, p2: Float, p3: Continuation<Pair<Float, Float>>): Any? {
        // Each call builds a new instance to hold the two floats, so separate calls never share
        // hue or saturation; 0.5f and 0.8f give Pair(0.5f, 0.8f).
        val lambda = HueSaturationSuspendLambda(3, p3 as Continuation<Any?>)
        lambda.hue = p1
        lambda.saturation = p2
        return lambda.invokeSuspend(Result.success(Unit))
    }
}
