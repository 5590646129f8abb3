package loadable

import kotlinx.coroutines.flow.Flow

/**
 * Each value of [upstream] as Loaded (see LoadableFlow).
 */
fun <T> loadableFlow(upstream: Flow<T>): Flow<Loadable<T>> = LoadableFlow(upstream)
