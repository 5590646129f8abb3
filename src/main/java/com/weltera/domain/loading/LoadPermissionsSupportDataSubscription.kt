/*
 * Streams the repository's calendar permission request count as SetCalendarPermissionRequestsCount
 * actions and ignores the incoming state flow.
 */
package com.weltera.domain.loading

import app.action.AppAction
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadPermissionsSupportDataSubscription(
    private val repository: Repository,
    private val dispatcherProvider: DispatcherProvider,
) : Subscription {
    override fun subscribe(state: Flow<Any?>): Flow<AppAction.SetCalendarPermissionRequestsCount> =
        repository.calendarPermissionRequestsCount()
            .distinctUntilChanged()
            .map { count -> AppAction.SetCalendarPermissionRequestsCount(count) }
            .flowOn(dispatcherProvider.io)
}
