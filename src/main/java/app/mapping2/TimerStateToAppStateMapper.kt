/*
 * Writes the timer slice back into the app state, the reverse of AppStateToTimerStateMapper. Five
 * loadable collections are combined by mergeLoadable with the app value first and the timer value
 * second. The listed scalar fields are overwritten by plain assignment even when the timer value
 * is null. App fields not listed stay as they are, so a timer-state field not copied here never
 * reaches the app state.
 */
package app.mapping2

import app.action.AppState
import app.timer2.TimerState
import common.mergeLoadable

object TimerStateToAppStateMapper : (AppState, TimerState) -> AppState {
    /**
     * mileage, mileageCurrency, tripLog and tripLogEntries are also written by
     * ReportsStateToAppStateMapper, so whichever mapper runs last decides their value.
     */
    override fun invoke(appState: AppState, timerState: TimerState): AppState {
        // Loadable collections are merged; everything else is taken over from the timer state.
        return appState.copy(
            timeEntries = mergeLoadable(appState.timeEntries, timerState.timeEntries),
            projects = mergeLoadable(appState.projects, timerState.projects),
            tasks = mergeLoadable(appState.tasks, timerState.tasks),
            tags = mergeLoadable(appState.tags, timerState.tags),
            workspaces = mergeLoadable(appState.workspaces, timerState.workspaces),
            editableTimeEntry = timerState.editableTimeEntry,
            userId = timerState.userId,
            projectId = timerState.projectId,
            transientTaskId = timerState.transientTaskId,
            tagIds = timerState.tagIds,
            time = timerState.time,
            postprocessedTime = timerState.postprocessedTime,
            vatConstantId = timerState.vatConstantId,
            mileage = timerState.mileage,
            mileageCurrency = timerState.mileageCurrency,
            displayQuickCurrencyPicker = timerState.displayQuickCurrencyPicker,
            invoiceItemId = timerState.invoiceItemId,
            id = timerState.id,
            selectedQuickDuration = timerState.selectedQuickDuration,
            secondsSubscription = timerState.secondsSubscription,
            oneShotTimeTicket = timerState.oneShotTimeTicket,
            displayErrorToast = timerState.displayErrorToast,
            clientId = timerState.clientId,
            statefulTagContent = timerState.statefulTagContent,
            statefulProjectContent = timerState.statefulProjectContent,
            isForeground = timerState.isForeground,
            tripLog = timerState.tripLog,
            tripLogEntries = timerState.tripLogEntries
        )
    }
}
