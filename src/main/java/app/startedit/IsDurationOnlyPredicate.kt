/*
 * Returns the workspace's durationOnly flag, and false for an unknown id.
 */
package app.startedit

import app.timeentry2.Workspace

internal fun Map<Workspace.LocalId, Workspace>.isDurationOnly(workspaceId: Workspace.LocalId): Boolean {
    return this[workspaceId]?.durationOnly ?: false
}
