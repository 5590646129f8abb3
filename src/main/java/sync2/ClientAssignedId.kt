/*
 * Wraps a single id whose type extends LongIdentifier, covariant in that type.
 */
package sync2

import app.timeentry2.LongIdentifier

internal data class ClientAssignedId<out LocalId : LongIdentifier>(val id: LocalId)
