/*
 * Present case of OptionalProperty; the wrapped value may itself be null.
 */
package com.weltera.api.network.models.sync

data class Some<out T>(val value: T) : OptionalProperty<T>()
