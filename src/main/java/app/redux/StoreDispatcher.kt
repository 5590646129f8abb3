package app.redux

import com.weltera.komposable.architecture.Mutable

/**
 *  Function to dispatch an action to a given store
 */
internal class StoreDispatcher<State, Action>(
    private val store: Mutable<State>,
    private val function: (State, Action) -> State,
) : (Action) -> Unit {
    /**
     * Fixes the action as the reducer's second argument, so the store only supplies the current
     * state.
     */
    override fun invoke(action: Action) {
        store.update(
            PartialApplication(
                function,
                action,
            ),
        )
    }
}
