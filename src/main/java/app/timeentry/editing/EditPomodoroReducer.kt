/*
 * Reduces edit actions for a pomodoro's time entry and returns effects that carry further
 * EditActions, which this same method handles. Close and Done each fan out into smaller actions. A
 * commit writes the entry into the stored pomodoro info through updateInfo, may emit an edit of
 * the matching time entry, and ends with CleanUp. The simple actions only swap the state through
 * mutateWithoutEffects. resetPomodoro leaves the entry typed NotSet, and reduce ignores every
 * action while the entry has that type.
 */
package app.timeentry.editing

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.extensions.effectOf
import app.architecture.effectsOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import app.architecture.toEffects
import app.timer.ui.PrefsAndListLambda
import app.timer.ui.StateUpdateLambda
import app.timer.ui.LazyColumnLambda
import app.project.ui.CallbackAdapter
import com.weltera.komposable.architecture.Store
import app.timeentry2.EditableTimeEntry
import app.timeentry2.PomodoroInfo
import app.timeentry2.Workspace
import app.timeentry2.EntityType
import app.timeentry3.TimeEntryAction
import com.weltera.timer.pomodoro.domain.PomodoroPhase
import com.weltera.timer.pomodoro.domain.PomodoroReducer
import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.pomodoro.domain.RestartPomodoroSessionEffect
import com.weltera.timer.pomodoro.domain.SavePomodoroInfoEffect
import pomodoro.TimeEntryState

