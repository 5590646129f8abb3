/*
 * Converts a pulled tag between a JSON object and PullApiTag. Each field uses its own adapter,
 * looked up from the Moshi instance at construction, so each field type's adapter decides how its
 * value is encoded. fromJson reads keys in any order into local nullable variables, then builds
 * the object, requiring only id. toJson writes all five keys in a fixed order.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import app.timeentry2.Tag
import app.timeentry2.Workspace

public class PullApiTagJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PullApiTag>() {
  /**
   * Positions here are the indexes selectName returns, so this order must match the when branches
   * in fromJson; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "deleted_at", "name",
      "workspace_id", "permissions")

  private val idAdapter: JsonAdapter<Tag.ServerId> = moshi.adapter(Tag.ServerId::class.java,
      emptySet(), "id")

  /**
   * Typed as Any, so deleted_at comes back as whatever generic value Moshi reads for it.
   */
  private val deletedAtAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "serverDeletedAt")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val workspaceIdAdapter: JsonAdapter<Workspace.ServerId> =
      moshi.adapter(Workspace.ServerId::class.java, emptySet(), "workspaceId")

  /**
   * Types.newParameterizedType supplies the List<String> element type, which a class literal alone
   * would erase.
   */
  private val permissionsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "permissions")

  public override fun fromJson(reader: JsonReader): PullApiTag {
    var id: Tag.ServerId? = null
    var serverDeletedAt: Any? = null
    var name: String? = null
    var workspaceId: Workspace.ServerId? = null
    var permissions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails here, while an absent id fails later through
        // missingProperty; a repeated key overwrites the earlier value.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> serverDeletedAt = deletedAtAdapter.fromJson(reader)
        2 -> name = nameAdapter.fromJson(reader)
        3 -> workspaceId = workspaceIdAdapter.fromJson(reader)
        4 -> permissions = permissionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PullApiTag(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        serverDeletedAt = serverDeletedAt,
        name = name,
        workspaceId = workspaceId,
        permissions = permissions
    )
  }

  public override fun toJson(writer: JsonWriter, value: PullApiTag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("deleted_at")
    deletedAtAdapter.toJson(writer, value.serverDeletedAt)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("workspace_id")
    workspaceIdAdapter.toJson(writer, value.workspaceId)
    writer.name("permissions")
    permissionsAdapter.toJson(writer, value.permissions)
    writer.endObject()
  }

  /**
   * 32 is the exact length of GeneratedJsonAdapter(PullApiTag).
   */
  public override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("PullApiTag").append(')')
  }
}
