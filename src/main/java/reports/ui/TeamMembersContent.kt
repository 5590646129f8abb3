/*
 * Builds the lazy list content for a member picker: team members under a header with an optional
 * footer, then groups under a subtitle. Each section is added only when its Selection is
 * selecting, and every row gets the same send function for its actions.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import reports.MemberSelection
import app.reports2.ReportEvent as ReportsAction
import app.effects2.Selection
import app.effects2.Selection.Selecting

internal class TeamMembersContent(
    private val teamMembers: Selection,
    private val showFooter: Boolean,
    private val groups: Selection,
    private val send: (ReportsAction) -> Unit,
    private val selection: MemberSelection?,
    private val canEdit: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        // The two sections are checked separately, so the list can hold members only, groups only,
        // both, or nothing.
        if (isSelecting(teamMembers)) {
            list.item(
                content = headerLambda
            )
            // Keys come from ids and must be unique across the whole list, because Compose lazy
            // lists reject duplicate keys; a member and a group with equal ids would also collide.
            list.items(
                items = (teamMembers as Selecting).choices,
                key = { member -> member.id },
                itemContent = { member ->
                    TeamMemberItem(
                        member = member,
                        send = send,
                        selection = selection,
                    )
                },
            )
            // The footer belongs to the members section, so it never shows while members are not
            // selecting, even when showFooter is true.
            if (showFooter) {
                list.item {
                    TeamMembersFooter(send, canEdit)
                }
            }
        }
        if (isSelecting(groups)) {
            list.item(
                content = subtitleLambda
            )
            list.items(
                items = (groups as Selecting).choices,
                key = { group -> group.id },
                itemContent = { group ->
                    GroupItem(
                        group = group,
                        send = send,
                    )
                }
            )
        }
    }
}
