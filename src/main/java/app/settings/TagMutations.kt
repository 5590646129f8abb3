/*
 * Holds two transforms chosen by branch: navigating settings search state to a destination, and
 * upserting a client under a caller-supplied Continuation.
 */
package app.settings

import app.database.dao.ClientDaoImpl
import app.destination.Destination
import app.model.DatabaseClient
import app.util.stackOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class TagMutations(@JvmField val arg: Any?, @JvmField val branch: Int, @JvmField val arg2: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val state = p1 as SearchState
                arg as SettingsReducer
                val action = arg2 as SettingsAction
                val navigateTo = action as SettingsAction.NavigateTo
                // A missing destination falls back to the home screen, which is then moved to the front
                val destination = navigateTo.destination ?: Destination.Home
                // The destination is removed from the existing stack before being placed ahead of
                // the remaining entries, so it is not listed twice. For example, navigating to
                // Home from [A, Home] gives [Home, A].
                val backStack = stackOf(destination) + (state.backStack - destination)
                return state.copy(
                    selectedDestination = destination,
                    backStack = backStack,
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val completion = p1 as Continuation<Any?>
                val dao = arg as ClientDaoImpl
                val client = arg2 as DatabaseClient
                // If the upsert suspends, the suspension marker is returned and completion is
                // resumed later; otherwise the result is returned directly.
                return suspend { dao.upsert(client) }.startCoroutineUninterceptedOrReturn(completion)
            }
        }
    }
}
