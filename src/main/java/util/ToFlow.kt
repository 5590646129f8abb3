package util

import kotlinx.coroutines.flow.Flow

/**
 * The flow as a plain Flow, for a view model's exposed streams.
 */
fun <T> Flow<T>.toFlow(): Flow<T> = this
