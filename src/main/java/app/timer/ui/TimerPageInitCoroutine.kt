/*
 * Suspending task that dispatches PageOpened to the presenter each time it runs.
 */
package app.timer.ui

import timelog.LogAction

class TimerPageInitCoroutine(private val presenter: TimerPagePresenter) {
    suspend operator fun invoke() { presenter.dispatch(LogAction.PageOpened) }
}
