/*
 * Keeps only the workspaces whose features include every given feature; called with no features,
 * it keeps them all.
 */
package app.effects2

import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature

fun Map<Workspace.LocalId, Workspace>.filterContainingAll(
    vararg features: WorkspaceFeature
): Map<Workspace.LocalId, Workspace> = filter { (_, workspace) ->
    workspace.features.containsAll(features.toList())
}
