/*
 * Wraps a getter and a setter of some state, so reducers can read it and replace it with a
 * transformed copy. Every read calls stateSource afresh, so it sees earlier writes made through
 * actionSink.
 */
package com.weltera.komposable.architecture

/**
 * State is read from and written to the supplied functions; it holds none itself.
 */
class Mutable<T>(private val actionSink: (T) -> Unit, private val stateSource: () -> T) {
    fun currentState(): T {
        return stateSource()
    }

    operator fun invoke(): T = currentState()

    /**
     * Read, transform and write are separate steps, so concurrent updates can overwrite each
     * other.
     */
    fun update(transform: (T) -> T) {
        val oldState = stateSource()
        val newState = transform(oldState)
        actionSink(newState)
    }

    fun mutate(transform: T.() -> T) = update(transform)
}
