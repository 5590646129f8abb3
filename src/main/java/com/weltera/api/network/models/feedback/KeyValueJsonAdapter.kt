/*
 * Maps a KeyValue to and from a JSON object with string fields key and value, using one Moshi
 * string adapter for both. Reading skips unknown names and throws at once on a null for either
 * field. A field that is missing is rejected only after the object ends. Writing emits key, then
 * value.
 */
package com.weltera.api.network.models.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class KeyValueJsonAdapter(moshi: Moshi) : JsonAdapter<KeyValue>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): KeyValue {
        var key: String? = null

        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is key and 1 is value; a repeated name overwrites the earlier one, so
            // {"key":"a","key":"b"} yields b.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()

        return KeyValue(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Here value is the whole KeyValue; value.value is its second field.
     */
    override fun toJson(writer: JsonWriter, value: KeyValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeyValue)"
}
