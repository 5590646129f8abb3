/*
 * Reads and writes PushApiTimeEntryInvitation as a JSON object holding one required action key,
 * whose value is handled by Moshi's adapter for Action.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import values.Action

class PushApiTimeEntryInvitationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushApiTimeEntryInvitation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(
        Action::class.java,
        emptySet(),
        "action"
    )

    override fun fromJson(reader: JsonReader): PushApiTimeEntryInvitation {
        var action: Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than action are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null value fails at once with unexpectedNull, while a missing key is
                // caught after the loop by missingProperty; a repeated key keeps the last value.
                0 -> action = actionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
            }
        }
        reader.endObject()
        return PushApiTimeEntryInvitation(
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushApiTimeEntryInvitation?) {
        // Null input throws; wrap the adapter with nullSafe() to allow it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${PushApiTimeEntryInvitation::class.java.simpleName})"
    }
}
