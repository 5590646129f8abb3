package app.redux

import com.weltera.komposable.architecture.Mutable

/**
 *  A function which extracts the values of interest from a given store, and transforms it in some
 *  way.
 */
internal class StateMapper<State, Out>(
    private val store: Mutable<State>,
    private val transform: (State) -> Out,
) : () -> Out {
    /**
     * Reads the store on every call, so each invocation reflects the latest state rather than a
     * snapshot.
     */
    override fun invoke(): Out = transform(store.currentState())
}
