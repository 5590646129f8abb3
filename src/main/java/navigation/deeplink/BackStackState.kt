/*
 * Lets reducers edit a back stack through the one method each state implements. Popping drops the
 * top destination, and an empty stack stays empty; normalizing hands the list to normalized.
 */
package navigation.deeplink

import app.destination.Destination
import backstack.normalized
import navigation.pop

/**
 * A feature state that carries the app's back stack; reducers move it through these methods so
 * every other field of the state stays as it is.
 */
interface BackStackState {
    val backStack: List<Destination>

    fun withBackStack(backStack: List<Destination>): BackStackState

    fun popBackStack(): BackStackState = withBackStack(backStack.pop())

    fun normalizeBackStack(): BackStackState = withBackStack(backStack.normalized())
}