class EditPomodoroReducer(
    private val savePomodoroInfoEffectFactory: SavePomodoroInfoEffect.Factory<EditAction>,
    restartPomodoroSessionEffectFactory: RestartPomodoroSessionEffect.Dependencies
) : PomodoroReducer<EditAction, EditAction>() {
    // Maps no stored pomodoro info change to a follow-up action
    private val noOpReducer: (PomodoroInfo, EditAction) -> EditAction? = { _, _ -> null }

    override fun transformer(): SavePomodoroInfoEffect.Factory<EditAction> {
        return savePomodoroInfoEffectFactory
    }

    override fun reducer(): (PomodoroInfo, EditAction) -> EditAction? {
        return noOpReducer
    }

    override fun reduce(state: Store<PomodoroState, EditAction>, action: EditAction): List<Effect<EditAction>> {
        // This snapshot is read before any mutation below. Close therefore decides on the
        // hasChanges it had on arrival, and Done commits this same entry.
        val editableTimeEntry = state().editableTimeEntry

        // Returns early for every action and changes nothing. After a reset, even Close and
        // CleanUp do nothing until the entry gets another type.
        if (editableTimeEntry.type == EntityType.NotSet) return emptyList()

        return when (action) {
            EditAction.Close -> {
                // With no changes, FinishWithoutChanges goes first, followed by the description
                // reset. With changes, only the reset is emitted.
                val closeAction = if (editableTimeEntry.hasChanges) null else EditAction.FinishWithoutChanges
                listOfNotNull(
                    closeAction,
                    EditAction.ResetDescriptionChangedByUser,
                ).toEffects().also {
                    // Runs after the effect list is built and before it is returned. With changes,
                    // it marks Discard as the pending confirmable action. Without changes, it
                    // stores a deep copy.
                    state.mutate {
                        if (editableTimeEntry.hasChanges) {
                            copy(confirmableEditAction = PomodoroState.ConfirmableEditAction.Discard)
                        } else {
                            deepCopy()
                        }
                    }
                }
            }

            EditAction.DoneButtonTapped -> {
                // The reset is listed before the commit. The commit carries the snapshot read
                // above.
                effectsOf(
                    EditAction.ResetDescriptionChangedByUser,
                    EditAction.CommitEdition(editableTimeEntry)
                )
            }

            EditAction.FinishWithoutChanges -> {
                // Each simple action replaces the state through a callback object and returns no
                // effects. DiscardChangesTapped uses kind 0 of EditActionLambda, which runs
                // resetPomodoro on a deep copy.
                state.mutateWithoutEffects(PrefsAndListLambda(2))
                emptyList()
            }

            EditAction.CleanUp -> {
                state.mutateWithoutEffects(CallbackAdapter(2, this))
                emptyList()
            }

            EditAction.ResetDescriptionChangedByUser -> {
                state.mutateWithoutEffects(StateUpdateLambda(2))
                emptyList()
            }

            EditAction.DiscardChangesTapped -> {
                state.mutateWithoutEffects(EditActionLambda(0, this))
                emptyList()
            }

            EditAction.KeepEditingTapped -> {
                state.mutateWithoutEffects(LazyColumnLambda(1))
                emptyList()
            }

            is EditAction.CommitEdition -> {
                val committedTimeEntry = action.editableTimeEntry
                val currentState = state()
                val timeEntryInfo = currentState.storedPomodoroInfo.value
                val allowSeparateFocusAndBreak = currentState.preferences.allowSeparateFocusAndBreak
                // FocusEnded counts as a break, like Break and LongerBreak. Every other phase
                // counts as focus.
                val inBreak = when (currentState.phase) {
                    is PomodoroPhase.Break -> true
                    is PomodoroPhase.LongerBreak -> true
                    is PomodoroPhase.FocusEnded -> true
                    else -> false
                }
                var effects = updateInfo(state, nextAction = null) {
                    // The committed entry goes to the break slot only in a break with separate
                    // entries allowed. Otherwise it goes to the focus slot. The other slot keeps
                    // its stored value, or null if no info was stored, and ids fall back to
                    // TimeEntryState.None.
                    val inAllowedBreak = allowSeparateFocusAndBreak && inBreak
                    val breakEditableTimeEntry = if (inAllowedBreak) {
                        committedTimeEntry
                    } else {
                        timeEntryInfo?.breakEditableTimeEntry
                    }
                    val focusEditableTimeEntry =
                        if (inAllowedBreak) {
                            timeEntryInfo?.focusEditableTimeEntry
                        } else {
                            committedTimeEntry
                        }
                    copy(
                        focusTimeEntryId = timeEntryInfo?.focusTimeEntryId ?: TimeEntryState.None,
                        breakTimeEntryId = timeEntryInfo?.breakTimeEntryId ?: TimeEntryState.None,
                        focusEditableTimeEntry = focusEditableTimeEntry,
                        breakEditableTimeEntry = breakEditableTimeEntry
                    )
                }
                // In a break with separate entries allowed, the break time entry is edited. In a
                // break without that preference, nothing is edited. In focus, the focus time entry
                // is edited. Example: in Break with allowSeparateFocusAndBreak false, the entry
                // lands in the focus slot but no EditTimeEntry effect is built.
                val pomodoroInfo = if (inBreak) {
                    if (allowSeparateFocusAndBreak) {
                        state().breakTimeEntry
                    } else {
                        null
                    }
                } else {
                    state().focusTimeEntry
                }
                if (pomodoroInfo != null) {
                    // Only these six fields come from the committed entry, with billable mapped to
                    // isBillable. copy keeps every other field of the time entry.
                    val editedTimeEntry = pomodoroInfo.copy(
                        description = committedTimeEntry.description,
                        isBillable = committedTimeEntry.billable,
                        workspaceId = committedTimeEntry.workspaceId,
                        projectId = committedTimeEntry.projectId,
                        taskId = committedTimeEntry.taskId,
                        tagIds = committedTimeEntry.tagIds
                    )
                    // The edit effect is placed ahead of the updateInfo effects, and CleanUp
                    // always comes last.
                    effects = effectOf(
                        EditAction.TimeEntryHandling(
                            TimeEntryAction.EditTimeEntry(
                                editedTimeEntry
                            )
                        )
                    ) + effects
                }
                effects + effectOf(EditAction.CleanUp)
            }

            is EditAction.AutocompleteActionHandling -> emptyList()
            is EditAction.TimeEntryHandling -> emptyList()
        }
    }

    companion object {
        /**
         * Empties the project and tag lists, nulls the pomodoro settings, and replaces the edited
         * entry with one typed NotSet, so reduce returns early afterwards. Every other field is
         * kept.
         */
        fun resetPomodoro(state: PomodoroState): PomodoroState {
            return state.copy(
                projectList = listOf(),
                tagsList = listOf(),
                editableTimeEntry = EditableTimeEntry(
                    workspaceId = Workspace.LocalId(0L),
                    type = EntityType.NotSet
                ),
                pomodoroSettings = null
            )
        }
    }
}
