package app.match

import app.action.AppAction
import app.effect.ActionMatcher
import app.goals.GoalAction
import app.settings.SettingsAction
import app.timer2.Action

/**
 * Pairs the hide-goals tap test with the settings action it emits, so a matching timer action
 * leads to the hide-goals setting action being dispatched.
 */
val hideGoalsMatcher = ActionMatcher(::matchHideGoalsTapped) { hideGoalsActions }
val hideGoalsActions = arrayListOf(AppAction.Settings(SettingsAction.HideGoalsSetting))

// Yields Unit only for a timer goals action that is a "hide goals" tap, null otherwise.
private fun matchHideGoalsTapped(action: AppAction): Unit? {
    val goalsAction = (action as? AppAction.Timer)?.action as? Action.Goals ?: return null
    return if (goalsAction.action == GoalAction.HideGoalsTapped) Unit else null
}
