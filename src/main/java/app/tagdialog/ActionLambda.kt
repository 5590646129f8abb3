/*
 * Returns the result of the captured function or provider chosen by kind. If target is not the
 * type that kind expects, the cast throws ClassCastException.
 */
package app.tagdialog

import app.sync.tracking.CachedDatabaseProvider

import values.ValueProvider

// Runs one of three callbacks; kind selects which one.
public class ActionLambda(private val kind: Int, private val target: Any) : () -> Any? {
    public override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as Function0<*>).invoke()
                // Kind 0 discards the callback's result and returns Unit.
                Unit
            }
            1 -> (target as ValueProvider).get()
            else -> (target as CachedDatabaseProvider).delegate.get()
        }
    }
}
