/*
 * Yields chip items in a fixed order for an entity being started or edited: a project chip, the
 * entity's tags sorted by name, an add-tag chip, a billable chip, and then public-favorite and
 * invitee chips when they apply. It runs as an extension on a SequenceScope, so
 * StartEditChipSelector builds the list by calling select inside sequence.
 */
package app.autocomplete

import app.chips.AutocompleteItem
import app.timeentry2.AutocompletableEntity
import app.timeentry2.EntityType
import app.timeentry2.Tag
import app.timeentry2.TimeEntryConstraints
import app.timeentry2.Workspace
import app.timeentry2.Workspace.Permission
import app.timeentry2.WorkspaceFeature

class StartEditChipSelection(private val entryState: AutocompletableEntity,
                             private val data: ProjectsState,
                             private val isEditing: Boolean,
                             private val options: TimeEntryConstraints,
                             private val strings: StartEditChipSelector,
                             private val workspace: Workspace) {
    suspend fun SequenceScope<AutocompleteItem>.select() {
        // Only the first project id is used. A missing id, or one not found in projectsByKey,
        // leads to an add-project chip.
        val project = data.projectsByKey[entryState.projectIds.firstOrNull()]
        if (project != null) {
            val task = data.tasksByKey[entryState.taskIds.firstOrNull()]
            // The fixed project chip is shown when a task is known, when not editing, or when
            // options.taskPresent is false. Otherwise the user is offered an add-task chip for
            // this project.
            if (task != null ||
                !isEditing ||
                !options.taskPresent) {
                yield(AutocompleteItem.ProjectItem(project, task, fixed = true))
            } else {
                yield(AutocompleteItem.AddTask(project))
            }
        } else if (!isEditing) {
            yield(AutocompleteItem.AddProject("@ ${strings.projectHeader}", enabled = false))
        } else if (options.taskPresent) {
            yield(AutocompleteItem.AddProject("@ ${strings.newProjectHeader}", enabled = true))
        } else {
            yield(AutocompleteItem.AddProject("@ ${strings.projectHeader}", enabled = options.projectPresent))
        }
        // Tag ids that have no entry in tagsByKey are dropped.
        val tags = entryState.tagIds.mapNotNull { data.tagsByKey[it] }.sortedWith(TagNameComparator())
        tags.forEach {
            yield(AutocompleteItem.TagItem(it, fixed = true))
        }
        // Adding a tag is enabled only while editing, when tagPresent is set and the entity has no
        // tags yet.
        yield(AutocompleteItem.AddTag("# ${strings.tagsHeader}",
                enabled = isEditing && options.tagPresent && entryState.tagIds.isEmpty()))
        // A billable project in a workspace that enforces billable projects makes the entry billable
        val enforce = workspace.enforceBillableProjects && project?.billable == true
        // Example: if entryState.billable is null, enforcement is on and the project is billable,
        // then billable is true.
        val billable = entryState.billable == true || enforce
        val billableEnabled = workspace.features.contains(WorkspaceFeature.BillableRates)
        yield(AutocompleteItem.Billable(strings.billableLabel, billable, billableEnabled, true))
        if (workspace.permissions.contains(Permission.SetFavoritesAsPublic) &&
                entryState.type == EntityType.Favorite) {
            yield(AutocompleteItem.PublicItem(strings.favoriteLabel, entryState.isPublic))
        }
        if (entryState.sharedWith.isNotEmpty()) {
            // The invitee chip's label is the number of sharedWith entries.
            yield(AutocompleteItem.Invitee(entryState.sharedWith.size.toString()))
        }
    }

    private class TagNameComparator : Comparator<Tag> {
        override fun compare(o1: Tag?, o2: Tag?): Int {
            // compareValues places a null tag or null name before any non-null name.
            return compareValues(o1?.name, o2?.name)
        }
    }
}
