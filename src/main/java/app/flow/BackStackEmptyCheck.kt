/*
 * Predicate that reads the back stack's current value on every call, so it reports emptiness after
 * later changes too, not at construction.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.destination.Destination

class BackStackEmptyCheck(backStack: MutableState<List<Destination>>) : () -> Boolean {
    @JvmField val backStack: State<List<Destination>> = backStack

    override fun invoke(): Boolean {
       return backStack.value.isEmpty()
    }
}
