/*
 * Reduces each emitted list to a nullable destination signal and forwards it downstream.
 */
package repository

import app.destination.Destination
import kotlinx.coroutines.flow.FlowCollector

class TabPreferenceFlow<T>(
    private val downstream: FlowCollector<Destination.Timer2?>
) : FlowCollector<List<T>> {

    override suspend fun emit(value: List<T>) {
        // Only emptiness matters: a one-item list gives Timer2, an empty list gives null.
        if (value.isNotEmpty()) {
            downstream.emit(Destination.Timer2)
        } else {
            downstream.emit(null)
        }
    }
}
