/*
 * Casts an untyped state according to kind and converts it. A goal becomes its id string, an
 * editor state becomes a copy with saving cleared, and a contextual menu state becomes a time
 * entry state.
 */
package app.goals2

import app.goals.GoalViewModel
import calendar2.ContextualMenuState
import app.timeentry.EditorState
import app.timeentry3.TimeEntryState

/**
 * Function object whose conversion is selected by [kind].
 */
internal class StateMapper(private val kind: Int) : ((Any?) -> Any?) {
    /**
     * Any kind other than 0 or 1 takes the contextual-menu branch, so an unexpected kind fails at
     * that cast.
     */
    override fun invoke(contextualState: Any?): Any? = when (kind) {
        0 -> {
            val goal = contextualState as GoalViewModel
            goal.id.toString()
        }
        1 -> {
            val state = contextualState as EditorState
            state.copy(isSaving = false)
        }
        else -> {
            val contextual = contextualState as ContextualMenuState
            // Fields are carried over by matching name, except organizations, which fills the
            // clients parameter.
            TimeEntryState(
                timeEntries = contextual.timeEntries,
                workspaces = contextual.workspaces,
                projects = contextual.projects,
                clients = contextual.organizations,
                userPreferences = contextual.userPreferences,
                confirmableTimeEntryOverrideAction = contextual.confirmableTimeEntryOverrideAction,
                pomodoroInfo = contextual.pomodoroInfo,
                toastMessageToShow = contextual.toastMessageToShow,
                user = contextual.user
            )
        }
    }
}
