/*
 * Extension helpers for Loadable: reading values, converting valueless states between types,
 * combining two states, and turning a Flow into a stream that starts with Loading and then carries
 * Loaded items.
 */
package loadable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * The loaded value, or null in every other state; lets callers write state.user().
 */
operator fun <T> Loadable<T>.invoke(): T? = value

/**
 * Only the three valueless states can change type parameter; a Loaded value would need a mapping
 * function, so it throws IllegalArgumentException.
 */
fun <T, R> Loadable<T>.mapUnfinished(): Loadable<R> = when (this) {
    is Loadable.Loading -> Loadable.Loading
    is Loadable.Error -> Loadable.Error(this.exception)
    is Loadable.Uninitialized -> Loadable.Uninitialized
    else -> throw IllegalArgumentException("Can't convert Loaded type - use map instead")
}

/**
 * Any state other than Loaded yields an empty map.
 */
fun <T : Map<X, Y>, X, Y> Loadable<T>.loadedMapOrEmpty(): Map<X, Y> = (this as? Loadable.Loaded<T>)?.value
    ?: emptyMap()

/**
 * check throws IllegalStateException carrying message; after it, the smart cast types value as T
 * instead of T?.
 */
fun <T> Loadable<T>.requireLoaded(message: String): T {
    check(this is Loadable.Loaded) { message }
    return value
}

/**
 * Collectors see Loading first, then one Loaded per upstream item; upstream exceptions are not
 * turned into Loadable.Error and reach the collector.
 */
fun <T> Flow<T>.load(): Flow<Loadable<T>> =
    LoadableFlow(this).onStart {
        emit(Loadable.Loading)
    }

/**
 * Null unless both states are Loaded.
 */
fun <A, B> zipLoaded(first: Loadable<A>, second: Loadable<B>): Pair<A, B>? = if (first is Loadable.Loaded<A> && second is Loadable.Loaded<B>) {
    Pair(first.value, second.value)
} else {
    null
}

/**
 * Uninitialized, Loading and Error are returned unchanged, so only a state that is already loaded
 * takes the new value.
 */
fun <T> Loadable<T>.replaceLoaded(value: T): Loadable<T> = if (this is Loadable.Loaded<T>) {
    Loadable.Loaded(value)
} else {
    this
}
