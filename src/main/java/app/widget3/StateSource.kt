/*
 * Contract a widget's state provider implements, collected by the widget.
 */
package app.widget3

import kotlinx.coroutines.flow.Flow

/** Where a widget reads what it has to show, as a load state that follows the app's data. */
interface StateSource<T> {
    fun flow(): Flow<LoadState<T>>
}
