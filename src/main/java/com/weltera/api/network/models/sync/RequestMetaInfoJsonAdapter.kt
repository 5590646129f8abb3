/*
 * Converts RequestMetaInfo to and from a JSON object with keys id, client_assigned_id,
 * workspace_id and project_id. The id and client-assigned id adapters come from the two type
 * arguments in types, while the workspace and project adapters use fixed TemporaryOrExisting
 * types. Reading records present keys in a bit mask, calling the primary constructor when all four
 * appear and otherwise a reflectively found constructor that takes the mask.
 */
package com.weltera.api.network.models.sync

import app.timeentry2.LocalIdentifier
import app.timeentry2.Project
import app.timeentry2.ServerIdentifier
import app.timeentry2.Workspace
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.weltera.api.models.TemporaryOrExisting

@Suppress("unused")
class RequestMetaInfoJsonAdapter<LocalId : LocalIdentifier, ServerId : ServerIdentifier>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<RequestMetaInfo<LocalId, ServerId>>() {
  init {
    // types[0] is the LocalId argument, used for client_assigned_id, and types[1] is the ServerId
    // argument, used for id.
    require(types.size == 2) {
      "TypeVariable mismatch: Expecting 2 types for generic type variables [LocalId, ServerId], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "client_assigned_id", "workspace_id", "project_id")

  private val idAdapter: JsonAdapter<ServerId?> =
      moshi.adapter(types[1], emptySet(), "id")

  private val clientAssignedIdAdapter: JsonAdapter<ClientAssignedId<LocalId>?> =
      moshi.adapter(Types.newParameterizedType(
          ClientAssignedId::class.java, types[0]), emptySet(), "clientAssignedId")

  private val workspaceIdAdapter: JsonAdapter<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>?> =
      moshi.adapter(Types.newParameterizedType(TemporaryOrExisting::class.java, Workspace.LocalId::class.java,
          Workspace.ServerId::class.java), emptySet(), "workspaceId")

  private val projectIdAdapter: JsonAdapter<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?> =
      moshi.adapter(Types.newParameterizedType(TemporaryOrExisting::class.java, Project.ProjectId::class.java,
          Project.ServerId::class.java), emptySet(), "projectId")

  @Volatile
  private var constructorRef: Constructor<RequestMetaInfo<LocalId, ServerId>>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RequestMetaInfo)"

  override fun fromJson(reader: JsonReader): RequestMetaInfo<LocalId, ServerId> {
    var result0: ServerId? = null
    var result1: ClientAssignedId<LocalId>? = null
    var result2: TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>? = null
    var result3: TemporaryOrExisting<Project.ProjectId, Project.ServerId>? = null
    // Every bit starts set and reading a key clears its bit (id bit 0, client_assigned_id bit 1,
    // workspace_id bit 2, project_id bit 3), so a set bit marks a property left at its default. A
    // key whose value is JSON null still clears its bit.
    var mask0 = 0xffffffff.toInt()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = idAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          result1 = clientAssignedIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          result2 = workspaceIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          result3 = projectIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four low bits cleared leaves 0xfffffff0; with only id and project_id present the mask is
    // 0xfffffff6, so bits 1 and 2 stay set and the path below gives clientAssignedId and
    // workspaceId their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return RequestMetaInfo(result0, result1, result2, result3)
    }
    // Some properties were absent; the synthetic constructor applies their defaults.
    var constructor = constructorRef
    // The parameter list must match the erased constructor, with ServerId erased to
    // ServerIdentifier, followed by the int mask and the marker; changing the fields of
    // RequestMetaInfo means updating this list and the mask bits.
    if (constructor == null) {
      @Suppress("UNCHECKED_CAST")
      constructor = (RequestMetaInfo::class.java
          .getDeclaredConstructor(ServerIdentifier::class.java, ClientAssignedId::class.java,
              TemporaryOrExisting::class.java, TemporaryOrExisting::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          as Constructor<RequestMetaInfo<LocalId, ServerId>>).also { constructorRef = it }
    }
    // The trailing null fills the marker parameter.
    return constructor.newInstance(result0, result1, result2, result3, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RequestMetaInfo<LocalId, ServerId>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("client_assigned_id")
    clientAssignedIdAdapter.toJson(writer, value_.clientAssignedId)
    writer.name("workspace_id")
    workspaceIdAdapter.toJson(writer, value_.workspaceId)
    writer.name("project_id")
    projectIdAdapter.toJson(writer, value_.projectId)
    writer.endObject()
  }
}
