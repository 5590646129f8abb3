/*
 * A single-method functional interface that supplies a value of type P when asked.
 */
package app.destination

fun interface Provider<P> {
    fun get(): P
}
