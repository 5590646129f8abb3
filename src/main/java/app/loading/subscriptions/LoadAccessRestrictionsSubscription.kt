/*
 * Turns the auth token and four store-backed status flows into one AccessRestricted action that
 * describes the access restriction in force. The incoming state flow is not read. A change in the
 * combined token value restarts the status pipeline for that token. Actions that repeat the same
 * restriction are dropped before dispatch.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.api.TokenFlowFunction
import com.weltera.komposable.scope.DispatcherProvider
import app.effects2.Restriction
import app.redux.StateProjection
import domain.values.AuthToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import repository.HasNoWorkspaceFlow
import repository.IsApiOutdatedFlow
import repository.OutdatedClientFlow
import repository.Repository

class LoadAccessRestrictionsSubscription(
    private val store: Repository,
    private val dependencies: DispatcherProvider,
) : StateProjection<AppState, AppAction> {

    /**
     * The two token flows are merged with TokenFlowFunction, and equal consecutive merged values
     * are skipped. This means a new status pipeline starts only when the merged value really
     * changes.
     */
    override fun project(state: Flow<AppState>) = store.getTokenFlow()
        .combine(store.tokenFlow(), TokenFlowFunction())
        .distinctUntilChanged()
        .flatMapLatest {
            // The inner flow for the current token is built inside the io context. flatMapLatest
            // cancels the previous token's flow as soon as a newer token value arrives.
            withContext(dependencies.io) { accessRestrictionsFor(it) }
        }
        .distinctUntilChangedBy { it.restriction }

    /**
     * combine emits nothing until all four sources have emitted at least once. After that, a
     * change in any source re-evaluates the restriction.
     */
    private fun accessRestrictionsFor(token: AuthToken?) =
        combine(
            IsApiOutdatedFlow(store.dataStore.data, store),
            OutdatedClientFlow(store.dataStore.data, store),
            store.errorFlow(token),
            HasNoWorkspaceFlow(store.dataStore.data, store)
        ) { isApiOutdated, isClientOutdated, isUnauthorized, hasNoWorkspace ->
            when {
                // The first true condition wins. For example, if the client is outdated and the
                // user is also unauthorized, only ClientOutdated is emitted.
                isApiOutdated -> Restriction.ApiOutdated
                isClientOutdated -> Restriction.ClientOutdated
                isUnauthorized -> Restriction.UnauthorizedAccess(token)
                hasNoWorkspace -> Restriction.NoWorkspaceStateReached
                else -> Restriction.NoRestrictions
            }
        }
            .distinctUntilChanged()
            .map(AppAction::AccessRestricted)

}
