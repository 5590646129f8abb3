/*
 * Converts a pulled time-entry invitation between a JSON object and PullApiTimeEntryInvitation,
 * using per-field adapters fetched from Moshi at construction. Unlike the task and tag adapters,
 * this one requires every field. fromJson rejects an explicit null as each key is read and rejects
 * an absent key when the object is built. The nested time_entry object is handed entirely to the
 * PullTimeEntryBlueprint adapter, so that adapter's rules apply inside this one.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.timeentry2.TimeEntryInvitation
import app.timeentry2.User
import app.timeentry2.Workspace

public class PullApiTimeEntryInvitationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PullApiTimeEntryInvitation>() {
  /**
   * This order gives selectName's indexes 0 to 4, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("time_entry_invitation_id",
      "workspace_id", "shared_by_user_id", "shared_by_user_name", "time_entry")

  /**
   * The Kotlin property is serverId while the JSON key is time_entry_invitation_id; the errors
   * below name both.
   */
  private val serverIdAdapter: JsonAdapter<TimeEntryInvitation.ServerId> =
      moshi.adapter(TimeEntryInvitation.ServerId::class.java, emptySet(), "serverId")

  private val workspaceIdAdapter: JsonAdapter<Workspace.ServerId> =
      moshi.adapter(Workspace.ServerId::class.java, emptySet(), "workspaceId")

  private val sharedByIdAdapter: JsonAdapter<User.UserServerId> =
      moshi.adapter(User.UserServerId::class.java, emptySet(), "sharedById")

  private val sharedByNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sharedByName")

  /**
   * Resolved from the same Moshi, so decoding of the nested object depends on the adapter
   * registered or generated for PullTimeEntryBlueprint.
   */
  private val timeEntryAdapter: JsonAdapter<PullTimeEntryBlueprint> =
      moshi.adapter(PullTimeEntryBlueprint::class.java, emptySet(), "timeEntry")

  public override fun fromJson(reader: JsonReader): PullApiTimeEntryInvitation {
    var serverId: TimeEntryInvitation.ServerId? = null
    var workspaceId: Workspace.ServerId? = null
    var sharedById: User.UserServerId? = null
    var sharedByName: String? = null
    var timeEntry: PullTimeEntryBlueprint? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull reports the property and JSON names, for example serverId and
        // time_entry_invitation_id, together with the reader's path.
        0 -> serverId = serverIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serverId", "time_entry_invitation_id", reader)
        1 -> workspaceId = workspaceIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("workspaceId", "workspace_id", reader)
        2 -> sharedById = sharedByIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sharedById", "shared_by_user_id", reader)
        3 -> sharedByName = sharedByNameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sharedByName", "shared_by_user_name", reader)
        4 -> timeEntry =
            timeEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeEntry",
            "time_entry", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value lets unknown keys from the server pass without
          // error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis fires only for a key that never appeared, since explicit nulls already threw
    // while reading.
    return PullApiTimeEntryInvitation(
        serverId = serverId ?: throw Util.missingProperty("serverId", "time_entry_invitation_id",
            reader),
        workspaceId = workspaceId ?: throw Util.missingProperty("workspaceId", "workspace_id",
            reader),
        sharedById = sharedById ?: throw Util.missingProperty("sharedById", "shared_by_user_id",
            reader),
        sharedByName = sharedByName ?: throw Util.missingProperty("sharedByName",
            "shared_by_user_name", reader),
        timeEntry = timeEntry ?: throw Util.missingProperty("timeEntry", "time_entry", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PullApiTimeEntryInvitation?) {
    if (value == null) {
      // Null is rejected rather than written; callers that need JSON null wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time_entry_invitation_id")
    serverIdAdapter.toJson(writer, value.serverId)
    writer.name("workspace_id")
    workspaceIdAdapter.toJson(writer, value.workspaceId)
    writer.name("shared_by_user_id")
    sharedByIdAdapter.toJson(writer, value.sharedById)
    writer.name("shared_by_user_name")
    sharedByNameAdapter.toJson(writer, value.sharedByName)
    writer.name("time_entry")
    timeEntryAdapter.toJson(writer, value.timeEntry)
    writer.endObject()
  }

  /**
   * 48 is the exact length of GeneratedJsonAdapter(PullApiTimeEntryInvitation).
   */
  public override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("PullApiTimeEntryInvitation").append(')')
  }
}
