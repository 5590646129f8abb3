/*
 * Converts PullApiFavorite to and from JSON by hand, with one Moshi adapter per property type
 * built once in the constructor. Reading walks the object key by key, matching each name against a
 * fixed options table and storing each decoded value in a local. It builds the data class only
 * after the object closes. Writing emits all ten keys in a fixed order. Both directions use the
 * same adapter fields and the same key names.
 */
package com.weltera.api.models

import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PullApiFavoriteJsonAdapter(moshi: Moshi) : JsonAdapter<PullApiFavorite>() {

    /**
     * Key order here fixes the indices that selectName returns, so the cases in fromJson must stay
     * in the same order as this list.
     */
    private val options = JsonReader.Options.of(
        "favorite_id", "billable", "public", "description", "project_id",
        "task_id", "tag_ids", "workspace_id", "rank", "permissions"
    )

    private val idAdapter = moshi.adapter<Favorite.ServerId>(Favorite.ServerId::class.java, emptySet(), "id")
    /**
     * Shared by billable and public; the boxed Boolean type is requested so that a JSON null is
     * read as null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "billable")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "description")
    private val projectIdAdapter = moshi.adapter<Project.ServerId?>(Project.ServerId::class.java, emptySet(), "projectId")
    private val taskIdAdapter = moshi.adapter<Task.ServerId?>(Task.ServerId::class.java, emptySet(), "taskId")
    /**
     * Looks up the adapter through a parameterized Set type, so tag_ids decodes into a set and
     * repeated IDs collapse to one entry.
     */
    private val tagIdsAdapter = moshi.adapter<Set<Tag.ServerId>>(
        Types.newParameterizedType(
            MutableSet::class.java, Tag.ServerId::class.java
        ), emptySet(), "tagIds"
    )
    private val workspaceIdAdapter = moshi.adapter<Workspace.ServerId>(Workspace.ServerId::class.java, emptySet(), "workspaceId")
    private val rankAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "rank")
    private val permissionsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "permissions"
    )


    /**
     * Absent keys and JSON nulls both leave optional properties null; only id and rank are
     * enforced. Example: {"favorite_id": X, "rank": 3, "extra": 1} skips extra and yields rank 3
     * with all other optional fields null.
     */
    override fun fromJson(reader: JsonReader): PullApiFavorite {
        var id: Favorite.ServerId? = null
        var billable: Boolean? = null
        var isPublic: Boolean? = null
        var description: String? = null
        var projectId: Project.ServerId? = null
        var taskId: Task.ServerId? = null
        var tagIds: Set<Tag.ServerId>? = null
        var workspaceId: Workspace.ServerId? = null
        var rank: Int? = null
        var permissions: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is decoded again, and its later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for favorite_id fails here, while a missing key fails only
                    // at construction below.
                    id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "favorite_id", reader)
                }
                1 -> billable = nullableBooleanAdapter.fromJson(reader)
                2 -> isPublic = nullableBooleanAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> projectId = projectIdAdapter.fromJson(reader)
                5 -> taskId = taskIdAdapter.fromJson(reader)
                6 -> tagIds = tagIdsAdapter.fromJson(reader)
                7 -> workspaceId = workspaceIdAdapter.fromJson(reader)
                8 -> rank = rankAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rank", "rank", reader)
                9 -> permissions = permissionsAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, both the name and its whole value are skipped so the
                    // reader is positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // missingProperty throws only after endObject, so the error reports a key that never
        // appeared anywhere in the object.
        return PullApiFavorite(
            id = id ?: throw Util.missingProperty("id", "favorite_id", reader),
            billable = billable,
            `public` = isPublic,
            description = description,
            projectId = projectId,
            taskId = taskId,
            tagIds = tagIds,
            workspaceId = workspaceId,
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
            permissions = permissions
        )
    }

    override fun toJson(writer: JsonWriter, value: PullApiFavorite?) {
        if (value == null) {
            // Null input is rejected rather than written as JSON null; callers that need null
            // output must wrap this adapter in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("favorite_id")
        idAdapter.toJson(writer, value.id)
        writer.name("billable")
        nullableBooleanAdapter.toJson(writer, value.billable)
        writer.name("public")
        nullableBooleanAdapter.toJson(writer, value.`public`)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("project_id")
        projectIdAdapter.toJson(writer, value.projectId)
        writer.name("task_id")
        taskIdAdapter.toJson(writer, value.taskId)
        writer.name("tag_ids")
        tagIdsAdapter.toJson(writer, value.tagIds)
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value.workspaceId)
        writer.name("rank")
        rankAdapter.toJson(writer, value.rank)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value.permissions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PullApiFavorite)"
    }
}
