package app.timeentry2

/**
 * Exposes the raw number behind a typed id.
 */
interface LongIdentifier {
    fun longValue(): Long
}
