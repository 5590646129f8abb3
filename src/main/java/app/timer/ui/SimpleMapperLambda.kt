/*
 * Picks one of six mappings by kind. It can ignore a time entry id, clear the feedback-sending
 * flag in settings, or wrap a Boolean or a project id in a settings action. It can also return
 * true for any input, or pair a favorite state's team members with the user's name.
 */
package app.timer.ui

import app.favorites.CreateFavoriteState
import app.settings.SettingsAction
import app.settings.SettingsState
import app.timeentry2.Project
import app.timeentry2.TimeEntry

class SimpleMapperLambda(val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return when(kind) {
            0 -> {
                val it = value as TimeEntry.LocalId
                Unit
            }
            1 -> {
                val settings = value as SettingsState
                // Only localState.isSendingFeedback is reset to false, and every other settings
                // field is copied as it is.
                settings.copy(
                    localState = settings.localState.copy(
                        isSendingFeedback = false
                    )
                )
            }
            2 -> {
                val isEnabled = value as Boolean
                SettingsAction.SwitchToggled(isEnabled)
            }
            // Kind 3 never reads value, so any input, even a non-Boolean one, yields true.
            3 -> true
            4 -> {
                val projectId = value as Project.ProjectId
                SettingsAction.ProjectSelected(projectId)
            }
            else -> {
                val state = value as CreateFavoriteState
                Pair(state.teamMembers, state.user.name)
            }
        }
    }
}
