/*
 * Sealed base type of the Existing and Temporary id variants.
 */
package values

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier

sealed class Id<out LocalId: LocalIdentifier, out ServerId: ServerIdentifier>
