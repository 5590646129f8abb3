/*
 * A stateless singleton function object whose invoke always yields false.
 */
package app.geo

object ConstFalseFunctionAlt : () -> Boolean {
    override fun invoke(): Boolean = false
}
