/*
 * Data the add-favorite reducer reads: time entries, workspaces, projects and favorites keyed by
 * id, plus a toast text the reducer fills when validation fails.
 */
package timer.favorite.add

import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace

data class AddFavoriteState constructor(
        val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
        val workspaces: Map<Workspace.LocalId, Workspace>,
        val projects: Map<Project.ProjectId, Project>,
        val favorites: Map<Favorite.LocalId, Favorite>,
        val toastMessageToShow: String?
)
