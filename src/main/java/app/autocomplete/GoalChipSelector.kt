/*
 * Builds the chip list for a goal from ProjectsState: project and task chips, tag chips, add
 * prompts and a billable chip. Ids stored on the goal are resolved through the state's lookup
 * maps, and any id missing from a map is dropped without error. The isLoading flag selects the
 * layout: while it is set, both add prompts and the billable chip are included; otherwise the
 * prompts are left out and the billable chip appears only when the goal is billable.
 */
package app.autocomplete

import android.content.Context
import app.chips.AutocompleteItem
import app.timeentry2.EntityType
import loadable.Executable

/**
 * Generate corresponding chips for a given [EntityType.Goal]. The result is ordered as:
 * projects and tasks (sorted by name) -> tags (sorted by name) -> billable
 */
internal class GoalChipSelector(context: Context) : Executable<ProjectsState, List<AutocompleteItem>> {

    private val tagLabel = context.getString(R.string.type_hashtag_to_add_tag)
    private val projectLabel = context.getString(R.string.type_at_to_add_project)
    private val workspaceLabel = context.getString(R.string.workspace)

    override suspend fun execute(state: ProjectsState): List<AutocompleteItem> {
        val entity = state.workspaceSettings
        // Throws IllegalArgumentException for any other entity type, so only goals may be passed
        // here.
        require(entity.type == EntityType.Goal) {
            "AddEditGoalChipSelector supports only goals"
        }

        val projects = entity.projectIds.mapNotNull {
            state.projectsByKey[it]
        }
        val projectChips = projects.map {
            ProjectWithTask(it, null)
        }

        val tasks = entity.taskIds.mapNotNull { state.tasksByKey[it] }
        // A task whose project is absent from projectsByKey yields no chip, even when the task
        // itself resolved.
        val taskChips = tasks.mapNotNull { task ->
            state.projectsByKey[task.projectId]?.let { project ->
                ProjectWithTask(project, task)
            }
        }

        val unsortedAllProjectsChips = projectChips + taskChips
        // Projects and tasks sort together by project name joined to task name, so a project chip
        // sorts before its own tasks, e.g. "Web" before "WebDesign".
        val sortedAllProjectsChips = unsortedAllProjectsChips.sortedWith(ProjectTagSuggestionComparator<Any>())
        val allProjectChips = sortedAllProjectsChips.map { (project, task) ->
            AutocompleteItem.ProjectItem(project, task, state.isLoading)
        }

        val addProjectChipText = "@ $projectLabel"
        val addProjectChip = AutocompleteItem.AddProject(addProjectChipText, false)

        val unsortedTagChips = entity.tagIds.mapNotNull {
            state.tagsByKey[it]
        }
        val sortedTagChips = unsortedTagChips.sortedWith(KeyedNameComparator())
        val allTagChips = sortedTagChips.map {
            AutocompleteItem.TagItem(it, state.isLoading)
        }

        val addTagChipText = "# $tagLabel"
        val addTagChip = AutocompleteItem.AddTag(addTagChipText, false)

        // A null billable setting counts as not billable.
        val workspaceBillable =
            entity.billable ?: false

        val chipWorkspaceBillable =
            AutocompleteItem.Billable(
                workspaceName = workspaceLabel,
                isBillable = workspaceBillable,
                checked = true,
                tagger = state.isLoading
            )
        // Typed as Nothing?, so when the goal is not billable the list below adds no billable
        // chip.
        val blankWorkspaceBillable = null

        return if (state.isLoading) {
            allProjectChips
                .plus(addProjectChip)
                .plus(allTagChips)
                .plus(addTagChip)
                .plus(chipWorkspaceBillable)
        } else {
            allProjectChips
                .plus(allTagChips)
                .plus(
                    listOfNotNull(
                        if (entity.billable == true)
                            chipWorkspaceBillable
                        else blankWorkspaceBillable
                    )
                )
        }
    }
}
