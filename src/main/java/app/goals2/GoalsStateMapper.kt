/*
 * Turns GoalsState into goals-log view state. Missing preferences give Uninitialized. Goals
 * disabled in preferences or feature config give an empty hidden list. Otherwise loaded goals are
 * mapped, minus any goal pending deletion.
 */
package app.goals2

import app.goals.GoalsState
import app.timeentry2.PendingState
import loadable.Executable
import loadable.Loadable

class GoalsStateMapper : Executable<GoalsState, Loadable<GoalsLogViewState>> {
    override suspend fun execute(state: GoalsState): Loadable<GoalsLogViewState> {
        val preferences = (state.preferences as? Loadable.Loaded)?.value
        
        if (preferences == null) {
            return Loadable.Uninitialized
        }
        
        if (!preferences.showGoalsEnabled) {
            return Loadable.Loaded(GoalsLogViewState(
                goals = emptyList(),
                showGoals = false,
                isAddGoalsEnabled = false
            ))
        }
        
        // A null featureConfig does not hide goals; only an explicit false does.
        if (state.featureConfig?.goalsEnabled == false) {
            return Loadable.Loaded(GoalsLogViewState(
                goals = emptyList(),
                showGoals = false,
                isAddGoalsEnabled = false
            ))
        }
        
        val goalsMap = state.goals
        val goalsResult = if (goalsMap is Loadable.Loaded) {
            val allGoals = goalsMap.value.values
            // The pending-deletion goal is hidden but still counted toward the limit. For example,
            // 4 goals with one pending deletion show 3, yet adding stays disabled.
            val pendingDeletionId = (state.entitiesPendingDeletion as? PendingState.PendingGoal)?.id
            val filteredGoals = allGoals.filter { it.id != pendingDeletionId }
            Pair(filteredGoals.map { goal -> GoalMappers.toViewModel(goal) }, allGoals)
        } else {
            // While goals are not loaded, one placeholder goal is shown, and adding is disabled
            // because there is no goal list.
            Pair(listOf(GoalMappers.createDefaultGoal()), null)
        }

        // Adding goals is only enabled while fewer than 4 goals exist
        val isAddEnabled = goalsResult.second?.let { it.size < 4 } ?: false

        return Loadable.Loaded(GoalsLogViewState(
            goals = goalsResult.first,
            showGoals = true,
            isAddGoalsEnabled = isAddEnabled
        ))
    }
}
