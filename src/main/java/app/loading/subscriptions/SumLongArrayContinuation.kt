/*
 * Emits the total of all the array's values once to this collector.
 */
package app.loading.subscriptions

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Long>.sumLongArray(arrayOfNulls: Array<Long>) {
    emit(arrayOfNulls.sum())
}
