/*
 * Single-method interface: reduce gets a store and an action, and returns the effects to run.
 */
package app.redux

fun interface Reducer<State, Action> {
    fun reduce(state: Store<State>, action: Action): List<Effect<Action>>
}
