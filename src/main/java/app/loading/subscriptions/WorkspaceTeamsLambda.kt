/*
 * Folds one workspace's team result into the accumulated map: a null team removes that workspace's
 * entry, and a non-null team adds or replaces it.
 */
package app.loading.subscriptions

import app.timeentry2.Team
import app.timeentry2.Workspace

internal fun workspaceTeams(
    teamsByWorkspace: Map<Workspace.LocalId?, Team>,
    workspaceSelection: Pair<Workspace.LocalId?, Team?>
): Map<Workspace.LocalId?, Team> {
    val (workspace, newTeam) = workspaceSelection
    return if (newTeam == null) {
        teamsByWorkspace.toMutableMap().apply { remove(workspace) }.run {
            when (size) {
                0 -> emptyMap()
                1 -> mapOf(entries.first().toPair())
                else -> this
            }
        }
    } else {
        // For example, {A→t1} with (B, t2) yields {A→t1, B→t2}, and a later (A, t3) replaces t1.
        teamsByWorkspace + (workspace to newTeam)
    }
}
