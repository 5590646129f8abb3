/*
 * Reads and writes FeedbackBody as a JSON object with email, message and data, where data is an
 * array of KeyValue objects handled by a list adapter from Moshi. Unknown keys are skipped, and
 * all three fields must appear and be non-null or reading throws. Writing always emits the three
 * keys in this fixed order.
 */
package com.weltera.api.network.models.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedbackBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<FeedbackBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email", "message", "data")
    /**
     * One string adapter is shared by email and message.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "email")
    private val dataAdapter: JsonAdapter<List<KeyValue>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            KeyValue::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): FeedbackBody {
        var email: String? = null
        var message: String? = null
        var data: List<KeyValue>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options: 0 for email, 1 for message, 2 for data, or
            // -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email",
                        reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                // A JSON null for data throws rather than becoming an empty list.
                2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()

        // Checks run in argument order, so an object missing both email and data reports email
        // first.
        return FeedbackBody(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: FeedbackBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackBody)"
}
