/*
 * Supplies calendar loading as a flow of LoadingAction for the shared loading base class. Loading
 * starts only when the inherited trigger passes and calendar permission is granted.
 */
package com.weltera.domain.loading

import android.os.Handler
import android.os.Looper
import app.action.AppState
import app.loading.subscriptions.CalendarProvider
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal val mainThread = Handler(Looper.getMainLooper())

class LoadCalendarsSubscription(
    private val calendarProvider: CalendarProvider,
    dispatcherProvider: DispatcherProvider,
) : BaseLoadingSubscription(dispatcherProvider) {

    // Both conditions must hold, so a missing calendar permission stops loading even when the base
    // trigger fires.
    override val startLoadingTrigger: (AppState) -> Boolean
        get() = { state -> super.startLoadingTrigger(state) && state.calendarPermissionWasGranted }

    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        if (shouldStartLoading) {
            calendarProvider
                .calendarFlow()
                .map { calendars -> LoadingAction.CalendarsLoaded(calendars) }
        } else {
            // When loading should not start, this emits exactly one CalendarsLoaded with an empty
            // list, then completes.
            flowOf(emptyList<Calendar>()).map { calendars -> LoadingAction.CalendarsLoaded(calendars) }
        }
}
