/*
 * Semantics block for a date-time panel. It sets a content description chosen by the Start or Stop
 * target, and when mergeDescendants is false it also hides the node from accessibility services.
 */
package app.startedit

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility

private class TimeDataSemantics(
    private val target: DateTimeTarget,
    private val mergeDescendants: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = when (target) {
            DateTimeTarget.Start -> "Start data time panel"
            DateTimeTarget.Stop -> "Stop data time panel"
        }
        // With mergeDescendants true, the node keeps its description and stays exposed to
        // accessibility.
        if (!mergeDescendants) {
            it.hideFromAccessibility()
        }
    }
}
