/*
 * Separates a present value, which may be null, from absent None; map transforms only Some.
 */
package com.weltera.api.network.models.sync

sealed class OptionalProperty<out T> {
    suspend fun <U> map(fn: suspend (T) -> U): OptionalProperty<U> =
        when (this) {
            is Some -> Some(fn(value))
            is None -> None
        }
}
