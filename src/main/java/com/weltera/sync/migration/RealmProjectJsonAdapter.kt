/*
 * Converts RealmProject to and from JSON by wiring a Moshi reader and writer to per-type delegate
 * adapters. fromJson walks the object's keys and matches each against a fixed option list by
 * index. It keeps decoded values in nullable locals and builds the data class only after the
 * object closes, so key order in the input does not matter. toJson writes the properties in a
 * fixed order through the same delegates.
 */
package com.weltera.sync.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RealmProjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RealmProject>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * without the branches would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "server_deleted_at", "workspace_id", "client_id", "name", "is_private", "active",
            "color", "billable")

    /**
     * Reused for both id and workspaceId, the two non-null Long properties.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * Typed as Any so server_deleted_at keeps whatever JSON shape arrives; a string stays a
     * String, and a number such as 5 comes back as the Double 5.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "serverDeletedAt")

    /**
     * javaObjectType selects the boxed Long class, so the delegate can yield null for client_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "clientId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPrivate")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "billable")

    /**
     * The capacity 34 only presizes the builder.
     */
    override fun toString(): String {
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("RealmProject").append(')').toString()
    }

    /**
     * Each local starts null so that a key never seen can be detected after the loop.
     */
    override fun fromJson(reader: JsonReader): RealmProject {
        var id: Long? = null
        var serverDeletedAt: Any? = null
        var workspaceId: Long? = null
        var clientId: Long? = null
        var name: String? = null
        var isPrivate: Boolean? = null
        var active: Boolean? = null
        var color: String? = null
        var billable: Boolean? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName yields the option index of the current key, or -1 when the key is not
            // listed.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once, while a required
                // key that never appears fails later in the constructor call.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                // Optional properties take the value as-is, so an explicit null and an absent key
                // both end as null.
                1 -> serverDeletedAt = nullableAnyAdapter.fromJson(reader)
                2 -> workspaceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workspaceId",
                        "workspace_id", reader)
                3 -> clientId = nullableLongAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                5 -> isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
                        "is_private", reader)
                6 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                        "active", reader)
                7 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                8 -> billable = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue drops its whole value, nested
                    // objects or arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":1,"name":"A"} leaves workspaceId null, so missingProperty for
        // workspace_id is thrown before the constructor runs.
        return RealmProject(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                serverDeletedAt = serverDeletedAt,
                workspaceId = workspaceId ?: throw Util.missingProperty("workspaceId",
                        "workspace_id", reader),
                clientId = clientId,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "is_private",
                        reader),
                active = active ?: throw Util.missingProperty("active", "active", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                billable = billable
        )
    }

    override fun toJson(writer: JsonWriter, value_: RealmProject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, each name followed by its delegate's output.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("server_deleted_at")
        nullableAnyAdapter.toJson(writer, value_.serverDeletedAt)
        writer.name("workspace_id")
        longAdapter.toJson(writer, value_.workspaceId)
        writer.name("client_id")
        nullableLongAdapter.toJson(writer, value_.clientId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("is_private")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("billable")
        nullableBooleanAdapter.toJson(writer, value_.billable)
        writer.endObject()
    }
}
