/*
 * Converts PullTimeEntryBlueprint to and from JSON with Moshi, using one adapter per value type
 * fetched in the constructor. fromJson reads the object's keys in any order into nullable locals.
 * It rejects an explicit null for a required key while reading, rejects a missing required key
 * after the object closes, then builds the data class. toJson writes all ten keys back in the
 * order of options. The required keys are description, start, billable, workspace_id and
 * shared_with.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Project.ProjectId
import app.timeentry2.Tag.ServerId as TagServerId
import app.timeentry2.Task.ServerId as TaskServerId
import app.timeentry2.WorkspaceId
import java.time.Duration
import java.time.OffsetDateTime

@Suppress("unused", "DEPRECATION")
class PullTimeEntryBlueprintJsonAdapter(moshi: Moshi) : JsonAdapter<PullTimeEntryBlueprint>() {

    /**
     * selectName returns a name's index in this list, so the branch numbers in fromJson must
     * follow it: shared_with is entry 9 and maps to branch 9.
     */
    private val options = JsonReader.Options.of(
        "description",
        "start",
        "duration",
        "billable",
        "at",
        "workspace_id",
        "project_id",
        "task_id",
        "tag_ids",
        "shared_with"
    )

    private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")
    private val startAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "start")
    private val durationAdapter: JsonAdapter<Duration?> =  moshi.adapter(Duration::class.java, emptySet(), "duration")
    /**
     * javaPrimitiveType gives the primitive boolean class, matching the non-nullable billable
     * property. A JSON null for billable is rejected rather than stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "billable")
    private val atAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "at")
    private val workspaceIdAdapter: JsonAdapter<WorkspaceId> = moshi.adapter(WorkspaceId::class.java, emptySet(), "workspaceId")
    private val projectIdAdapter: JsonAdapter<ProjectId?> = moshi.adapter(ProjectId::class.java, emptySet(), "projectId")
    private val taskIdAdapter: JsonAdapter<TaskServerId?> = moshi.adapter(TaskServerId::class.java, emptySet(), "taskId")
    /**
     * Types.newParameterizedType builds Set<TagServerId> here, and Set<ApiInvitee> below, at
     * runtime, because class literals cannot carry type arguments. Decoding into a Set keeps equal
     * entries only once.
     */
    private val tagIdsAdapter: JsonAdapter<Set<TagServerId>?> = moshi.adapter(Types.newParameterizedType(
        Set::class.java,
        TagServerId::class.java
    ), emptySet(), "tagIds")
    private val sharedWithAdapter: JsonAdapter<Set<ApiInvitee>> = moshi.adapter(Types.newParameterizedType(
        Set::class.java,
        ApiInvitee::class.java
    ), emptySet(), "sharedWith")

    /**
     * The reader must sit at the start of an object. Required values are checked in two places: a
     * key that is present but null fails inside the loop via unexpectedNull, while an absent key
     * fails after endObject via missingProperty.
     */
    override fun fromJson(reader: JsonReader): PullTimeEntryBlueprint {
        reader.beginObject()

        var description: String? = null
        var start: OffsetDateTime? = null
        var duration: Duration? = null
        var billable: Boolean? = null
        var at: OffsetDateTime? = null
        var workspaceId: WorkspaceId? = null
        var projectId: ProjectId? = null
        var taskId: TaskServerId? = null
        var tagIds: Set<TagServerId>? = null
        var sharedWith: Set<ApiInvitee>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = descriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                }
                1 -> {
                    start = startAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                }
                // duration, at, project_id, task_id and tag_ids are optional, so an absent key
                // leaves null in the result.
                2 -> duration = durationAdapter.fromJson(reader)
                3 -> {
                    billable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billable", "billable", reader)
                }
                4 -> at = atAdapter.fromJson(reader)
                // Here the Kotlin name workspaceId and the JSON key workspace_id differ, and the
                // error receives both.
                5 -> workspaceId =
                    workspaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
                6 -> projectId = projectIdAdapter.fromJson(reader)
                7 -> taskId = taskIdAdapter.fromJson(reader)
                8 -> tagIds = tagIdsAdapter.fromJson(reader)
                // shared_with is required even though it is a collection. An empty array is
                // accepted, but a missing key or null is an error, unlike tag_ids, which may be
                // absent.
                9 -> sharedWith =
                    sharedWithAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharedWith", "shared_with", reader)
            }
        }
        reader.endObject()

        // The checks run in this fixed order, so when several required keys are missing only the
        // first is reported. For example, a payload lacking both description and start fails
        // naming description.
        if (description == null) throw Util.missingProperty("description", "description", reader)
        if (start == null) throw Util.missingProperty("start", "start", reader)
        if (billable == null) throw Util.missingProperty("billable", "billable", reader)
        if (workspaceId == null) throw Util.missingProperty("workspaceId", "workspace_id", reader)
        if (sharedWith == null) throw Util.missingProperty("sharedWith", "shared_with", reader)

        return PullTimeEntryBlueprint(
            description = description,
            start = start,
            duration = duration,
            billable = billable,
            at = at,
            workspaceId = workspaceId,
            projectId = projectId,
            taskId = taskId,
            tagIds = tagIds,
            sharedWith = sharedWith
        )
    }

    /**
     * Writes all ten keys on every call, optional ones included, under the JSON names from
     * options. A null optional value is passed to its adapter unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: PullTimeEntryBlueprint?) {
        // A null blueprint is rejected. Wrap the adapter with nullSafe() to write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("start")
        startAdapter.toJson(writer, value_.start)
        writer.name("duration")
        durationAdapter.toJson(writer,value_.duration)
        writer.name("billable")
        booleanAdapter.toJson(writer, value_.billable)
        writer.name("at")
        atAdapter.toJson(writer, value_.at)
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value_.workspaceId)
        writer.name("project_id")
        projectIdAdapter.toJson(writer, value_.projectId)
        writer.name("task_id")
        taskIdAdapter.toJson(writer, value_.taskId)
        writer.name("tag_ids")
        tagIdsAdapter.toJson(writer, value_.tagIds)
        writer.name("shared_with")
        sharedWithAdapter.toJson(writer, value_.sharedWith)
        writer.endObject()
    }

    /**
     * Capacity 44 is exactly the length of the text: 21 characters for GeneratedJsonAdapter(, 22
     * for PullTimeEntryBlueprint and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(PullTimeEntryBlueprint)")
    }
}
