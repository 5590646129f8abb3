/*
 * Builds the project or tag picker section for four settings destinations. execute reads the first
 * back stack entry and the user's default workspace, then hands the matching preference and an
 * action function to one of two companion builders. Each builder keeps only candidates from that
 * workspace, puts a clearing choice first and marks the stored id as selected. Any missing piece
 * yields EmptySection.
 */
package duration.input

import android.content.Context
import app.destination.Destination
import app.projectview.ProjectViewModel
import app.projectview.fromProject
import app.settings.PomodoroMutations
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.model.Section
import app.settings.model.SingleEntityChoice
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Workspace
import app.timer.ui.MutateFavoritesFunction
import app.timer.ui.PrefsAndListLambda
import app.timer.ui.SimpleMapperLambda
import loadable.Executable

class SectionModelMapper(private val context: Context) :
    Executable<SettingsState, Section<*>> {
    override suspend fun execute(input: SettingsState): Section<*> {
        // Unlike ChipItemMapper, only the first back stack entry is examined. An empty back stack,
        // a default workspace id with no entry in workspaces, or an unlisted destination all end
        // in EmptySection through the elvis.
        return input.backStack.firstOrNull()?.let { currentDestination ->
            input.workspaces[input.user.defaultWorkspaceId]?.let { defaultWorkspace ->
                val ctx = context
                val prefs = input.userPreferences
                val projects = input.projects
                val clients = input.clients
                val tags = input.tags

                when (currentDestination) {
                    Destination.PomodoroBreaksProjectSettings -> {
                        // The wrapped objects are passed where an (id?) -> SettingsAction function
                        // is expected, so each choice's action is whatever they return for its id.
                        // Project destinations go to buildSectionModel and tag destinations go to
                        // buildOptionModel.
                        buildSectionModel(ctx, defaultWorkspace, projects, clients, prefs.pomodoroBreakProject, PomodoroMutations(2))
                    }

                    Destination.PomodoroBreaksTagSettings -> {
                        buildOptionModel(ctx, defaultWorkspace, tags, prefs.pomodoroBreakTag, MutateFavoritesFunction(3))
                    }

                    Destination.DefaultHealthConnectProjectSettings -> {
                        buildSectionModel(ctx, defaultWorkspace, projects, clients, prefs.defaultHealthConnectProject, SimpleMapperLambda(4))
                    }

                    Destination.DefaultHealthConnectTagSettings -> {
                        buildOptionModel(ctx, defaultWorkspace, tags, prefs.defaultHealthConnectTag, PrefsAndListLambda(3))
                    }

                    else -> null
                }
            }
        } ?: Section.EmptySection
    }

    companion object {
        private fun buildSectionModel(
            context: Context,
            workspace: Workspace,
            projects: Map<Project.ProjectId, Project>,
            clients: Map<Client.ClientLocalId, Client>,
            selectedId: Project.ProjectId?,
            action: (Project.ProjectId?) -> SettingsAction
        ): Section.ProjectSection {
            // Only projects in the given workspace survive. If selectedId names a project
            // elsewhere, neither the clear choice nor any project is selected.
            val workspaceProjects = projects.filter { it.value.workspaceId == workspace.id }
            val projectOptions = workspaceProjects.values.map {
                fromProject(it, clients)
            }
            // The leading choice clears the selection.
            val clearOption = SingleEntityChoice<ProjectViewModel?>(
                entity = null,
                isSelected = selectedId == null,
                action = action(null)
            )
            // For example, with projects P1 and P2 and selectedId P2, the list becomes clear (not
            // selected), P1 (not selected), P2 (selected). The action function is called once per
            // choice while the list is built, not when the user picks.
            val selectableOptions = projectOptions.map {
                SingleEntityChoice(
                    entity = it,
                    isSelected = selectedId == it.id,
                    action = action(it.id)
                )
            }
            val allChoices = listOf(clearOption) + selectableOptions
            val title = context.getString(2132017252)
            return Section.ProjectSection(title, allChoices)
        }

        private fun buildOptionModel(
            context: Context,
            workspace: Workspace,
            tags: Map<Tag.LocalId, Tag>,
            selectedId: Tag.LocalId?,
            action: (Tag.LocalId?) -> SettingsAction
        ): Section.TagSection {
            // Same shape as the project builder, but the choices hold the Tag itself and match on
            // localId.
            val workspaceTags = tags.filter { it.value.workspaceId == workspace.id }
            val tagOptions = workspaceTags.values
            // The leading choice clears the selection.
            val clearOption = SingleEntityChoice<Tag?>(
                entity = null,
                isSelected = selectedId == null,
                action = action(null)
            )
            val selectableOptions = tagOptions.map {
                SingleEntityChoice(
                    entity = it,
                    isSelected = selectedId == it.localId,
                    action = action(it.localId)
                )
            }
            val allChoices = listOf(clearOption) + selectableOptions
            val title = context.getString(2132017253)
            return Section.TagSection(title, allChoices)
        }
    }
}
