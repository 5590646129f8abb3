/*
 * Turns each TimeEntryAction into a list of effects, and for a few actions rewrites the
 * TimeEntryState directly. Most write actions pass through getEffectsOrDefault, which swaps the
 * real effect for TimeEntryAccessDenied when the workspace's organization is over its user limit.
 * Continue and stop first look up the running entry and validate it against its workspace's
 * constraints, emitting InvalidTimeEntryConstrains on a violation instead of going ahead. Continue
 * also runs a two-step confirmation: the first dispatch stores a Pending marker and returns
 * nothing, ConfirmAction stores Confirmed and re-emits the action, and the second pass clears the
 * marker and starts the entry.
 */
package app.timeentry3

import android.content.Context
import app.effects2.SyncController
import app.effects2.TrackFeatureUsageEffect
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.sync.trackStartingSyncEffects
import app.timeentry2.EditableTimeEntry
import com.weltera.models.domain.SyncReason
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.PromptOverrideMode
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import app.timeentry4.findRunning
import app.usage.UsageCounterEffect
import com.weltera.common.feature.timeentry.exceptions.TimeEntryDoesNotExistException
import com.weltera.common.feature.timeentry.CreateTimeEntryEffect
import com.weltera.common.feature.timeentry.DeleteTimeEntryEffect
import loadable.Loadable
import time.TimeService

