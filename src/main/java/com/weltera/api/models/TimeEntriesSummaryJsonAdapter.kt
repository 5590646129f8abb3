/*
 * Reads and writes TimeEntriesSummary as a JSON object whose only known key, groups, is decoded by
 * the list adapter for TimeEntriesSummaryGroup. That adapter in turn uses each group's own
 * adapter, and any other key is skipped.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimeEntriesSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeEntriesSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("groups")

    private val groupsAdapter: JsonAdapter<List<TimeEntriesSummaryGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, TimeEntriesSummaryGroup::class.java), emptySet(), "groups")

    override fun fromJson(reader: JsonReader): TimeEntriesSummary {
        reader.beginObject()
        var groups: List<TimeEntriesSummaryGroup>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for groups throws unexpectedNull. An absent groups key throws
                // missingProperty after the object is read, so an empty summary must send groups
                // as [].
                0 -> groups = groupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups", "groups", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimeEntriesSummary(
                groups ?: throw Util.missingProperty("groups", "groups", reader)
        )
    }

    /**
     * Writes the single groups key. A null summary throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TimeEntriesSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groups")
        groupsAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimeEntriesSummary)"
    }
}
