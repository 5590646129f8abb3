package viewstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Drops values equal to the one before, so a view state is built only when its input changes.
 */
fun <T> Flow<T>.distinctFlow(): Flow<T> = distinctUntilChanged()

/**
 * Combines three inputs into a view state, emitted again only when it differs from the last one.
 */
fun <A, B, C, ViewState> Flow<A>.combineViewState(
    second: Flow<B>,
    third: Flow<C>,
    transform: suspend (A, B, C) -> ViewState
): Flow<ViewState> = combine(this, second, third, transform).distinctUntilChanged()
