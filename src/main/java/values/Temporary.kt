/*
 * An Id variant holding only the local identifier, with no server one.
 */
package values

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier

data class Temporary<out LocalId: LocalIdentifier, out ServerId: ServerIdentifier>(
	val id: LocalId,
) : Id<LocalId, ServerId>()
