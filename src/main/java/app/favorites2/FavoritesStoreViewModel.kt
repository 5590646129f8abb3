/*
 * Serves the favorites store to the UI as an Android ViewModel and forwards every ScopableStore
 * member to the wrapped store by delegation. stateFlow chains two hand-written Flow wrappers:
 * FavoriteListFlow turns each FavoritesState into its backStack, and FavoriteFlow turns each list
 * into one Destination through v_2.c0. The result is then handed to r_2.a together with a
 * FlowOperatorLambda. Neither wrapper does any work until it is collected.
 */
package app.favorites2

import Og.v_2
import androidx.lifecycle.ViewModel
import app.destination.Destination
import app.lambda.FlowOperatorLambda
import app.redux.ScopableStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import xi.e_2
import xi.r_2

class FavoritesStoreViewModel(
    private val store: ScopableStore<FavoritesState, FavoriteAction>
) : ScopableStore<FavoritesState, FavoriteAction> by store,
    ViewModel() {

    // Destination picked from the back stack on every state update.
    val stateFlow: e_2<Destination> = r_2.a(
        FavoriteFlow(
            FavoriteListFlow(
                store.state
            )
        ),
        FlowOperatorLambda(1),
        r_2.b_5
    )

    /**
     * Each collect call subscribes to the store's state flow again and caches nothing, so every
     * collector gets one back-stack list per emitted state.
     */
    private class FavoriteListFlow(
        private val state: Flow<FavoritesState>
    ) : Flow<List<Destination>> {

        override suspend fun collect(collector: FlowCollector<List<Destination>>) {
            state.collect(
                FavoriteListCollector(collector)
            )
        }

        private class FavoriteListCollector(
            private val collector: FlowCollector<List<Destination>>
        ) : FlowCollector<FavoritesState> {

            /**
             * Passes the state's own list on, without copying it.
             */
            override suspend fun emit(value: FavoritesState) {
                collector.emit(value.backStack)
            }
        }
    }

    /**
     * Emits exactly one Destination for each back-stack list it receives, in the same order.
     */
    private class FavoriteFlow(
        private val flow: Flow<List<Destination>>
    ) : Flow<Destination> {

        override suspend fun collect(collector: FlowCollector<Destination>) {
            flow.collect(
                FavoriteCollector(collector)
            )
        }

        private class FavoriteCollector(
            private val collector: FlowCollector<Destination>
        ) : FlowCollector<List<Destination>> {

            override suspend fun emit(value: List<Destination>) {
                collector.emit(v_2.c0(value))
            }
        }
    }
}
