/*
 * Binds one item to a callback, so invoking it calls onInput(item).
 */
package app.ui.components

class ItemSelectAction<T : Labeled>(
    val item: T,
    val onInput: (T) -> Unit
) : () -> Unit {
    override fun invoke() = onInput(item)
}
