/*
 * Hosts the team members and groups picker in a lazy column, and passes all of its arguments into
 * a TeamMembersContent that builds the rows.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import reports.MemberSelection
import app.reports2.ReportEvent as ReportsAction
import app.effects2.Selection

@Composable
internal fun TeamMembersPanel(
    modifier: Modifier,
    selection: MemberSelection?,
    groups: Selection,
    teamMembers: Selection,
    send: (ReportsAction) -> Unit,
    showFooter: Boolean,
    canEdit: Boolean,
) {
    // A new content object is made on each recomposition, so the column rebuilds its items from
    // the Selection values it was last given.
    LazyColumn(
        modifier = modifier,
        content = TeamMembersContent(
            teamMembers,
            showFooter,
            groups,
            send,
            selection,
            canEdit
        )
    )
}
