/*
 * Writes OptionalProperty values so that Some becomes a value or an explicit null, while None
 * makes the enclosing property disappear. Both null cases work by switching the writer's
 * serializeNulls flag around nullValue and restoring it afterwards.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty
import com.weltera.api.network.models.sync.Some

internal class OptionalValueJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<OptionalProperty<*>>() {
    /**
     * Parsing is unsupported; any read through this adapter throws.
     */
    override fun fromJson(reader: JsonReader): OptionalProperty<*> {
        throw UnsupportedOperationException()
    }

    override fun toJson(writer: JsonWriter, value: OptionalProperty<*>?) {
        when (value) {
            null -> {}
            is Some<*> -> {
                val realValue = value.value
                if (realValue == null) {
                    // Write an explicit null even when nulls are not serialized
                    val serializeNulls = writer.serializeNulls
                    writer.serializeNulls = true
                    writer.nullValue()
                    // Restoring the flag keeps the forced setting from affecting later properties
                    // in the same object.
                    writer.serializeNulls = serializeNulls
                } else {
                    // A non-null payload goes through Moshi's Object adapter, which picks an
                    // adapter from the value's runtime class.
                    moshi.adapter(Any::class.java)
                        .toJson(writer, realValue)
                }
            }
            is None -> {
                // With nulls not serialized the pending name is dropped, so the property is left out
                val serializeNulls = writer.serializeNulls
                writer.serializeNulls = false
                writer.nullValue()
                writer.serializeNulls = serializeNulls
            }
        }
    }
}
