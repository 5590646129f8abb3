/*
 * Defines a closed hierarchy of suggestion rows, split into a client family and a project family.
 * Each variant either wraps models (workspace, time entry, project, task, team member, user group,
 * tag) or is a data-less object standing for a header or state. Because both levels are sealed, a
 * `when` over Suggestion or either family can be exhaustive, so adding a variant makes each such
 * `when` handle it. Data classes and data objects give value equality, so rows wrapping equal
 * models compare equal.
 */
package app.selection

import app.timeentry2.Client as ClientModel
import app.timeentry2.Project as ProjectModel
import app.timeentry2.Tag as TagModel
import app.timeentry2.Task as TaskModel
import app.timeentry2.TeamMember as TeamMemberModel
import app.timeentry2.TimeEntry as TimeEntryModel
import app.timeentry2.UserGroup as UserGroupModel
import app.timeentry2.Workspace as WorkspaceModel

sealed class Suggestion {

    sealed class ClientSuggestion : Suggestion() {
        data class Workspace(
            val workspace: WorkspaceModel,
        ) : ClientSuggestion()

        data object NoClientsHeader : ClientSuggestion()

        data object NoMatchingClientsHeader : ClientSuggestion()

        data class CreateClient(val name: String) : ClientSuggestion()

        data object DisabledCreateClientSuggestion : ClientSuggestion()

        /**
         * The client is nullable, so handlers of this row must cover the null case.
         */
        data class SelectedClient(val client: ClientModel?) : ClientSuggestion()
    }

    sealed class ProjectSuggestion : Suggestion() {
        data class TimeEntry(
            val timeEntry: TimeEntryModel,
        ) : ProjectSuggestion()

        data object PreviouslyTrackedTimeEntriesHeader : ProjectSuggestion()

        data class Project(
            val project: ProjectModel,
        ) : ProjectSuggestion()

        /**
         * Carries the project next to the task, so both arrive together with the row.
         */
        data class Task(
            val task: TaskModel,
            val project: ProjectModel,
        ) : ProjectSuggestion()

        data object NoProjectsHeader : ProjectSuggestion()

        data object NoMatchingProjectsHeader : ProjectSuggestion()

        data class CreateProject(
            val name: String,
        ) : ProjectSuggestion()

        data class NoProjectOnWorkspace(
            val workspace: WorkspaceModel,
        ) : ProjectSuggestion()

        /**
         * The invited flag takes part in equality, so the same member with a different flag is a
         * different value.
         */
        data class TeamMember(
            val teamMember: TeamMemberModel,
            val invited: Boolean,
        ) : ProjectSuggestion()

        data object NoTeamMembersHeader : ProjectSuggestion()

        data object LoadingTeamData : ProjectSuggestion()

        data object NoMatchingTeamMemberHeader : ProjectSuggestion()

        data class UserGroup(
            val userGroup: UserGroupModel,
            val invited: Boolean,
        ) : ProjectSuggestion()

        data class Tag(
            val tag: TagModel,
        ) : ProjectSuggestion()

        data object NoTagsHeader : ProjectSuggestion()

        data object NoMatchingTagsHeader : ProjectSuggestion()

        data object DisabledCreateTagSuggestion : ProjectSuggestion()

        data class CreateTag(val name: String) : ProjectSuggestion()

        /**
         * Unlike the other headers, this one carries data: the workspace it heads.
         */
        data class WorkspaceHeader(
            val workspace: WorkspaceModel,
        ) : ProjectSuggestion()
    }
}
