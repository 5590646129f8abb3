/*
 * Semantics block that applies a fixed content description to the node it is attached to.
 */
package app.goals2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled

private class SemanticsDescriptionSetter(
    private val description: String,
    private val clearPrevious: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // A false clearPrevious also marks the node as disabled, while true leaves the enabled
        // state untouched.
        if (!clearPrevious) {
            receiver.disabled()
        }
        receiver.contentDescription = description
    }
}
