/*
 * Builds the chip row for the start/edit dialog by looking up the edited entry's ids in the
 * state's entity maps, and ids with no match are dropped. The project chip, or the add-project
 * chip, always comes first, and at least one tag chip always follows it.
 */
package com.weltera.timer.startedit.domain

import android.content.Context
import com.weltera.architecture.Selector
import com.weltera.timer.R
import com.weltera.timer.autocomplete.ui.ChipViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The chips under the description: the entry's project (with its task) or an add-project chip,
 * then its tags by name or an add-tag chip.
 */
class ProjectTagChipSelector @Inject constructor(@ApplicationContext context: Context) : Selector<StartEditState, List<ChipViewModel>> {

    private val addProjectLabel = context.getString(R.string.add_project_chip)
    private val addTagLabel = context.getString(R.string.type_hashtag_to_add_tag)

    override suspend fun select(state: StartEditState): List<ChipViewModel> {
        val editableTimeEntry = state.editableTimeEntry
        val project = editableTimeEntry.projectId?.let { state.projects[it] }
        val projectChip = project
            ?.let { ChipViewModel.Project(it, editableTimeEntry.taskId?.let { taskId -> state.tasks[taskId] }) }
            ?: ChipViewModel.AddProject(addProjectLabel)
        // Tags are sorted by name, so ids for b and a give chips a, b. If no tag id resolves, the
        // add-tag chip stands alone.
        val tagChips = editableTimeEntry.tagIds
            .mapNotNull { state.tags[it] }
            .sortedBy { it.name }
            .map { ChipViewModel.Tag(it) }
            .ifEmpty { listOf(ChipViewModel.AddTag(addTagLabel)) }
        return listOf(projectChip) + tagChips
    }
}
