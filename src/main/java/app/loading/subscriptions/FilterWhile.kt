package app.loading.subscriptions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot

/**
 * A gate on a flow of states: the values that come while [predicate] holds for them are skipped,
 * the others pass.
 */
fun <T> Flow<T>.filterWhile(predicate: suspend (T) -> Boolean): Flow<T> = filterNot(predicate)
