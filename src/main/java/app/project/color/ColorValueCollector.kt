/*
 * Suspending callback that forwards each float it receives to onColorValueChanged and returns Unit
 * at once, never suspending. Each invoke builds a fresh instance through create, which stores the
 * argument in value, then runs that instance's body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.project.color

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ColorValueCollector(val onColorValueChanged: Function1<Float, Unit>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Float, Continuation<Unit>, Any?> {
    var `value`: Float = 0f

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = ColorValueCollector(onColorValueChanged, completion as Continuation<Any?>)
        // The argument arrives untyped; any boxed number is accepted through toFloat, and anything
        // else throws ClassCastException.
        collector.value = (value as Number).toFloat()
        return collector as Continuation<Unit>
    }

    override fun invoke(p1: Float, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ColorValueCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val `value` = this.value
        onColorValueChanged.invoke(`value`)
        return Unit
    }

}
