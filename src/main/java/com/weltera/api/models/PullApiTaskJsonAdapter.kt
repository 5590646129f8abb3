/*
 * Converts a pulled task between a JSON object and PullApiTask, using seven per-field adapters
 * fetched from the Moshi instance once at construction. fromJson reads keys in any order into
 * local nullable variables, skips unknown keys and builds the object, failing only when id is null
 * or absent. toJson throws on a null task and otherwise writes every key in declaration order.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace

public class PullApiTaskJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PullApiTask>() {
  /**
   * Index i here drives branch i in fromJson, so project_id is 4; keep both in step when adding a
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "server_deleted_at",
      "name", "active", "project_id", "user_id", "workspace_id")

  private val idAdapter: JsonAdapter<Task.ServerId> = moshi.adapter(Task.ServerId::class.java,
      emptySet(), "id")

  private val serverDeletedAtAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "serverDeletedAt")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * javaObjectType requests the boxed Boolean, matching the nullable active field rather than a
   * primitive boolean.
   */
  private val activeAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "active")

  private val projectIdAdapter: JsonAdapter<Project.ServerId?> =
      moshi.adapter(Project.ServerId::class.java, emptySet(), "projectId")

  private val userIdAdapter: JsonAdapter<User.UserServerId?> =
      moshi.adapter(User.UserServerId::class.java, emptySet(), "userId")

  private val workspaceIdAdapter: JsonAdapter<Workspace.ServerId?> =
      moshi.adapter(Workspace.ServerId::class.java, emptySet(), "workspaceId")

  public override fun fromJson(reader: JsonReader): PullApiTask {
    var id: Task.ServerId? = null
    var serverDeletedAt: Any? = null
    var name: String? = null
    var active: Boolean? = null
    var projectId: Project.ServerId? = null
    var userId: User.UserServerId? = null
    var workspaceId: Workspace.ServerId? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only id rejects JSON null; null values for the other keys are stored as they are.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> serverDeletedAt = serverDeletedAtAdapter.fromJson(reader)
        2 -> name = nameAdapter.fromJson(reader)
        3 -> active = activeAdapter.fromJson(reader)
        4 -> projectId = projectIdAdapter.fromJson(reader)
        5 -> userId = userIdAdapter.fromJson(reader)
        6 -> workspaceId = workspaceIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be consumed before its value so the reader stays aligned for the next
          // hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its variable null, which every field except id accepts.
    return PullApiTask(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        serverDeletedAt = serverDeletedAt,
        name = name,
        active = active,
        projectId = projectId,
        userId = userId,
        workspaceId = workspaceId
    )
  }

  public override fun toJson(writer: JsonWriter, value: PullApiTask?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    // The deleted timestamp is written under server_deleted_at, the same key fromJson reads.
    writer.name("server_deleted_at")
    serverDeletedAtAdapter.toJson(writer, value.serverDeletedAt)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("active")
    activeAdapter.toJson(writer, value.active)
    writer.name("project_id")
    projectIdAdapter.toJson(writer, value.projectId)
    writer.name("user_id")
    userIdAdapter.toJson(writer, value.userId)
    writer.name("workspace_id")
    workspaceIdAdapter.toJson(writer, value.workspaceId)
    writer.endObject()
  }

  /**
   * 33 is the exact length of the resulting GeneratedJsonAdapter(PullApiTask) string.
   */
  public override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("PullApiTask").append(')')
  }
}
