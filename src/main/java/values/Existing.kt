/*
 * An Id variant holding only the server-side identifier.
 */
package values

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier

data class Existing<out LocalId: LocalIdentifier, out ServerId: ServerIdentifier>(
	val id: ServerId,
) : Id<LocalId, ServerId>()
