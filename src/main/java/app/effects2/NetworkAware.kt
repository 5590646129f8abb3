/*
 * Exposes whether the implementer currently has a network connection, as a read-only flag.
 */
package app.effects2

interface NetworkAware {
    val isConnected: Boolean
}
