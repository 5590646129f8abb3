/*
 * Writes a three-state optional: Some with a value writes that value, Some with null writes an
 * explicit JSON null, and None leaves the property out. The adapter only serializes.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty
import com.weltera.api.network.models.sync.Some

internal class OptionalPropertyAdapter(private val moshi: Moshi) : JsonAdapter<OptionalProperty<*>>() {

    override fun fromJson(reader: JsonReader): OptionalProperty<*>? {
        // Reading is not supported; any attempt to parse this type fails.
        throw UnsupportedOperationException()
    }

    override fun toJson(writer: JsonWriter, value: OptionalProperty<*>?) {
        // A null OptionalProperty writes nothing at all, not even a null.
        if (value == null) return

        when (value) {
            is Some<*> -> toJsonWithForcedNullValues(writer, moshi, value.value)
            is None -> writer.skipCurrentProperty()
        }
    }
}
