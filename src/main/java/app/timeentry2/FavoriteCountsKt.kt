/*
 * Counting helpers over favorite collections; each count drops entries flagged deleted before
 * checking visibility.
 */
package app.timeentry2

public fun Collection<Favorite>.activeFavorites(): List<Favorite> =
    filter { !it.isDeleted }

public fun Collection<Favorite>.countPrivate(): Int =
    activeFavorites().count { !it.`public` }

public fun Collection<Favorite>.countPublicInWorkspace(workspaceId: WorkspaceId): Int =
    activeFavorites().count {
        it.`public` && it.workspaceId == workspaceId
    }
