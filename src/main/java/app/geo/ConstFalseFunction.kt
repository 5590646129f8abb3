/*
 * A singleton zero-argument function that returns false on every call.
 */
package app.geo

object ConstFalseFunction : () -> Boolean {
    override fun invoke(): Boolean = false
}
