/*
 * Holds one wrapped action; StateMapper calls unwrap to peel off nested wrapper layers one at a
 * time.
 */
package loadable

interface ActionWrapper<WrappedAction> {
    val action: WrappedAction

    fun unwrap(): WrappedAction = action
}
