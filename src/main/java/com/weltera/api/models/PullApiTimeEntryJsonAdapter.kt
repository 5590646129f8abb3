/*
 * Converts between JSON objects with snake_case keys and `PullApiTimeEntry` values through Moshi.
 * The constructor obtains one sub-adapter per field type from the given `Moshi` and reuses it for
 * every read and write; "at" and "start" share one `OffsetDateTime` adapter. `fromJson` reads the
 * object once, matching each key to a slot by its index in the options table, and then builds the
 * entry. `toJson` writes every key in a fixed order. Only "id" must be present and non-null; every
 * other field becomes null when its key is absent or null.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.Duration
import java.time.OffsetDateTime

class PullApiTimeEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PullApiTimeEntry>() {
    /**
     * A key's position in this table is the index `selectName` returns, and the `when` branches in
     * `fromJson` depend on it: "id" is 0 and "permissions" is 13. Adding, removing or reordering a
     * key without renumbering those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "at",
        "server_deleted_at",
        "billable",
        "description",
        "duration",
        "project_id",
        "start",
        "tag_ids",
        "shared_with",
        "task_id",
        "user_id",
        "workspace_id",
        "permissions",
    )

    /**
     * This is the only field whose null result `fromJson` rejects, because `PullApiTimeEntry`
     * needs a non-null id.
     */
    private val idAdapter: JsonAdapter<TimeEntry.ServerId> =
        moshi.adapter(TimeEntry.ServerId::class.java, emptySet(), "id")
    private val atAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "at")
    /**
     * Because the type is `Any`, the value stays in the shape Moshi's object adapter gives it,
     * such as a String, Double, List or Map, and is written back in that same shape.
     */
    private val serverDeletedAtAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "serverDeletedAt")
    /**
     * The boxed `javaObjectType` gives a `Boolean?` adapter, so a JSON null for "billable" can be
     * stored rather than needing a primitive.
     */
    private val billableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "billable")
    private val descriptionAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")
    private val durationAdapter: JsonAdapter<Duration?> =
        moshi.adapter(Duration::class.java, emptySet(), "duration")
    private val projectIdAdapter: JsonAdapter<Project.ServerId?> =
        moshi.adapter(Project.ServerId::class.java, emptySet(), "projectId")
    private val tagIdsAdapter: JsonAdapter<List<Tag.ServerId>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Tag.ServerId::class.java),
        emptySet(),
        "tagIds",
    )
    private val sharedWithAdapter: JsonAdapter<List<ApiInvitee>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiInvitee::class.java),
        emptySet(),
        "sharedWith",
    )
    private val taskIdAdapter: JsonAdapter<Task.ServerId?> =
        moshi.adapter(Task.ServerId::class.java, emptySet(), "taskId")
    private val userIdAdapter: JsonAdapter<User.UserServerId?> =
        moshi.adapter(User.UserServerId::class.java, emptySet(), "userId")
    private val workspaceIdAdapter: JsonAdapter<Workspace.ServerId?> =
        moshi.adapter(Workspace.ServerId::class.java, emptySet(), "workspaceId")
    private val permissionsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "permissions",
    )

    /**
     * Each local starts as null. A key that is absent and a key set to null both leave the local
     * null, except for "id". If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PullApiTimeEntry {
        var id: TimeEntry.ServerId? = null
        var at: OffsetDateTime? = null
        var serverDeletedAt: Any? = null
        var billable: Boolean? = null
        var description: String? = null
        var duration: Duration? = null
        var projectId: Project.ServerId? = null
        var start: OffsetDateTime? = null
        var tagIds: List<Tag.ServerId>? = null
        var sharedWith: List<ApiInvitee>? = null
        var taskId: Task.ServerId? = null
        var userId: User.UserServerId? = null
        var workspaceId: Workspace.ServerId? = null
        var permissions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // `selectName` does not consume an unmatched name, so the name and then its
                    // value must both be skipped before the next key is read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for "id" fails at once. The error names both the
                    // Kotlin property and the JSON key.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> at = atAdapter.fromJson(reader)
                2 -> serverDeletedAt = serverDeletedAtAdapter.fromJson(reader)
                3 -> billable = billableAdapter.fromJson(reader)
                4 -> description = descriptionAdapter.fromJson(reader)
                5 -> duration = durationAdapter.fromJson(reader)
                6 -> projectId = projectIdAdapter.fromJson(reader)
                // "start" reuses the "at" adapter because both are `OffsetDateTime`, so changing
                // that adapter changes how both fields are parsed.
                7 -> start = atAdapter.fromJson(reader)
                8 -> tagIds = tagIdsAdapter.fromJson(reader)
                9 -> sharedWith = sharedWithAdapter.fromJson(reader)
                10 -> taskId = taskIdAdapter.fromJson(reader)
                11 -> userId = userIdAdapter.fromJson(reader)
                12 -> workspaceId = workspaceIdAdapter.fromJson(reader)
                13 -> permissions = permissionsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing "id" is only reported here, after the whole object has been consumed, through
        // `missingProperty` rather than `unexpectedNull`.
        return PullApiTimeEntry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            at = at,
            serverDeletedAt = serverDeletedAt,
            billable = billable,
            description = description,
            duration = duration,
            projectId = projectId,
            start = start,
            tagIds = tagIds,
            sharedWith = sharedWith,
            taskId = taskId,
            userId = userId,
            workspaceId = workspaceId,
            permissions = permissions,
        )
    }

    /**
     * A null entry is rejected instead of being written as JSON null, so callers that need null
     * output must wrap this adapter with `nullSafe()`.
     */
    override fun toJson(writer: JsonWriter, value_: PullApiTimeEntry?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are written in the same order as the options table. Nullable values are passed to
        // their sub-adapters unchanged, whether or not they are null.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("at")
        atAdapter.toJson(writer, value_.at)
        writer.name("server_deleted_at")
        serverDeletedAtAdapter.toJson(writer, value_.serverDeletedAt)
        writer.name("billable")
        billableAdapter.toJson(writer, value_.billable)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("project_id")
        projectIdAdapter.toJson(writer, value_.projectId)
        writer.name("start")
        atAdapter.toJson(writer, value_.start)
        writer.name("tag_ids")
        tagIdsAdapter.toJson(writer, value_.tagIds)
        writer.name("shared_with")
        sharedWithAdapter.toJson(writer, value_.sharedWith)
        writer.name("task_id")
        taskIdAdapter.toJson(writer, value_.taskId)
        writer.name("user_id")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value_.workspaceId)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PullApiTimeEntry)"
}
