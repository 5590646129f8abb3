/*
 * Sends "userLeftReportsTab" downstream for every upstream value, and a null or non-numeric value
 * makes the cast throw.
 */
package app.loading.subscriptions

import kotlinx.coroutines.flow.FlowCollector

class ReportsTabLeaveCollector(private val downstream: FlowCollector<String>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val count = (value as Number).toLong()
        downstream.emit("userLeftReportsTab")
    }
}
