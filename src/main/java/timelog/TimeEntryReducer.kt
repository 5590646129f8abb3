/*
 * Maps each LogAction from the time entries log to state changes plus a list of effects. Entry and
 * group actions are delegated to TimeEntryActions, which resolves ids against the loaded entries
 * and pushes edit or settings routes onto the back stack. Syncing, onboarding marks, omission
 * suggestions and invitation answers go through the injected SyncController and effect factories.
 * The TimeEntryHandling, PendingDeletionHandling and AddFavoriteHandling actions this reducer
 * emits come back through it too, and here they yield empty lists.
 */
package timelog

import app.destination.Destination
import app.effects2.SyncController
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.timeentry2.SyncUpTimePolicy
import app.timeentry2.TimeEntry
import app.util.Durations
import app.util.startOfDay
import app.widgets.defaultWorkspaceId
import entitystate.isFavorite
import loadable.loadedMapOrEmpty
import onboarding.OnboardingMarkEffect
import time.TimeService
import timer.favorite.add.AddFavoriteAction

/**
 * Holds only injected collaborators; all per-action data lives in the Store2 passed to reduce.
 */
class TimeEntryReducer(
    private val syncController: SyncController,
    private val timeService: TimeService,
    private val omissionSuggestionAcceptedEffect: OmissionSuggestionAcceptedEffectFactory,
    private val omissionSuggestionDeclinedEffect: OmissionSuggestionDeclinedEffectFactory,
    private val onboardingMarkEffect: OnboardingMarkEffect.Factory,
    private val timeEntryInvitationAnsweredEffect: TimeEntryInvitationAnsweredEffect.Dependencies
) : Reducer<TimeEntriesLogState, LogAction> {
    /**
     * The when has no else branch, so it must cover every LogAction case, and each new action
     * needs a branch here to compile.
     */
    override fun reduce(
        state: Store2<TimeEntriesLogState>,
        action: LogAction
    ): List<Effect<LogAction>> {
        return when (action) {
            is LogAction.ContinueButtonTapped -> TimeEntryActions.loadEntry(action.id)
            is LogAction.ContinueGroupButtonTapped -> TimeEntryActions.loadEntry(
                action.ids.first()
            )
            is LogAction.TimeEntryTapped -> TimeEntryActions.mutateEntry(state, action.id)
            is LogAction.TimeEntryGroupTapped -> TimeEntryActions.mutateEntries(state, action.ids)
            is LogAction.TimeEntryRevealedActionTapped -> when (action.direction) {
                TimeEntryRevealedActionDirection.Delete -> TimeEntryActions.deleteEntry(action.id)
                TimeEntryRevealedActionDirection.Continue -> TimeEntryActions.loadEntry(
                    action.id
                )
                // A favorite swipe on an entry that is not loaded yields no effects, through the
                // null chain in entryEffects.
                TimeEntryRevealedActionDirection.Favorite -> entryEffects(state, action.id)
            }
            is LogAction.TimeEntryGroupRevealedActionTapped -> when (action.direction) {
                // Deleting a group queues every id as one pending set rather than one effect per
                // entry.
                TimeEntryRevealedActionDirection.Delete -> TimeEntryActions.deleteEntries(action.ids)
                // Continuing a group continues only its first entry; first() throws
                // NoSuchElementException if ids is empty.
                TimeEntryRevealedActionDirection.Continue -> TimeEntryActions.loadEntry(
                    action.ids.first()
                )
                // Only the first entry decides the favorite outcome for the whole group.
                TimeEntryRevealedActionDirection.Favorite -> entryEffects(
                    state,
                    action.ids.first()
                )
            }
            is LogAction.ToggleTimeEntryGroupTapped -> {
                // Collapsing an expanded group removes its id and expanding adds it, with no
                // effects.
                TimeEntryActions.toggleGroup(state, action.groupId)
                emptyList()
            }
            LogAction.OpenSettingsButtonTapped -> {
                // Any effects navigate hands back are discarded in favour of the explicit empty
                // list below.
                TimeEntryActions.navigate(state, Destination.SettingsTab.Main)
                emptyList()
            }
            LogAction.AddManualTimeEntryTapped -> {
                val current = state.current
                // When the user is not loaded or has no default workspace, the elvis at the end
                // returns an empty list and nothing opens.
                current.user.value?.defaultWorkspaceId(current.workspaces)?.let { workspaceId ->
                    val now = timeService.nowDateTime()
                    val workspace = current.workspaces[workspaceId]
                    // The == true check treats a workspace missing from the map as showing start
                    // and end times.
                    val startTime = if (workspace?.hideStartEndTimes == true) {
                        // With start and end times hidden, the entry starts at the start of the
                        // current day and lasts the default duration.
                        now.startOfDay()
                    } else {
                        // Seconds are zeroed first, so a now of 14:37:52 gives 14:37 minus the
                        // default duration as the start.
                        now.withSecond(0) - Durations.defaultDuration()
                    }

                    val nonTrackedTimeEntry = EditableTimeEntry(
                        workspaceId = workspaceId,
                        startTime = startTime,
                        duration = Durations.defaultDuration(),
                        type = EntityType.ManualTimeEntry
                    )
                    // Opens StartEdit for the new manual entry and returns the onboarding mark for
                    // opening the manual edit view.
                    TimeEntryActions.commit(
                        state,
                        nonTrackedTimeEntry,
                        listOf(onboardingMarkEffect.create(OnboardingTask.OpenManualEditView())),
                    )
                } ?: emptyList()
            }
            // Returns whatever effects startSync yields, using the user-forced sync policy.
            LogAction.PulledToRefresh -> syncController.startSync(SyncUpTimePolicy.ForcedByUser)
            LogAction.OnViewReselected -> {
                // Reselecting the view sets shouldScrollToTop, and OnViewScrolledToTop below
                // clears it once the list reaches the top.
                TimeEntryActions.setEnabled(state, true)
                emptyList()
            }
            LogAction.OnViewScrolledToTop -> {
                TimeEntryActions.setEnabled(state, false)
                emptyList()
            }
            LogAction.WhatIsIncludedTapped -> {
                // Only raises the modal flag; no branch of this reducer clears it.
                state.mutateWithoutEffects { copy(showFreeIncludedServicesModal = true) }
                emptyList()
            }
            is LogAction.SetPomodoroPageSelected -> {
                // Uses mutate rather than mutateWithoutEffects, and the onboarding step is marked
                // only when the page becomes selected.
                state.mutate {
                    copy(isPomodoroPageSelected = action.isSelected)
                }
                if (action.isSelected) {
                    listOf(onboardingMarkEffect.create(OnboardingTask.ReduceStep()))
                } else emptyList()
            }
            is LogAction.OmissionSuggestionAccepted -> listOf(
                state.current.omissionSuggestions.value?.get(action.id)?.let { suggestion ->
                    omissionSuggestionAcceptedEffect.forSuggestion(suggestion)
                } ?: error("Unknown suggestion was supposed to be added ${action.id}")
            )
            is LogAction.OmissionSuggestionDeclined -> listOf(
                state.current.omissionSuggestions.value?.get(action.id)?.let { suggestion ->
                    omissionSuggestionDeclinedEffect.forSuggestion(suggestion)
                } ?: error("Unknown suggestion was supposed to be dismissed ${action.id}")
            )
            is LogAction.TimeEntryInvitationAccepted ->
                state.current.timeEntryInvitations.value?.find { it.serverId == action.id }
                    ?.let { invitation ->
                        listOf(timeEntryInvitationAnsweredEffect.forInvitation(invitation, true))
                    }
                    ?: error("Unknown invitation id: ${action.id}")
            is LogAction.TimeEntryInvitationDeclined ->
                state.current.timeEntryInvitations.value?.find { it.serverId == action.id }
                    ?.let { invitation ->
                        listOf(timeEntryInvitationAnsweredEffect.forInvitation(invitation, false))
                    }
                    ?: error("Unknown invitation id: ${action.id}")
            // Once an answer is recorded, a sync starts with the InvitationAnswered policy; an
            // unknown suggestion or invitation id in the branches above throws
            // IllegalStateException through error().
            LogAction.OnTimeEntryInvitationAnswered ->
                syncController.startSync(SyncUpTimePolicy.InvitationAnswered)
            // These actions need no state change here and produce no effects.
            LogAction.AddFavoriteTappedOnFreeWorkspace -> emptyList()
            is LogAction.AddFavoriteHandling -> emptyList()
            is LogAction.AddProjectClicked -> TimeEntryActions.commit(state,
                editableTimeEntry = action.timeEntryIds.let { leIds ->
                    when (leIds.size) {
                        // A single id goes through fromTimeEntry and any other count, zero
                        // included, through fromTimeEntries; in both cases a missing id throws,
                        // and the edit screen opens with project suggestions on.
                        1 ->  EditableTimeEntry.fromTimeEntry(
                            entry = TimeEntryActions.getEntry(state, leIds.single())
                        )
                        else ->  EditableTimeEntry.fromTimeEntries(
                            entries = TimeEntryActions.getEntries(state, action.timeEntryIds)
                        )
                    }
                },
                suggestProjectsOnStart  = true
            )
            is LogAction.TimeEntryHandling -> emptyList()
            is LogAction.PendingDeletionHandling -> emptyList()
        }
    }

    companion object {

        /**
         * Looks the entry up among the loaded entries and calls isFavorite with the current
         * summary: true emits AddFromTimeEntry for the id, false emits the
         * AddFavoriteTappedOnFreeWorkspace effects, and a missing entry or null result gives an
         * empty list through orEmpty.
         */
        private fun entryEffects(
            state: Store2<TimeEntriesLogState>,
            id: TimeEntry.LocalId
        ) = state.current.timeEntries.loadedMapOrEmpty()[id]?.isFavorite(state.current.summary)?.let { isFavorite ->
            if (isFavorite) listOf(LogAction.AddFavoriteHandling(AddFavoriteAction.AddFromTimeEntry(id)).effect())
            else LogAction.AddFavoriteTappedOnFreeWorkspace.effects()
        }.orEmpty()
    }
}
