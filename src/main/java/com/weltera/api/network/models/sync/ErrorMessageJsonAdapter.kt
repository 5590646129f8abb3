/*
 * Converts ErrorMessage to and from JSON through Moshi, using a Long adapter and a String adapter
 * looked up once at construction. fromJson reads the object in one pass, maps keys through options
 * and skips unknown ones. Both code and default_message are required and must not be null. toJson
 * writes the two keys in the same order.
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorMessage>() {
    /**
     * Position fixes the selectName result: 0 is code and 1 is default_message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "default_message")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "defaultMessage")

    override fun fromJson(reader: JsonReader): ErrorMessage? {
        var code: Long? = null
        var defaultMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = longAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                // The error names both the Kotlin property and the JSON key, because they differ
                // here.
                1 -> defaultMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("defaultMessage",
                    "default_message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, so construction throws
        // missingProperty; an object holding only code fails on defaultMessage.
        return ErrorMessage(
            code = code ?: throw missingProperty("code", "code", reader),
            defaultMessage = defaultMessage ?: throw missingProperty("defaultMessage", "default_message",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorMessage?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        longAdapter.toJson(writer, value.code)
        writer.name("default_message")
        stringAdapter.toJson(writer, value.defaultMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorMessage)"
}
