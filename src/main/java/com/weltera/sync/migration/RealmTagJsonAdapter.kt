/*
 * Converts JSON objects to RealmTag and back. fromJson matches each key against options by index,
 * keeps the four values in locals, skips unknown keys, and builds the RealmTag only after the
 * closing brace. toJson writes the same four keys in a fixed order, so its output reads back
 * through fromJson.
 */
package com.weltera.sync.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A hand-written Moshi adapter for RealmTag. The field order in options must match the indexes
 * in fromJson.
 */
class RealmTagJsonAdapter(moshi: Moshi) : JsonAdapter<RealmTag>() {

    private val options = JsonReader.Options.of("id", "server_deleted_at", "name", "workspace_id")

    /**
     * One Long adapter serves both id and workspace_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Any with Moshi's standard adapters yields a Map, List, String, Double or Boolean, or null
     * for a JSON null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "serverDeletedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(${"RealmTag"})"

    /**
     * For example, {"id": -3, "name": "Home", "workspace_id": 7, "color": 1} gives RealmTag(-3,
     * null, "Home", 7). The unknown color key is skipped, and the absent server_deleted_at stays
     * null. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): RealmTag {
        var id: Long? = null
        var serverDeletedAt: Any? = null
        var name: String? = null
        var workspaceId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected for required fields. A missing key is caught
                // separately after endObject.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // The deletion marker may be null or absent, and both leave it null.
                1 -> serverDeletedAt = nullableAnyAdapter.fromJson(reader)
                // An empty string is accepted; only null is rejected.
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> workspaceId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects and arrays included, so an
                    // unknown structure does not derail the loop.
                    reader.skipValue()
                }
            }
        }
        // A missing required key throws after the whole object is read, so reader paths in errors
        // point past the object.
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the error names the
        // first missing one among id, name and workspace_id.
        return RealmTag(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                serverDeletedAt = serverDeletedAt,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                workspaceId = workspaceId ?: throw Util.missingProperty("workspaceId",
                        "workspace_id", reader)
        )
    }

    /**
     * Every key is written on every call, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: RealmTag?) {
        // Null input is not written as JSON null. Callers must wrap the adapter with nullSafe()
        // for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("server_deleted_at")
        nullableAnyAdapter.toJson(writer, value_.serverDeletedAt)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("workspace_id")
        longAdapter.toJson(writer, value_.workspaceId)
        writer.endObject()
    }
}
