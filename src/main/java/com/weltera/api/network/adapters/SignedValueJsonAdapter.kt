/*
 * Writes temporary and existing ids as one signed JSON number, negating temporary ids, while
 * reading is unsupported.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.weltera.api.models.Existing
import com.weltera.api.models.TemporaryOrExisting
import com.weltera.api.models.Temporary

internal class SignedValueJsonAdapter : JsonAdapter<TemporaryOrExisting<*, *>>() {
    override fun fromJson(reader: JsonReader): TemporaryOrExisting<*, *>? {
        throw UnsupportedOperationException()
    }

    override fun toJson(writer: JsonWriter, value: TemporaryOrExisting<*, *>?) {
        // For example, a Temporary with id 7 is written as -7, an Existing with id 7 as 7, and a
        // null value as JSON null.
        when (value) {
            null -> writer.nullValue()
            is Temporary<*, *> -> writer.value(-value.id.longValue())
            is Existing<*, *> -> writer.value(value.id.longValue())
        }
    }
}
