/*
 * Loads the localized chip labels once from the Context. It turns a ProjectsState into the chip
 * list by running StartEditChipSelection inside a sequence builder, passing itself as the source
 * of those labels.
 */
package app.autocomplete

import app.chips.AutocompleteItem
import android.content.Context
import loadable.Executable

class StartEditChipSelector(context: Context) : Executable<ProjectsState, List<AutocompleteItem>> {
    val tagsHeader = context.getString(R.string.Tags)
    val projectHeader = context.getString(R.string.Project)
    val newProjectHeader = context.getString(R.string.NewProject)
    val billableLabel = context.getString(R.string.Billable)
    val favoriteLabel = context.getString(R.string.PublicFavorite)

    override suspend fun select(data: ProjectsState): List<AutocompleteItem> {
        val entryState = data.workspaceSettings
        // An unknown workspace id yields an empty list, so no chips are shown.
        val workspace = data.workspacesByKey[entryState.workspaceId] ?: return emptyList()
        val options = workspace.timeEntryConstraints
        val isEditing = options.enabled && data.isBillable
        return sequence {
            with(StartEditChipSelection(entryState, data, isEditing, options, this@StartEditChipSelector, workspace)) {
                select()
            }
        }.toList()
    }
}
