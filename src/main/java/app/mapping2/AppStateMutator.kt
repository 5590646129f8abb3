/*
 * Holds three unrelated state transformations, chosen by an integer kind, that each cast the
 * untyped state and payload to the types that kind expects. Kind 0 merges a permission result into
 * the app state. Kind 1 measures where a layout sits inside its parent and writes the side into a
 * shared flag. Any other kind toggles a member's selection in the reports state. A kind paired
 * with the wrong state or payload type fails with a ClassCastException at the first cast.
 */
package app.mapping2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.center
import app.reports2.ReportEvent
import app.reports2.ReportsState
import app.action.AppAction
import app.action.AppState

/**
 * The kind must match both the payload given here and the state later passed to invoke, because
 * every branch casts both without checking.
 */
class AppStateMutator(private val kind: Int, private val payload: Any?) : (Any) -> Any? {
    override fun invoke(state: Any): Any? =
        when (kind) {
            0 -> {
                val state = state as AppState
                val action = payload as AppAction
                val permissionResultState =
                    action as AppAction.PermissionResult
                // The permission and its grant flag are added to permissionsState as a pair, and
                // the rest of the app state is carried over by copy.
                state.copy(
                    permissionsState = state.permissionsState + (permissionResultState.permission to permissionResultState.granted)
                )
            }
            1 -> {
                val boxCoordinates = state as LayoutCoordinates
                @Suppress("UNCHECKED_CAST")
                val chipIsOnLeftSide = payload as MutableState<Boolean>

                val parent = boxCoordinates.parentLayoutCoordinates

                // Without a parent there is nothing to compare against, so the flag keeps whatever
                // value it already had.
                if (parent != null) {
                    // Position of the box's top-left corner in the parent's coordinates. With a
                    // parent 400 wide the center x is 200, so a box at x 150 is on the left and
                    // one at x 250 is not.
                    val position = boxCoordinates.parentLayoutCoordinates?.localPositionOf(
                        boxCoordinates,
                        Offset.Zero
                    ) ?: Offset.Zero

                    // The chip is on the left side when it starts before the parent's horizontal center
                    chipIsOnLeftSide.value = position.x < parent.size.center.x
                }
                // This kind only writes through the MutableState, so it returns Unit rather than a
                // new state.
                Unit
            }
            else -> {
                val state = state as ReportsState
                val event = payload as ReportEvent
                val memberSelected = event as ReportEvent.OnMemberSelected
                with(state) {
                    val selectedMembers = localState.selectedMembers
                    val selectedGroups = localState.selectedGroups
                    // A workspace with no entry, or a member missing from it, falls back to an
                    // empty group list, which always leads to the plain toggle below.
                    val workspaceMembers = teamMembers[workspaceKey()] ?: emptyMap()
                    val foundGroups = workspaceMembers[memberSelected.member.id]?.groups ?: emptyList()
                    val partOfSelectedGroups = foundGroups.any { it in selectedGroups }
                    // Deselecting a member who belongs to a selected group also removes all of
                    // that member's groups from the selection. For example, a member in groups A
                    // and B with A selected loses A and B from selectedGroups, and the member id
                    // is removed from selectedMembers.
                    if (partOfSelectedGroups) {
                        val updatedGroups = selectedGroups - foundGroups.toSet()
                        val updatedMembers = selectedMembers - memberSelected.member.id
                        copy(
                            localState =
                            localState.copy(
                                selectedMembers = updatedMembers,
                                selectedGroups = updatedGroups
                            )
                        )
                    } else {
                        // With no selected group involved, the member id is toggled in
                        // selectedMembers: it is removed if present and added if absent.
                        if (selectedMembers.contains(memberSelected.member.id)) {
                            copy(localState = localState.copy(selectedMembers = selectedMembers - memberSelected.member.id))
                        } else {
                            copy(localState = localState.copy(selectedMembers = selectedMembers + memberSelected.member.id))
                        }
                    }
                }
            }
        }
}
