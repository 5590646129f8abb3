package app.reducers

import app.timer2.TimerState
import timelog.TimeEntriesLogState

/**
 * Folds a TimeEntriesLogState back into TimerState. Fields not listed keep their value from state;
 * the log and scroll flag live inside realAppState, not at the top level.
 */
internal class TimerStateUpdater : (TimerState, TimeEntriesLogState) -> TimerState {
  override fun invoke(state: TimerState, value: TimeEntriesLogState): TimerState {
    // Build the nested realAppState first so the outer copy below replaces it in one step with
    // loadable and shouldScrollTop updated.
    val realAppState = state.realAppState.copy(
      loadable = value.timeEntriesLog,
      shouldScrollTop = value.shouldScrollToTop,
    )
    return state.copy(
      timeEntries = value.timeEntries,
      favorites = value.favorites,
      omissionSuggestions = value.omissionSuggestions,
      timeEntryInvitations = value.timeEntryInvitations,
      backStack = value.backStack,
      appStatusState = value.appStatusState,
      entitiesPendingDeletion = value.entitiesPendingDeletion,
      toastMessageToShow = value.toastMessageToShow,
      isPomodoroSelected = value.isPomodoroSelected,
      timeEntryAction = value.timeEntryAction,
      pomodoroInfo = value.pomodoroInfo,
      realAppState = realAppState,
      pendingTimeEntriesDeletedAmount = value.timeEntriesDeleted,
      accountWasBlank = value.accountWasBlank,
      featureConfig = value.featureConfig,
    )
  }
}
