package app.goals2

import app.goals.GoalViewModel

/**
 * Whether the goal is drawn obscured. This version leaves hidden goals out of the list altogether
 * (GoalsStateMapper: the preference showGoalsEnabled), so a goal that is drawn is never hidden.
 */
internal val GoalViewModel.isHidden: Boolean get() = false
