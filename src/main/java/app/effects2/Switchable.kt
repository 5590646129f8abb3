/*
 * Exposes whether the implementer is turned on, as a read-only flag.
 */
package app.effects2

interface Switchable {
    val isEnabled: Boolean
}
