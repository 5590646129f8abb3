/*
 * Converts TimeEntriesSummarySubGroup to and from a JSON object with an optional "id" and a
 * required "seconds". It reads the fields in any order into locals and builds the object only
 * after the closing brace. Unknown keys are skipped, so extra fields in the input do not break
 * parsing.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEntriesSummarySubGroupJsonAdapter(moshi: Moshi) : JsonAdapter<TimeEntriesSummarySubGroup>() {
    /**
     * Positions in this list are the branch numbers in fromJson: 0 is id, 1 is seconds.
     */
    private val options = JsonReader.Options.of("id", "seconds")

    /**
     * The boxed Long type lets this adapter return null for a JSON null id.
     */
    private val idAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")
    private val secondsAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "seconds")

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimeEntriesSummarySubGroup)"
    }

    override fun fromJson(reader: JsonReader): TimeEntriesSummarySubGroup {
        var id: Long? = null
        var seconds: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                // An explicit null for seconds fails here at once; an absent key fails later, as a
                // missing property.
                1 -> seconds = secondsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("seconds", "seconds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimeEntriesSummarySubGroup(
            id = id,
            seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeEntriesSummarySubGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("seconds")
        secondsAdapter.toJson(writer, value.seconds)
        writer.endObject()
    }
}
