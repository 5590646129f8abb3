/*
 * Converts WorkspaceInviteEntry to and from a JSON object through Moshi. fromJson reads admin,
 * role and workspace_id in any order and skips other keys. After the object ends, it throws if
 * admin or workspace_id never appeared; role may be null or absent and then stays null. With no
 * defaulted parameters, the primary constructor is always called directly. toJson writes the three
 * names in a fixed order.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.timeentry2.Workspace

class WorkspaceInviteEntryJsonAdapter(moshi: Moshi) : JsonAdapter<WorkspaceInviteEntry>() {

    /**
     * Index 0 is admin, 1 is role and 2 is workspace_id; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "admin",
        "role",
        "workspace_id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "admin"
    )

    /**
     * Typed nullable since role is optional in the model.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "role"
    )

    private val workspaceIdAdapter: JsonAdapter<Workspace.ServerId> = moshi.adapter(
        Workspace.ServerId::class.java,
        emptySet(),
        "workspaceId"
    )

    override fun fromJson(reader: JsonReader): WorkspaceInviteEntry {
        reader.beginObject()

        var admin: Boolean? = null
        var role: String? = null
        var workspaceId: Workspace.ServerId? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for admin or workspace_id throws here rather than leaving the field
                // unset.
                0 -> admin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "admin",
                    "admin",
                    reader
                )
                // There is no null check, so a JSON null and a missing role both end up as null.
                1 -> role = stringAdapter.fromJson(reader)
                2 -> workspaceId = workspaceIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
            }
        }
        reader.endObject()

        return WorkspaceInviteEntry(
            admin = admin ?: throw Util.missingProperty(
                "admin",
                "admin",
                reader
            ),
            role = role,
            workspaceId = workspaceId ?: throw Util.missingProperty(
                "workspaceId",
                "workspace_id",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkspaceInviteEntry?) {
        // Rejects a null value; wrap the adapter with nullSafe to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("admin")
        booleanAdapter.toJson(writer, value.admin)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value.workspaceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkspaceInviteEntry)"
}
