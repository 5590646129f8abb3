/*
 * Wraps a state getter and a setter. update reads the current state, applies the transform, and
 * writes the result through actionSink.
 */
package app.redux

class Store<T>(private val actionSink: (T) -> Unit, private val stateSource: () -> T) {
    fun currentState(): T {
        return stateSource()
    }

    fun update(transform: (T) -> T) {
        val oldState = stateSource()
        val newState = transform(oldState)
        actionSink(newState)
    }
}
