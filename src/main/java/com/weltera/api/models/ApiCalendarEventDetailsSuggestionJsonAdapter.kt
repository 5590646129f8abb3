/*
 * Reads and writes ApiCalendarEventDetailsSuggestion as a JSON object with Moshi, keyed by the
 * snake_case names the data class declares. The constructor gets one delegate adapter per field
 * from the given Moshi instance. fromJson streams names through a fixed options table into locals,
 * then checks the required ones and builds the instance. toJson writes all seven names in a fixed
 * order.
 */
package com.weltera.api.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

import java.time.OffsetDateTime

class ApiCalendarEventDetailsSuggestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiCalendarEventDetailsSuggestion>() {
    
    /**
     * Positions in this list are the cases in fromJson's when, from accuracy at 0 to workspace_id
     * at 6, so reordering it changes which field a name fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accuracy", "billable", "last_seen", "project_id", "tag_ids", "task_id", "workspace_id")
    
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "accuracy")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "billable")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "lastSeen")

    private val projectIdAdapter: JsonAdapter<Project.ServerId?> = moshi.adapter(Project.ServerId::class.java, emptySet(), "projectId")

    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves an adapter for a
     * List of Tag.ServerId elements rather than a raw List.
     */
    private val tagIdsAdapter: JsonAdapter<List<Tag.ServerId>?> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, Tag.ServerId::class.java), emptySet(), "tagIds")

    private val taskIdAdapter: JsonAdapter<Task.ServerId?> = moshi.adapter(Task.ServerId::class.java, emptySet(), "taskId")

    private val workspaceIdAdapter: JsonAdapter<Workspace.ServerId> = moshi.adapter(Workspace.ServerId::class.java, emptySet(), "workspaceId")
    
    override fun toString(): String = "GeneratedJsonAdapter(ApiCalendarEventDetailsSuggestion)"
    
    override fun fromJson(reader: JsonReader): ApiCalendarEventDetailsSuggestion {
        reader.beginObject()
        // Every field starts null, so after the loop a null required field shows that its key
        // never appeared.
        var accuracy: Float? = null
        var billable: Boolean? = null
        var lastSeen: OffsetDateTime? = null
        var projectId: Project.ServerId? = null
        var tagIds: List<Tag.ServerId>? = null
        var taskId: Task.ServerId? = null
        var workspaceId: Workspace.ServerId? = null
        
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any other name, whose
            // name and value are both skipped so unknown keys are ignored. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for accuracy, billable or workspace_id throws here, while an absent
                // key is only caught after the loop.
                0 -> accuracy = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy", "accuracy", reader)
                1 -> billable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billable", "billable", reader)
                // Optional fields stay null both when the value is JSON null and when the key is
                // missing.
                2 -> lastSeen = offsetDateTimeAdapter.fromJson(reader)
                3 -> projectId = projectIdAdapter.fromJson(reader)
                4 -> tagIds = tagIdsAdapter.fromJson(reader)
                5 -> taskId = taskIdAdapter.fromJson(reader)
                6 -> workspaceId = workspaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
            }
        }
        reader.endObject()
        // A required field still null here means its key was absent, and Util.missingProperty
        // reports both the property name and its JSON name.
        @Suppress("UNCHECKED_CAST")
        return ApiCalendarEventDetailsSuggestion(
            accuracy = accuracy ?: throw Util.missingProperty("accuracy", "accuracy", reader),
            billable = billable ?: throw Util.missingProperty("billable", "billable", reader),
            lastSeen = lastSeen,
            projectId = projectId,
            tagIds = tagIds,
            taskId = taskId,
            workspaceId = workspaceId ?: throw Util.missingProperty("workspaceId", "workspace_id", reader)
        )
    }
    
    /**
     * Names are written for every field, even null ones, and each delegate adapter decides how its
     * null value is written.
     */
    override fun toJson(writer: JsonWriter, value: ApiCalendarEventDetailsSuggestion?) {
        // Only a non-null suggestion can be written here, so a nullable value needs this adapter
        // wrapped with nullSafe() first.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        
        writer.name("accuracy")
        floatAdapter.toJson(writer, value.accuracy)
        
        writer.name("billable")
        booleanAdapter.toJson(writer, value.billable)
        
        writer.name("last_seen")
        offsetDateTimeAdapter.toJson(writer, value.lastSeen)
        
        writer.name("project_id")
        projectIdAdapter.toJson(writer, value.projectId)
        
        writer.name("tag_ids")
        tagIdsAdapter.toJson(writer, value.tagIds)
        
        writer.name("task_id")
        taskIdAdapter.toJson(writer, value.taskId)
        
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value.workspaceId)
        
        writer.endObject()
    }
}
