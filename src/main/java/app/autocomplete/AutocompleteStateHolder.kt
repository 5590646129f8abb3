/*
 * Lets a state holder act as an ActionWrapper whose wrapped and unwrapped action are both its
 * state.
 */
package app.autocomplete

import loadable.ActionWrapper

interface AutocompleteStateHolder : ActionWrapper<AutocompleteAction> {
    val state: AutocompleteAction

    override val action: AutocompleteAction get() = state

    override fun unwrap(): AutocompleteAction = state
}
