/*
 * Streams the repository's calendar permission request count into app actions and never reads the
 * incoming app state flow.
 */
package com.weltera.domain.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadPermissionsSupportDataSubscription(
    private val repository: Repository,
    private val dispatcherProvider: DispatcherProvider
) : Subscription<AppState, AppAction> {
    /**
     * distinctUntilChanged drops repeated counts, so counts 0, 0, 1 yield only two
     * SetCalendarPermissionRequestsCount actions; flowOn runs the repository collection, filtering
     * and mapping on the io dispatcher.
     */
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        repository
            .calendarPermissionRequestsCount()
            .distinctUntilChanged()
            .map { requestsCount -> AppAction.SetCalendarPermissionRequestsCount(requestsCount) }
            .flowOn(dispatcherProvider.io)
}