internal class TimeEntryEffectHandler(
    val timeService: TimeService,
    val syncController: SyncController,
    internal val stopTimeEntryEffect: StopTimeEntryEffect,
    internal val editTimeEntryEffectFactory: EditTimeEntryEffect.Factory,
    internal val startTimeEntryEffectFactory: StartTimeEntryEffect.Factory,
    internal val deleteTimeEntryEffectFactory: DeleteTimeEntryEffect.Factory,
    internal val createTimeEntryEffectFactory: CreateTimeEntryEffect.Factory,
    private val countUsageEffect: UsageCounterEffect.Dependencies<TimeEntryAction>,
    private val savePomodoroInfoEffectFactory: SavePomodoroInfoEffect.Factory,
    private val trackFeatureUsageEffectFactory: TrackFeatureUsageEffect.Factory,
    private val context: Context
) : Reducer<TimeEntryState, TimeEntryAction> {

    companion object {
        /**
         * Picks the running entry via findRunning over all stored entries and pairs it with its
         * validation result. Returns null when nothing is running, so callers can tell "nothing
         * running" apart from "running but Unknown".
         */
        private fun Store2<TimeEntryState>.findFirstTimeEntryWithValidation(): Pair<TimeEntry, ValidationResult>? {
            val runningTimeEntry = state().timeEntries.values.findRunning()
            return if (runningTimeEntry != null) {
                runningTimeEntry to runningTimeEntry.validateTimeEntry(state().workspaces)
            } else {
                null
            }
        }

        /**
         * True only when pomodoro info is loaded and either the break entry was created or is not
         * tracking, or the focus entry was created. An unloaded value yields null, which the ==
         * true turns into false.
         */
        private fun hasConfirmableOverride(state: TimeEntryState): Boolean =
            state.pomodoroInfo.value?.let {
                it.breakTimeEntryId is pomodoro.TimeEntryState.Created ||
                    it.breakTimeEntryId is pomodoro.TimeEntryState.NotTracking ||
                    it.focusTimeEntryId is pomodoro.TimeEntryState.Created
            } == true

        /**
         * Builds a fresh single-session pomodoro record. Both entry states are reset to None and
         * the break template is dropped. The focus template is kept, but its ids, start time and
         * duration are cleared so no earlier run's timing carries over.
         */
        private fun Store2<TimeEntryState>.createInitialState() =
            state().pomodoroInfo.value.let {
                PomodoroInfo(
                    focusTimeEntryId = pomodoro.TimeEntryState.None,
                    breakTimeEntryId = pomodoro.TimeEntryState.None,
                    focusEditableTimeEntry = it?.focusEditableTimeEntry?.copy(ids = listOf(), startTime = null, duration = null),
                    breakEditableTimeEntry = null,
                    sessionLength = 1
                )
            }

        private fun Store2<TimeEntryState>.isFeatureEnabled(
            workspaceLocalId: Workspace.LocalId,
            projectId: Project.ProjectId
        ): Boolean {
            val workspace = state().workspaces[workspaceLocalId]
            // Returns false when the workspace is unknown or does not enforce billable projects.
            // Otherwise the result is true only for a known, active project.
            if (workspace == null || !workspace.enforceBillableProjects) return false

            val project = state().projects[projectId]
            return project?.active == true
        }

        // Access is denied when the workspace's organization is over its user limit.
        private fun Store2<TimeEntryState>.getEffectsOrDefault(
            workspaceId: Workspace.LocalId,
            defaultEffects: () -> List<Effect<TimeEntryAction>>
        ): List<Effect<TimeEntryAction>> {
            // The default lambda is invoked only on the fallback path, so when access is denied no
            // start, stop, edit, create or delete effect is built at all. A missing workspace or
            // organization also falls through to the defaults.
            return state().workspaces[workspaceId]
                ?.let { state().organizations[it.organizationId] }
                ?.takeIf { it.isOverUserLimit() }
                ?.let { organization -> effectOf(TimeEntryAction.TimeEntryAccessDenied(organization)) }
                ?: defaultEffects()
        }
    }

    override fun reduce(
        state: Store2<TimeEntryState>,
        action: TimeEntryAction
    ): List<Effect<TimeEntryAction>> = when (action) {
        is TimeEntryAction.StartTimeEntry -> state.getEffectsOrDefault(workspaceId = action.startTimeEntryDTO.workspaceId) {
            listOf(startTimeEntryEffectFactory.create(state, action))
        }

        is TimeEntryAction.ContinueTimeEntry -> {
            val pair = state.findFirstTimeEntryWithValidation()
            // With nothing running, pair is null and both values become null, so the violation
            // check below fails and the confirmation path is taken.
            val (runningTimeEntry, result) = pair ?: (null to null)
            if (result is ValidationResult.SomeTimeEntryConstraintViolated) {
                // The !! holds because a violation result can only come from a non-null pair.
                effectOf(TimeEntryAction.InvalidTimeEntryConstrains(runningTimeEntry!!, result))
            } else {
                val currentState = state.state()
                val overrideMode = currentState.userPreferences.promptRunningTimeEntryOverrideMode
                // Worked cases: with a created focus entry, any mode but Never prompts. With no
                // confirmable override, only AllEntries prompts, and only if an entry is running.
                // Never does not prompt in any case.
                val shouldShowConfirmation = if (hasConfirmableOverride(currentState) && overrideMode != PromptOverrideMode.Never) {
                    true
                } else {
                    val runningTimeEntry = currentState.timeEntries.values.findRunning()
                    runningTimeEntry != null && !hasConfirmableOverride(currentState) && overrideMode == PromptOverrideMode.AllEntries
                }

                // A Confirmed marker means this is the action re-emitted by ConfirmAction, so the
                // prompt is skipped. Otherwise the action is parked as Pending and nothing runs
                // yet.
                if (shouldShowConfirmation && currentState.confirmableTimeEntryOverrideAction !is ConfirmationState.Confirmed) {
                    state.mutateWithoutEffects {
                        copy(confirmableTimeEntryOverrideAction = ConfirmationState.Pending(action))
                    }
                    emptyList()
                } else {
                    // Clears the marker before starting, so the next continue prompts again
                    // instead of reusing this confirmation.
                    state.actionSink(state.state().copy(confirmableTimeEntryOverrideAction = null))

                    // Resets pomodoro info. Its save effect goes out together with the start
                    // effect, and only when access is not denied.
                    val currentPomodoroInfo = state.createInitialState()
                    val savePomodoroEffect = savePomodoroInfoEffectFactory.create(currentPomodoroInfo)

                    // An unknown id throws here, whereas DeleteTimeEntry returns no effects for a
                    // missing entry.
                    val originalTimeEntry = state.state().timeEntries[action.id] ?: throw TimeEntryDoesNotExistException()
                    val editableTimeEntry = EditableTimeEntry.fromTimeEntry(originalTimeEntry)
                    val effectFactory = {
                        listOf(startTimeEntryEffectFactory.create(state, editableTimeEntry, action), savePomodoroEffect)
                    }
                    state.getEffectsOrDefault(workspaceId = editableTimeEntry.workspaceId, defaultEffects = effectFactory)
                }
            }
        }

        is TimeEntryAction.CreateTimeEntry ->
            state.getEffectsOrDefault(workspaceId = action.createTimeEntryDTO.workspaceId) {
                listOf(createTimeEntryEffectFactory.create(state, action))
            }

        is TimeEntryAction.StopRunningTimeEntry -> run {
            val pair = state.findFirstTimeEntryWithValidation()
            // Nothing running means no effects. Unknown and Valid results both proceed to stop.
            val (timeEntry, result) = pair ?: return@run emptyList()
            when (result) {
                is ValidationResult.SomeTimeEntryConstraintViolated -> effectOf(TimeEntryAction.InvalidTimeEntryConstrains(timeEntry, result))
                else -> state.getEffectsOrDefault(workspaceId = timeEntry.workspaceId) { listOf(stopTimeEntryEffect.create(state, timeEntry)) }
            }
        }

        is TimeEntryAction.DeleteTimeEntry ->
            state.state().timeEntries[action.id]?.let { timeEntry ->
                state.getEffectsOrDefault(workspaceId = timeEntry.workspaceId) { listOf(deleteTimeEntryEffectFactory.create(timeEntry)) }
            } ?: emptyList()

        is TimeEntryAction.EditTimeEntry ->
            state.getEffectsOrDefault(workspaceId = action.timeEntry.workspaceId) { listOf(editTimeEntryEffectFactory.create(state, action)) }

        is TimeEntryAction.TimeEntryAccessDenied ->
            emptyList()
        is TimeEntryAction.InvalidTimeEntryConstrains ->
            emptyList()

        is TimeEntryAction.TimeEntriesUpdated ->
            syncController.trackStartingSyncEffects(
                favoriteEvent = SyncReason.TimeEntryUpdated
            )

        is TimeEntryAction.ConfirmAction -> run {
            // Stores the confirmation around the wrapped action before re-emitting it, so the
            // ContinueTimeEntry branch sees Confirmed on its second pass and skips the prompt.
            state.actionSink(
                state.state().copy(
                    confirmableTimeEntryOverrideAction = ConfirmationState.Confirmed(
                        timeEntryAction = action.timeEntryAction
                    )
                )
            )

            effectOf(action.timeEntryAction)
        }

        // Clears the toast once it has been shown. ShowWarningMessage below is what sets it.
        TimeEntryAction.ToastMessageShown -> {
            state.mutateWithoutEffects { copy(toastMessageToShow = null) }
            emptyList()
        }

        is TimeEntryAction.StoredPomodoroInfoUpdated -> {
            // Wraps the stored pomodoro info as Loaded, which is what lets hasConfirmableOverride
            // inspect it.
            state.mutateWithoutEffects { copy(pomodoroInfo = Loadable.Loaded(action.pomodoroInfo)) }
            emptyList()
        }

        is TimeEntryAction.ShowWarningMessage -> {
            state.mutateWithoutEffects { copy(toastMessageToShow = action.message) }
            emptyList()
        }
    }

    /**
     * Emits a warning toast only when the user has a default workspace, showAllEntries is off, and
     * the given workspace differs from that default. A null workspace or a missing user gives no
     * effects.
     */
    fun getWorkspaceErrorEffects(
        state: Store2<TimeEntryState>,
        workspace: Workspace?
    ): List<Effect<TimeEntryAction>> {
        val user = state.state().user
        val defaultWorkspaceId = user?.defaultWorkspaceId
        if (defaultWorkspaceId != null && !state.state().userPreferences.showAllEntries && workspace != null && workspace.id != defaultWorkspaceId) {
            // Workspaces without a name fall back to a localized label.
            val workspaceLabel = workspace.name ?: context.getString(R.string.toast_workspace_label_fallback)
            val message = context.getString(R.string.deferred_suggestion_server_sync_workspace_mismatch_error, workspaceLabel)
            return effectOf(TimeEntryAction.ShowWarningMessage(message))
        }
        return emptyList()
    }
}
