/*
 * Turns a ProjectsState into the ListRow values that the autocomplete list shows, one row per
 * suggestion and in the same order. ListItemMapper.execute first groups the Task suggestions by
 * project id. It then walks the suggestions once and picks a row type for each suggestion kind.
 * Project rows read the state's selected ids and its editing flag, and header rows get their text
 * from the Context. WorkspaceLookup supplies the workspace name for time-entry rows and turns one
 * fixed logo URL into null.
 */
package app.autocomplete

import android.content.Context
import app.projectview.fromProject
import app.projectview.fromTimeEntry
import app.selection.Suggestion.ProjectSuggestion
import app.timeentry2.Project.Flag
import app.ui2.EntryFilters
import filters.hasCustomFlag
import loadable.Executable

/**
 * Maps the autocomplete model ([ProjectSuggestion] list plus aux data) to the displayable
 * [ListRow] snapshot. The order of suggestions follows the model; tasks whose project is
 * selected are left out, and per-item UI state (e.g. "this project is currently selected") is added.
 */
class ListItemMapper(private val context: Context) : Executable<ProjectsState, List<ListRow>> {
   override suspend fun execute(state: ProjectsState): List<ListRow> {
      val suggestions = state.timeEntries
      val projectsById = state.projectsByKey
      val clientsById = state.clientsByKey
      val workspacesById = state.workspacesByKey
      val isEditingMode = state.isEditing

      // The counts come from the full suggestion list, before the tasks of selected projects are
      // dropped below. With two Task suggestions for project P, P's row gets taskCount 2 even when
      // P is selected and both task rows are left out.
      val tasksByProjectId = suggestions
         .filterIsInstance<ProjectSuggestion.Task>()
         .groupBy { it.task.projectId }

      // mapNotNull keeps the input order and drops only null results, and only the Task branch
      // yields null. The when is used as a value with no else branch, so each new
      // ProjectSuggestion subtype needs a branch here.
      return suggestions.mapNotNull { suggestion ->
         val rendered = when (suggestion) {
            is ProjectSuggestion.TimeEntry -> {
               ListRow.TimeEntryRow(
                  id = suggestion.timeEntry.localId,
                  description = suggestion.timeEntry.description,
                  projectViewModel = fromTimeEntry(
                     projectById = projectsById,
                     timeEntry = suggestion.timeEntry,
                     clientsById = clientsById,
                  ),
                  workspaceName = WorkspaceLookup.workspaceNameOf(suggestion.timeEntry, workspacesById),
                  suggestion = suggestion,
               )
            }

            is ProjectSuggestion.Project -> {
               val projectId = suggestion.project.id
               // isSelected is an exact id match against state.selectedIds. Task rows below use
               // EntryFilters.isProjectSelected instead.
               val isSelected = state.selectedIds.contains(projectId)
               // Both flags are false outside editing mode. isCustom comes from hasCustomFlag(),
               // while hasFlags checks the flags collection for Flag.Custom directly.
               val isEditingCustomFlag = suggestion.project.hasCustomFlag() && isEditingMode
               val hasFlags = suggestion.project.flags.contains(Flag.Custom) && isEditingMode
               // A project with no Task suggestion in this list gets 0 from the elvis default.
               val taskCount = tasksByProjectId[projectId]?.size ?: 0
               ListRow.ProjectRow(
                  id = projectId,
                  isSelected = isSelected,
                  isCustom = isEditingCustomFlag,
                  hasFlags = hasFlags,
                  taskCount = taskCount,
                  projectViewModel = fromProject(suggestion.project, clientsById),
                  suggestion = suggestion,
               )
            }

            is ProjectSuggestion.Task -> {
               // A task is hidden when its parent project is reported as selected, so picking a
               // project removes its task rows from the list.
               val isProjectSelected = EntryFilters.isProjectSelected(state.selectedIds, suggestion.task.projectId)
               if (isProjectSelected) {
                  null
               } else ListRow.TaskRow(
                  id = suggestion.task.localId,
                  name = suggestion.task.name,
                  suggestion = suggestion,
               )
            }

            is ProjectSuggestion.Tag -> {
               ListRow.TagRow(
                  id = suggestion.tag.localId,
                  name = suggestion.tag.name,
                  suggestion = suggestion,
               )
            }

            is ProjectSuggestion.CreateProject -> {
               ListRow.CreateProjectRow(name = suggestion.name, suggestion = suggestion)
            }

            is ProjectSuggestion.CreateTag -> {
               // An enabled create-tag row keeps the typed name. The disabled variant further down
               // uses an empty name and isEnabled false.
               ListRow.CreateTagRow(name = suggestion.name, isEnabled = true, suggestion = suggestion)
            }

            // Singleton suggestions are matched by value, without is. Each header's text is read
            // from string resources at mapping time, so it follows the Context's current
            // configuration.
            ProjectSuggestion.PreviouslyTrackedTimeEntriesHeader ->
               ListRow.PreviouslyTrackedTimeEntriesHeaderRow

            ProjectSuggestion.NoProjectsHeader ->
               ListRow.HeaderRow(context.getString(R.string.no_projects_exist_yet))

            ProjectSuggestion.NoMatchingProjectsHeader ->
               ListRow.HeaderRow(context.getString(R.string.no_matching_or_active_projects))

            ProjectSuggestion.NoTagsHeader ->
               ListRow.HeaderRow(context.getString(R.string.no_tags_exist_yet))

            ProjectSuggestion.NoMatchingTagsHeader ->
               ListRow.HeaderRow(context.getString(R.string.no_matching_tags_exist))

            ProjectSuggestion.DisabledCreateTagSuggestion ->
               ListRow.CreateTagRow(name = "", isEnabled = false, suggestion = suggestion)

            is ProjectSuggestion.NoProjectOnWorkspace -> {
               ListRow.NoProjectRow(workspaceId = suggestion.workspace.id, suggestion = suggestion)
            }

            is ProjectSuggestion.WorkspaceHeader -> {
               // Unlike the other rows, the workspace header carries no suggestion reference. Its
               // logo passes through WorkspaceLookup.nullIfDefaultImage, which turns one fixed URL
               // into null.
               ListRow.WorkspaceHeaderRow(
                  workspaceId = suggestion.workspace.id,
                  workspaceName = suggestion.workspace.name,
                  logoUrl = WorkspaceLookup.nullIfDefaultImage(suggestion.workspace.logoUrl),
               )
            }

            is ProjectSuggestion.TeamMember -> {
               // The row shows the team member's email as its name and uses the member's userId as
               // its id.
               ListRow.TeamMemberRow(
                  id = suggestion.teamMember.userId,
                  name = suggestion.teamMember.email,
                  suggestion = suggestion,
               )
            }

            is ProjectSuggestion.UserGroup -> {
               ListRow.UserGroupRow(
                  id = suggestion.userGroup.groupId,
                  name = suggestion.userGroup.name,
                  suggestion = suggestion,
               )
            }

            ProjectSuggestion.LoadingTeamData ->
               ListRow.HeaderRow(context.getString(R.string.team_data_loading))

            ProjectSuggestion.NoMatchingTeamMemberHeader ->
               ListRow.HeaderRow(context.getString(R.string.no_matching_team_members))

            ProjectSuggestion.NoTeamMembersHeader ->
               ListRow.HeaderRow(context.getString(R.string.no_team_members_exist))
         }
         rendered
      }
   }
}
