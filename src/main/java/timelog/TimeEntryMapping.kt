/*
 * Maps a TimeEntry to list row data: whether it can be added as a favorite, and a flat row model
 * built from lookups in the entity map. The row mapping calls the addability check, so both read
 * the same entities.
 */
package timelog

import app.projectview.fromTimeEntry
import app.timeentry2.DurationFormat
import app.timeentry2.TimeEntry
import app.timeentry2.countPrivate
import app.timer2.EntitiesMap
import entitystate.isFavorite
import entitystate.resolveStatus
import com.weltera.common.feature.formatting.DurationFormatter

/**
 * Checked in order: a blank description with no project, a failed isFavorite check, or ten or more
 * private favorites each give NotAddable; otherwise the result is Added if some favorite matches
 * the entry, else Addable.
 */
fun TimeEntry.getAddableState(entities: EntitiesMap): AddableState {
    val descriptionBlank = description.isBlank()
    if (descriptionBlank && projectId == null) {
        return AddableState.NotAddable
    }
    if (!isFavorite(this, entities)) {
        return AddableState.NotAddable
    }
    val favorites = entities.favorites
    // no more favorites can be added once the limit is reached
    return if (favorites.values.countPrivate() >= 10) {
        AddableState.NotAddable
    } else {
        // A match needs description, billable, project, task, workspace and tag ids all equal; a
        // favorite that differs only in task id leaves the entry Addable.
        if (favorites.values.find {
                it.description == description
                    && it.billable == billable
                    && it.projectId == projectId
                    && it.taskId == taskId
                    && it.workspaceId == workspaceId
                    && it.tagIds == tagIds
            } != null) AddableState.Added else AddableState.Addable
    }
}

fun TimeEntry.toViewModel(
    entities: EntitiesMap,
    durationFormatter: DurationFormatter,
    durationFormat: DurationFormat,
    groupInfo: GroupInfo,
): FlatTimeEntryViewModel {
    return FlatTimeEntryViewModel(
        id = this@toViewModel.id,
        description = description,
        startTime = startTime,
        duration = durationFormatter.format(duration = checkNotNull(duration) { "Running time entries are not supported" }, durationFormat = durationFormat, shortTime = false),
        project = entities.projects.fromTimeEntry(this@toViewModel, entities.clients),
        taskName = entities.tasks[taskId]?.name,
        billable = billable,
        tags = tagIds.mapNotNull { entities.tags[it]?.name },
        favoriteStatus = getAddableState(entities),
        syncStatus = resolveStatus(this, entities),
        groupInfo = groupInfo,
        isDeletable = permissions.contains(TimeEntry.Change.Remove),
        inviteeCount = sharedWith.count(),
        showAddProjectInlineItem = false
    )
}
