/*
 * Reduces DeletionAction over PendingDeletionState. Marking a new set or committing the current
 * one turns the set that was pending into deletion effects, while undo drops it without effects.
 * goalDeletionActions reads the state's current pending set, so each branch calls it before
 * writing the new state. Ids of time entries handed off for deletion accumulate in
 * timeEntriesDeleted.
 */
package goal.deletion

import app.effects.toEffects
import goaleffects.DeleteGoalEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import app.state.updateState
import app.timeentry2.PendingState
import app.timeentry2.pendingTimeEntryIds
import app.timeentry3.TimeEntryAction

class DeletionReducer(
    private val deleteGoalEffectFactory: DeleteGoalEffect.Factory
) :
    Reducer<PendingDeletionState, DeletionAction> {

    override fun reduce(
        state: Store<PendingDeletionState>,
        action: DeletionAction
    ): List<Effect<DeletionAction>> {
        return when (action) {
            is DeletionAction.MarkedForDeletion -> {
                // entities that were still pending are deleted for good once new ones get marked
                val effect = goalDeletionActions(state)
                // Inside run, the entitiesPendingDeletion read in the argument is the old state's
                // value, so the replaced set's time entry ids join timeEntriesDeleted. Example:
                // with {a, b} pending and {c} marked, the effects delete a and b, the deleted set
                // gains a and b, and {c} becomes pending.
                state.actionSink(
                    state.stateSource().run {
                        copy(
                            entitiesPendingDeletion = action.entitiesPendingDeletion,
                            timeEntriesDeleted = timeEntriesDeleted.plus(
                                entitiesPendingDeletion.pendingTimeEntryIds()
                            )
                        )
                    }
                )
                effect
            }

            is DeletionAction.CommitDeletion -> {
                val stateSource = state.stateSource()
                // A commit applies only while the same set is still pending; after an undo or a
                // newer mark it yields no effects and changes nothing.
                if (stateSource.entitiesPendingDeletion == action.entitiesPendingDeletion)
                    // Effects are built before the pending set is cleared to Empty2, because
                    // afterwards there would be nothing left to delete.
                    goalDeletionActions(state).also {
                        state.actionSink(
                            state.stateSource().run {
                                copy(
                                    entitiesPendingDeletion = PendingState.Empty2,
                                    timeEntriesDeleted = timeEntriesDeleted.plus(
                                        action.entitiesPendingDeletion.pendingTimeEntryIds()
                                    )
                                )
                            }
                        )
                    } else emptyList()
            }

            DeletionAction.UndoDeletion -> {
                // Undo clears the pending set without adding anything to timeEntriesDeleted.
                state.updateState { copy(entitiesPendingDeletion = PendingState.Empty2) }
                emptyList()
            }

            is DeletionAction.TimeEntryHandling -> {
                emptyList()
            }

            DeletionAction.GoalDeleted -> {
                emptyList()
            }
        }
    }

    /**
     * Reads the pending set without writing it: one DeleteTimeEntry effect per time entry id, one
     * factory-made effect for a goal, and none for Empty2.
     */
    private fun goalDeletionActions(
        state: Store<PendingDeletionState>
    ): List<Effect<DeletionAction>> {
        val stateSource = state.stateSource()
        return when (val entityPending = stateSource.entitiesPendingDeletion) {
            is PendingState.PendingTimeEntrySet -> {
                entityPending.ids.map {
                    DeletionAction.TimeEntryHandling(
                        TimeEntryAction.DeleteTimeEntry(it)
                    )
                }.toEffects()
            }
            is PendingState.PendingGoal -> {
                listOf(
                    entityPending.id.run {
                        deleteGoalEffectFactory.invoke(this, DeletionAction.GoalDeleted)
                    }
                )
            }
            PendingState.Empty2 -> {
                emptyList<Effect<DeletionAction>>()
            }
        }
    }
}
