/*
 * Turns Some(null) into None, so Some(5) stays Some(5) but Some(null) becomes None.
 */
package com.weltera.api.network.models.sync

fun <T : Any> OptionalProperty<T?>.nullToNone(): OptionalProperty<T> =
    ((this as? Some)?.value?.let(::Some) ?: None)
