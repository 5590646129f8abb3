/*
 * A sealed set of states: idle, unavailable, or missing an entity reference.
 */
package app.destination

sealed class ReferenceState {
    object Idle: ReferenceState()
    object Unavailable: ReferenceState()
    data class MissingEntityReference(val urlParams: TimeEntryQueryParams): ReferenceState()
}
