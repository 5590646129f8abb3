/*
 * Converts a RealmTimeEntry to and from a JSON object with snake_case keys, delegating each value
 * to a sub-adapter taken once from the Moshi instance at construction. fromJson reads the object
 * key by key into local nullable variables, then builds the entry, throwing when any of the five
 * required keys is absent. An explicit JSON null for a required key fails at once instead. toJson
 * writes all eleven keys in the order the options list declares them.
 */
package com.weltera.sync.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime
import java.util.Objects

internal class RealmTimeEntryJsonAdapter(moshi: Moshi) : JsonAdapter<RealmTimeEntry>() {
    /**
     * selectName returns the position of the matched key in this list, so the branch numbers in
     * fromJson depend on this exact order; a new key must be appended here and given a matching
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "server_deleted_at",
        "billable", "description", "duration", "project_id", "start", "tag_ids", "task_id",
        "user_id", "workspace_id")

    /**
     * Shared by id, user_id and workspace_id; fromJson checks each result for null itself.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Typed as Any, so server_deleted_at keeps whatever JSON value it holds; the database mapping
     * only tests it for null to set isDeleted.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "serverDeletedAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "billable")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * Boxed type so a JSON null reads as a Kotlin null; shared by duration, project_id and
     * task_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "duration")

    /**
     * Moshi has no built-in java.time support, so the Moshi passed in must already know
     * OffsetDateTime or this constructor throws.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "start")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "tagIds")

    /**
     * The text GeneratedJsonAdapter(RealmTimeEntry) is exactly 36 characters, which the builder
     * capacity matches.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RealmTimeEntry").append(')')
    }

    /**
     * Keys may come in any order; a repeated key overwrites its earlier value, and an omitted
     * optional key leaves its field null.
     */
    override fun fromJson(reader: JsonReader): RealmTimeEntry {
        var id: Long? = null
        var serverDeletedAt: Any? = null
        var billable: Boolean? = null
        var description: String? = null
        var duration: Long? = null
        var projectId: Long? = null
        var start: OffsetDateTime? = null
        var tagIds: List<Long>? = null
        var taskId: Long? = null
        var userId: Long? = null
        var workspaceId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // A JSON null here is stored as null, the same as leaving the key out.
                1 -> // Note: This has a nullable result type annotation.
                    serverDeletedAt = nullableAnyAdapter.fromJson(reader)
                2 -> {
                    billable = booleanAdapter.fromJson(reader)
                    if (billable == null) {
                        throw Util.unexpectedNull("billable", "billable", reader)
                    }
                }
                3 -> // Note: This has a nullable result type annotation.
                    description = nullableStringAdapter.fromJson(reader)
                4 -> // Note: This has a nullable result type annotation.
                    duration = nullableLongAdapter.fromJson(reader)
                5 -> // Note: This has a nullable result type annotation.
                    projectId = nullableLongAdapter.fromJson(reader)
                6 -> {
                    start = offsetDateTimeAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                }
                7 -> // Note: This has a nullable result type annotation.
                    tagIds = nullableListOfLongAdapter.fromJson(reader)
                8 -> // Note: This has a nullable result type annotation.
                    taskId = nullableLongAdapter.fromJson(reader)
                9 -> {
                    userId = longAdapter.fromJson(reader)
                    if (userId == null) {
                        // The first argument is the Kotlin property name and the second the JSON
                        // key, which differ for user_id and workspace_id.
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                }
                10 -> {
                    workspaceId = longAdapter.fromJson(reader)
                    if (workspaceId == null) {
                        throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must come first;
                    // together they drop keys not in options, so extra input fields are ignored
                    // rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks, so a missing key is reported only after
        // the whole object has been read.
        reader.endObject()
        // Example: an object with id, billable, start and user_id but no workspace_id throws
        // missingProperty for workspaceId; leaving out description, duration or tag_ids just gives
        // null fields.
        return RealmTimeEntry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            serverDeletedAt = serverDeletedAt,
            billable = billable ?: throw Util.missingProperty("billable", "billable", reader),
            description = description,
            duration = duration,
            projectId = projectId,
            start = start ?: throw Util.missingProperty("start", "start", reader),
            tagIds = tagIds,
            taskId = taskId,
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            workspaceId = workspaceId ?: throw Util.missingProperty("workspaceId", "workspace_id",
                reader)
        )
    }

    /**
     * A null entry throws NullPointerException here; callers writing nullable values wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RealmTimeEntry?) {
        val value = Objects.requireNonNull<RealmTimeEntry>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("server_deleted_at")
        nullableAnyAdapter.toJson(writer, value.serverDeletedAt)
        writer.name("billable")
        booleanAdapter.toJson(writer, value.billable)
        writer.name("description")
        // When an optional value is null, whether its key appears in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value.duration)
        writer.name("project_id")
        nullableLongAdapter.toJson(writer, value.projectId)
        writer.name("start")
        offsetDateTimeAdapter.toJson(writer, value.start)
        writer.name("tag_ids")
        nullableListOfLongAdapter.toJson(writer, value.tagIds)
        writer.name("task_id")
        nullableLongAdapter.toJson(writer, value.taskId)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("workspace_id")
        longAdapter.toJson(writer, value.workspaceId)
        writer.endObject()
    }
}
