/*
 * Reads and writes ResetPasswordBody as a JSON object with one required key, email, skipping any
 * other names.
 */
package com.weltera.api.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ResetPasswordBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    /**
     * Capacity 39 fits "GeneratedJsonAdapter(" (21), "ResetPasswordBody" (17) and ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ResetPasswordBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ResetPasswordBody {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here via unexpectedNull; a missing key fails only after
                // endObject via missingProperty; a repeated key keeps the last value.
                0 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built from email alone, with no default mask.
        return ResetPasswordBody(
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResetPasswordBody?) {
        // Null values are rejected; wrapping with nullSafe() is the route the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
