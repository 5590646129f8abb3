/*
 * Handles goal actions by passing small state transformers to state.mutate and returning effects
 * for follow-up actions. Taps on a goal or the create button push an add/edit destination, a
 * congratulation request pushes a screen for the goals that still exist, and hiding goals sets a
 * toast. Only MarkedForDeletion returns an effect, a PendingDeletionHandling action, which this
 * reducer then leaves without change. Each branch reads the state anew through currentState().
 */
package app.goals

import goal.deletion.DeletionAction
import com.weltera.komposable.architecture.Effect
import com.weltera.architecture.extensions.toEffect
import app.destination.Destination
import app.timeentry2.Goal
import app.timeentry2.PendingState
import app.timeentry2.EditableGoal
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import time.TimeService

internal class GoalsReducer(
    val workspaceId: String?,
    val timezoneName: String?,
    val timeService: TimeService,
) : Reducer<GoalsState, GoalAction> {
    override fun reduce(state: Store<GoalsState>,
        action: GoalAction): List<Effect<GoalAction>> {
        return when {
            action == GoalAction.HideGoalsTapped -> {
                state.mutate(GoalsReducerLambda(this))
                emptyList()
            }
            action == GoalAction.CreateGoalTapped -> {
                // While goals are not loaded (value is null) the tap does nothing: no navigation
                // and no toast.
                val goals = state.currentState().goals.value
                if (goals != null) {
                    // A new goal can only be created while fewer than four exist
                    if (goals.size < 4) {
                        val user = state.currentState().timeEntryState.user
                        val uid = user?.id
                        val defaultWorkspaceId = state.currentState().timeEntryState.user?.defaultWorkspaceId
                        // Both the user id and the default workspace are needed to build a new
                        // goal; if either is missing the tap is silently ignored.
                        if (uid != null && defaultWorkspaceId != null) {
                            // The new goal's start date is today's date as reported by the
                            // TimeService.
                            val localDate = timeService.nowDateTime().toLocalDate()
                            val editableGoal = EditableGoal.Factory.create(
                                uid, defaultWorkspaceId, localDate
                            )
                            val newDestination = Destination.AddEditGoal(editableGoal)
                            state.mutate(GoalsRouteLambda(newDestination))
                        }
                    } else {
                        // With four or more goals the toast from GoalsEffectLambda is set instead
                        // of navigating.
                        state.mutate(GoalsEffectLambda(this))
                    }
                }
                emptyList()
            }
            action is GoalAction.GoalTapped -> {
                // An id missing from the map, or goals not loaded, leaves the state unchanged.
                val goal = state.currentState().goals.value?.get(action.goalId)
                if (goal != null) {
                    val editableGoal = EditableGoal.fromGoal(goal)
                    val newDestination = Destination.AddEditGoal(editableGoal)
                    state.mutate(GoalsRouteLambda(newDestination))
                }
                emptyList()
            }
            action is GoalAction.LaunchCongratulation -> {
                val goals = state.currentState().goals.value
                if (goals != null) {
                    val goalList = action.goalIds
                    val newList = ArrayList<Goal>()
                    // Goals keep the order of the requested ids and ids with no matching goal are
                    // dropped; for example [a, b, c] with b gone gives [a, c].
                    for (goalId in goalList) {
                        val goal = goals[goalId]
                        if (goal != null) {
                            newList.add(goal)
                        }
                    }
                    // If none of the ids resolved, no congratulation screen is pushed.
                    if (newList.isNotEmpty()) {
                        val newDestination = Destination.GoalCongratulations(newList)
                        state.mutate(GoalsRouteLambda(newDestination))
                    }
                }
                emptyList()
            }
            // No state change here; the id is wrapped as a pending goal in a DeletionAction and
            // returned as an effect, so it arrives later as a PendingDeletionHandling action.
            action is GoalAction.MarkedForDeletion -> listOf(
                GoalAction.PendingDeletionHandling(
                    DeletionAction.MarkedForDeletion(
                        PendingState.PendingGoal(action.goalId)
                    )
                ).toEffect()
            )
            // This reducer leaves the state unchanged for the pending deletion action.
            action is GoalAction.PendingDeletionHandling -> emptyList()
            else -> {
                // Every current subtype is matched above, so this is reached only by a subtype
                // added without a branch, which then fails at runtime rather than at compile time.
                throw NoWhenBranchMatchedException()
            }
        }

    }
}
