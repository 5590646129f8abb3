/*
 * Turns the repository's API token stream into access-restriction actions and ignores the state
 * flow passed in. Each distinct token, compared by its string form, starts a fresh combination of
 * four repository checks. These are reduced to one AccessRestrictions value by fixed precedence
 * and wrapped in AppAction.AccessRestrictionUpdated.
 */
package com.weltera.domain.loading

import com.weltera.common.feature.domain.AccessRestrictions
import app.action.AppAction
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

class LoadAccessRestrictionsSubscription(
    private val repository: Repository,
    private val dispatcherProvider: DispatcherProvider
) : Subscription {

    override fun subscribe(state: Flow<Any>): Flow<Any?> =
        repository.apiTokenFlow()
            .map { it.toString() }
            .distinctUntilChanged()
            .transformLatest { apiToken ->
                val restrictionsFlow =
                    withContext(dispatcherProvider.io) {
                        // combine emits nothing until each of the four flows has produced a value,
                        // then re-evaluates on every change.
                        combine(
                            repository.isApiOutdated(),
                            repository.isClientOutdated(),
                            repository.isUnauthorized(apiToken),
                            repository.hasNoWorkspace()
                        ) { isApiOutdated, isClientOutdated, isUnauthorized, hasNoWorkspace ->
                            // The first matching restriction takes precedence
                            when {
                                // For example, an outdated API together with an unauthorized token
                                // yields ApiOutdated, not UnauthorizedAccess.
                                isApiOutdated -> AccessRestrictions.ApiOutdated
                                isClientOutdated -> AccessRestrictions.ClientOutdated
                                isUnauthorized -> AccessRestrictions.UnauthorizedAccess
                                hasNoWorkspace -> AccessRestrictions.NoWorkspaceStateReached
                                else -> AccessRestrictions.NoRestrictions
                            }
                        }.distinctUntilChanged()
                            .map { AppAction.AccessRestrictionUpdated(it) }
                    }
                emitAll(restrictionsFlow)
            }.distinctUntilChangedBy { it.accessRestrictions }
}
