/*
 * Wraps the settings button tap as a no-argument function that dispatches OpenSettingsButtonTapped
 * to the time entries log store.
 */
package com.weltera.timer.log.ui

import com.weltera.timer.log.domain.TimeEntriesLogAction

class TimerPageOpenSettingsAction(
    private val timerStore: TimeEntriesLogStoreViewModel,
) : () -> Unit {
    override fun invoke() = timerStore.run {
        dispatch(TimeEntriesLogAction.OpenSettingsButtonTapped)
    }
}
