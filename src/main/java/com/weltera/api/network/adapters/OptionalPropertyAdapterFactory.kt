/*
 * Helpers that control how nulls are written under a property name. Each one sets serializeNulls,
 * writes a null and then restores the previous setting, so later properties keep the writer's own
 * behaviour.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Serializes the value with the adapter picked from its reified type.
internal inline fun <reified T : Any> toJsonWithForcedNullValues(writer: JsonWriter, moshi: Moshi, value: T?) {
    // A null value bypasses the adapter and goes to forceWriteNullValue.
    if (value == null) {
        writer.forceWriteNullValue()
    } else {
        moshi.adapter(T::class.java).toJson(writer, value)
    }
}

private inline fun <reified T : Any> toJsonUsingTypeSpecificAdapter(writer: JsonWriter, moshi: Moshi, value: T) {
    moshi.adapter(T::class.java).toJson(writer, value)
}

internal fun JsonWriter.skipCurrentProperty() {
    val previousLenientValue = serializeNulls
    // With serializeNulls off, Moshi discards the pending property name on a null, which removes
    // the whole property.
    serializeNulls = false
    nullValue()
    serializeNulls = previousLenientValue
}

internal fun JsonWriter.forceWriteNullValue() {
    val previousLenientValue = serializeNulls
    // With serializeNulls on, "name": null is written even if the writer normally drops nulls.
    serializeNulls = true
    nullValue()
    serializeNulls = previousLenientValue
}
