/*
 * Forwards each project whose task toggle was tapped, unchanged, to the fragment's
 * onTaskToggleTapped.
 */
package com.weltera.timer.startedit.ui

import com.weltera.models.common.AutocompleteSuggestion

/**
 * Holds only the fragment reference, kept for the handler's lifetime.
 */
internal class TaskToggleHandler(
    private val fragment: StartEditDialogFragment
) : (AutocompleteSuggestion.StartEditSuggestions.Project) -> Unit {
    override fun invoke(project: AutocompleteSuggestion.StartEditSuggestions.Project) =
        fragment.onTaskToggleTapped(project)
}
