/*
 * Reads and writes ApiInvitee as a JSON object with keys user_id, user_name and accepted. Values
 * go through adapters looked up once from Moshi, including one for the UserServerId type, whose
 * JSON form is decided by that adapter. user_id and user_name are required and fail when absent or
 * null. accepted stays null whenever it is missing or null.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.timeentry2.User.UserServerId

class ApiInviteeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiInvitee>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_name", "accepted")

    private val userIdAdapter: JsonAdapter<UserServerId> =
        moshi.adapter(UserServerId::class.java, emptySet(), "userId")

    private val userNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userName")

    /**
     * The boxed Boolean type is requested so that a JSON null reads back as null instead of
     * failing, which the nullable accepted property depends on.
     */
    private val acceptedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "accepted")

    override fun fromJson(reader: JsonReader): ApiInvitee {
        var userId: UserServerId? = null
        var userName: String? = null
        var accepted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = userIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user_id", reader)
                1 -> userName = userNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userName", "user_name", reader)
                // There is no null check here, so null, true and false are all kept as read.
                2 -> accepted = acceptedAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiInvitee(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            userName = userName ?: throw Util.missingProperty("userName", "user_name", reader),
            accepted = accepted
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiInvitee?) {
        // Only a non-null invitee is accepted here; to write JSON null for a missing invitee,
        // callers wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("user_name")
        userNameAdapter.toJson(writer, value.userName)
        writer.name("accepted")
        acceptedAdapter.toJson(writer, value.accepted)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiInvitee)"
}
