/*
 * Holds reusable composable lambdas for the goal list's header and subtitle rows, so callers can
 * pass them as row slots.
 */
package app.goals2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object TimeEntryComposables {
    val headerContent: (@Composable RowScope.() -> Unit) = {
        HeaderTextContent()
    }

    val subtitleContent: (@Composable RowScope.() -> Unit) = {
        SubtitleContent()
    }
}
