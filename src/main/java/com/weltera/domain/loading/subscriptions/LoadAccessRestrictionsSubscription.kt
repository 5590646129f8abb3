/*
 * Turns the repository's API token and four status flags into a stream of AccessRestrictionUpdated
 * actions. Each new token string starts a fresh combination of the outdated-API, outdated-client,
 * unauthorized and no-workspace flags, and flatMapLatest cancels the combination built for the
 * previous token. The flags are reduced to one restriction by priority, and repeated values are
 * dropped.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.common.feature.domain.AccessRestrictions
import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class LoadAccessRestrictionsSubscription(
    private val repository: Repository,
    private val dispatcherProvider: DispatcherProvider
) : Subscription<AppState, AppAction> {
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> {
        // The token is compared by its string form, so an equal token emitted again does not
        // restart the inner flow.
        return repository
            .apiTokenFlow()
            .map { it.toString() }
            .distinctUntilChanged()
            .flatMapLatest { apiToken ->
                withContext(dispatcherProvider.io) {
                    // combine emits only after all four flows have produced a value, then again
                    // whenever any of them changes.
                    combine(
                        repository.isApiOutdated,
                        repository.isClientOutdated,
                        repository.isUnauthorized(apiToken),
                        repository.hasNoWorkspace()
                    ) { isApiOutdated, isClientOutdated, isUnauthorized, hasNoWorkspace ->
                        when {
                            // The first true branch wins, so if the API is outdated and access is
                            // also unauthorized, the result is ApiOutdated.
                            isApiOutdated -> AccessRestrictions.ApiOutdated
                            isClientOutdated -> AccessRestrictions.ClientOutdated
                            isUnauthorized -> AccessRestrictions.UnauthorizedAccess
                            hasNoWorkspace -> AccessRestrictions.NoWorkspaceStateReached
                            else -> AccessRestrictions.NoRestrictions
                        }
                    }
                        .distinctUntilChanged()
                        .map { AppAction.AccessRestrictionUpdated(it) }
                }
            }
            .distinctUntilChangedBy { it.accessRestrictions }
    }
}
