/*
 * Suspending callback that hands each hue and saturation pair to onHueSaturationChanged and
 * returns Unit at once, without ever suspending. Each invoke builds a new instance through create,
 * which stores the pair untyped in value before the body runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.project.color

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class HueSaturationCollector(val onHueSaturationChanged: Function1<Pair<Float, Float>, Unit>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Pair<Float, Float>, Continuation<Unit>, Any?> {
    var value: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = HueSaturationCollector(onHueSaturationChanged, completion as Continuation<Any?>)
        collector.value = value
        return collector as Continuation<Unit>
    }

    override fun invoke(p1: Pair<Float, Float>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as HueSaturationCollector).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The pair is stored untyped and cast back only here, so create must have stored a Pair
        // before this body runs.
        val value = this.value as Pair<Float, Float>
        onHueSaturationChanged.invoke(value)
        return Unit
    }

}
