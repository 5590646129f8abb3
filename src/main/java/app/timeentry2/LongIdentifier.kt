/*
 * Gives any Long-backed identifier a longValue() that returns its value.
 */
package app.timeentry2

interface LongIdentifier {
    val value: Long

    fun longValue(): Long = value
}
