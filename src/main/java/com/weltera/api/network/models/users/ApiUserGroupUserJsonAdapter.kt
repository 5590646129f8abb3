/*
 * Reads and writes ApiUserGroupUser as a JSON object with "user_id", "name" and "joined", each
 * delegated to an adapter from Moshi. All three fields are required. A JSON null throws while
 * reading, and a missing key throws after the object closes. Unknown keys are skipped, and when a
 * key repeats the last value wins.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.timeentry2.User

class ApiUserGroupUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiUserGroupUser>() {
    val options: Options = Options.of("user_id", "name", "joined")
    val idAdapter: JsonAdapter<User.UserServerId> = moshi.adapter(
        User.UserServerId::class.java, emptySet(), "id"
    )
    val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )
    /**
     * The adapter is looked up for Kotlin's Boolean class; its name records the property "joined"
     * for error messages.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "joined"
    )
    override fun fromJson(reader: JsonReader): ApiUserGroupUser {
        reader.beginObject()
        var id: User.UserServerId? = null
        var name: String? = null
        var joined: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "user_id", reader
                        )
                }
                1 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                }
                2 -> {
                    // Both a JSON null and an absent key are refused, so joined is never defaulted
                    // to false.
                    joined = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("joined", "joined", reader)
                }
            }
        }
        reader.endObject()
        // Each missing key is reported with both its property name and its JSON name.
        return ApiUserGroupUser(
            id = id ?: throw Util.missingProperty("id", "user_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            joined = joined
                ?: throw Util.missingProperty("joined", "joined", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUserGroupUser?) {
        // Null input is refused here; callers wanting null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("user_id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("joined")
        booleanAdapter.toJson(writer, value_.joined)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(38).apply {
            append("GeneratedJsonAdapter(").append("ApiUserGroupUser").append(')')
        }.toString()
    }
}
