/*
 * Reads and writes ApiUserGroup as a JSON object keyed "group_id", "name", "workspaces" and
 * "users", delegating each value to an adapter obtained from Moshi. Reading keeps nullable locals
 * for each field. Unknown keys are skipped, and a JSON null for any of the first three keys throws
 * at once. After the object closes, any of those three that never appeared throws as missing.
 * "users" alone may be null or absent and passes through unchecked.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.UserGroup
import app.timeentry2.Workspace

class ApiUserGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiUserGroup>() {
    /**
     * The index of each name here is the branch number selectName returns below, so reordering
     * this list requires renumbering the branches.
     */
    val options: Options = Options.of("group_id", "name", "workspaces", "users")
    val idAdapter: JsonAdapter<UserGroup.UserGroupServerId> = moshi.adapter(
        UserGroup.UserGroupServerId::class.java,
        emptySet(), "id"
    )
    val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )
    /**
     * Built with MutableList as the raw type so Moshi finds its collection adapter; the result is
     * assigned to a read-only List.
     */
    val workspaceIdsAdapter: JsonAdapter<List<Workspace.ServerId>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Workspace.ServerId::class.java
        ), emptySet(), "workspaceIds"
    )
    /**
     * This result is not null-checked in fromJson, so both null and absence leave users null.
     */
    val listOfNullableApiUserGroupUserAdapter: JsonAdapter<List<ApiUserGroupUser>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            ApiUserGroupUser::class.java
        ), emptySet(),
        "users"
    )
    override fun fromJson(reader: JsonReader): ApiUserGroup {
        var id: UserGroup.UserGroupServerId? = null
        var name: String? = null
        var workspaceIds: List<Workspace.ServerId>? = null
        var users: List<ApiUserGroupUser>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis catches a null from the id adapter; the exception names both the
                    // Kotlin property and the JSON key.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "group_id", reader
                        )
                }
                1 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                }
                2 -> {
                    workspaceIds = workspaceIdsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("workspaceIds", "workspaces", reader)
                }
                3 -> {
                    users = listOfNullableApiUserGroupUserAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Required fields are checked here rather than in the loop, so the order of keys in the
        // input does not matter.
        return ApiUserGroup(
            id = id ?: throw Util.missingProperty("id", "group_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            workspaceIds = workspaceIds ?: throw Util.missingProperty(
                    "workspaceIds",
                    "workspaces", reader
                ),
            users = users
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUserGroup?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        // Keys are written in the same order as the options, and "users" is written even when its
        // value is null.
        writer.name("group_id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("workspaces")
        workspaceIdsAdapter.toJson(writer, value_.workspaceIds)
        writer.name("users")
        listOfNullableApiUserGroupUserAdapter.toJson(writer, value_.users)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(34).apply {
            append("GeneratedJsonAdapter(").append("ApiUserGroup").append(')')
        }.toString()
    }
}
