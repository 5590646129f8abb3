/*
 * Reads and writes TimeEntriesSummaryGroup as a JSON object with the keys id and sub_groups,
 * passing the list to the adapter for TimeEntriesSummarySubGroup lists. Both keys are required.
 * fromJson collects them in any order, ignores unknown keys, and builds the group only after the
 * object has closed.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimeEntriesSummaryGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeEntriesSummaryGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sub_groups")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val subGroupsAdapter: JsonAdapter<List<TimeEntriesSummarySubGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, TimeEntriesSummarySubGroup::class.java), emptySet(), "subGroups")

    override fun fromJson(reader: JsonReader): TimeEntriesSummaryGroup {
        reader.beginObject()
        var id : Long? = null
        var subGroups: List<TimeEntriesSummarySubGroup>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws unexpectedNull. A key that is absent
                // altogether throws missingProperty once the object has been read. A repeated key
                // keeps its last value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    subGroups = subGroupsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subGroups", "sub_groups", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimeEntriesSummaryGroup(
                id ?: throw Util.missingProperty("id", "id", reader)
                ,
                subGroups ?: throw Util.missingProperty("subGroups", "sub_groups", reader)
        )
    }

    /**
     * Always writes both keys, id first. A null value throws, so nullable output needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TimeEntriesSummaryGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("sub_groups")
        subGroupsAdapter.toJson(writer, value_.subGroups)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimeEntriesSummaryGroup)"
    }
}
