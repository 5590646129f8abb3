/*
 * Serializes an id that is either temporary or existing as a single JSON number and does not
 * support parsing. For example, a Temporary with id 5 is written as -5, and an Existing with id 42
 * is written as 42.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.weltera.api.models.Existing
import com.weltera.api.models.Temporary
import com.weltera.api.models.TemporaryOrExisting

internal class TemporaryOrExistingAdapter : JsonAdapter<TemporaryOrExisting<*, *>>() {

    override fun fromJson(reader: JsonReader): TemporaryOrExisting<*, *>? {
        throw UnsupportedOperationException()
    }

    override fun toJson(writer: JsonWriter, value: TemporaryOrExisting<*, *>?) {
        when (value) {
            // Goes through nullValue, so the writer's serializeNulls setting decides whether
            // anything is written.
            null -> writer.nullValue()
            // Temporary ids are sent negated
            is Temporary<*, *> -> writer.jsonValue(-value.id.value)
            is Existing<*, *> -> writer.jsonValue(value.id.value)
        }
    }
}
