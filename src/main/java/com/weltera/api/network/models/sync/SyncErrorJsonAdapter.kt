/*
 * Reads and writes SyncError as a JSON object whose only recognised key is "error_message",
 * delegating the value to the ErrorMessage adapter from Moshi. Unknown keys are skipped. Both an
 * explicit null and a missing key end in an exception, so a returned SyncError always carries a
 * message.
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncError>() {
    val options: Options = Options.of("error_message")
    val errorMessageAdapter: JsonAdapter<ErrorMessage> = moshi.adapter(
        ErrorMessage::class.java, emptySet(),
        "errorMessage"
    )
    override fun fromJson(reader: JsonReader): SyncError {
        var errorMessage: ErrorMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails at once with the field and key named. If the key repeats,
                    // the last value wins.
                    errorMessage = errorMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "errorMessage", "error_message",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // The presence check runs only after the whole object is consumed, so keys after
        // "error_message" are still read or skipped first.
        return errorMessage?.let {
            SyncError(
                it
            )
        } ?: throw Util.missingProperty("errorMessage", "error_message", reader)
    }

    override fun toJson(writer: JsonWriter, value_: SyncError?) {
        // Null input is refused here; callers wanting null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("error_message")
        errorMessageAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(SyncError)")
        return sb.toString()
    }
}
