/*
 * On every call, creates a fresh array of nulls with one slot per given flow.
 */
package app.loading.subscriptions

import kotlinx.coroutines.flow.Flow

internal class SizedLongArrayFactory(private val flows: Array<Flow<*>>) : () -> Array<Long?> {
    override operator fun invoke(): Array<Long?> {
        return arrayOfNulls(flows.size)
    }
}
