/*
 * Holds an untyped payload and action and, when invoked, casts them to the types the composable
 * chosen by kind expects, then calls it.
 */
package app.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.autocomplete.AutocompleteState
import app.favorite.renderActionChips
import java.time.LocalTime
import reports.ui.ReportsSendReference

// Re-invokes one of two composables, selected by kind, with the captured arguments.
internal class ComposableDispatcher(
    private val changedFlags: Int,
    private val kind: Int,
    private val contentData: Any?,
    private val contentAction: Any

) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 draws a time label, and any other value renders action chips; a payload whose
            // type does not match the kind fails the cast at runtime.
            0 -> drawTimeLabel(contentData as LocalTime? , contentAction as Modifier)
            else -> renderActionChips(contentData as AutocompleteState.AutocompleteAction,
                contentAction as ReportsSendReference)
        }
    }
}
