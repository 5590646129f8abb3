/*
 * Wraps one of three composable calls chosen by kind, casting content to the type that call needs.
 */
package workspace.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ui.CalendarTimeComposables
import app.settings.model.SettingsRow
import app.settings.ui2.TwoColumnList

class WorkspaceErrorComposableLambda(
    private val kind: Int,
    private val content: Any
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Any kind other than 0 or 1 takes the last branch. If content has the wrong type for its
        // branch, the cast throws ClassCastException.
        when (kind) {
            0 -> WorkspaceErrorPage((content as WorkspaceErrorStoreViewModel))
            1 -> TwoColumnList(content as SettingsRow)
            else -> CalendarTimeComposables.drawTimeColumn(content as Modifier)
        }
    }
}
