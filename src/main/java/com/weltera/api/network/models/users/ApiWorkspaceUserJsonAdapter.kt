/*
 * Converts workspace user JSON objects to ApiWorkspaceUser and back with Moshi, mapping keys such
 * as user_id and invite_url onto the model's properties. Field adapters are looked up once at
 * construction and reused on every call. fromJson gathers values into nullable locals while keys
 * arrive in any order, and builds the model only after the object closes. toJson writes all seven
 * keys in a fixed order.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.User
import app.timeentry2.UserGroup

internal class ApiWorkspaceUserJsonAdapter(moshi: Moshi) : JsonAdapter<ApiWorkspaceUser>() {
   /**
    * selectName returns positions in this list, so the when arms in fromJson depend on this order;
    * for example "active" is 3 and "group_ids" is 6.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("user_id",
       "name", "email", "active", "inactive", "invite_url", "group_ids")

  /**
   * The third argument only names the property in Moshi's error message if no adapter exists for
   * the type, and that failure surfaces when this adapter is constructed.
   */
  private val idAdapter: JsonAdapter<User.UserServerId> = moshi.adapter(User.UserServerId::class.java,
      emptySet(), "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val activeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  private val inviteUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "inviteUrl")

  private val groupIdsAdapter: JsonAdapter<List<UserGroup.UserGroupServerId>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserGroup.UserGroupServerId::class.java),
      emptySet(), "groupIds")

  /**
   * 38 is the exact result length: 21 characters of prefix, 16 of class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiWorkspaceUser").append(')') }

  override fun fromJson(reader: JsonReader): ApiWorkspaceUser {
    var id: User.UserServerId? = null
    var name: String? = null
    var email: String? = null
    var active: Boolean? = null
    var inactive: Boolean? = null
    var inviteUrl: String? = null
    var groupIds: List<UserGroup.UserGroupServerId>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails here with unexpectedNull, naming both the Kotlin
        // property and the JSON key. An absent key instead fails later with missingProperty. A
        // repeated key overwrites the earlier value.
        0 ->
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "user_id",
                reader)
        1 ->
            name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        2 ->
            email = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                "email", reader)
        3 ->
            active = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                "active", reader)
        4 ->
            inactive = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inactive",
                "inactive", reader)
        // invite_url and group_ids have no null check, so null or missing values pass through to
        // the model unchanged.
        5 ->
            inviteUrl = inviteUrlAdapter.fromJson(reader)
        6 -> groupIds = groupIdsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiWorkspaceUser(
        id = id ?: throw Util.missingProperty("id", "user_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        active = active ?: throw Util.missingProperty("active", "active", reader),
        inactive = inactive ?: throw Util.missingProperty("inactive", "inactive", reader),
        inviteUrl = inviteUrl,
        groupIds = groupIds
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiWorkspaceUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("email")
    nameAdapter.toJson(writer, value_.email)
    writer.name("active")
    activeAdapter.toJson(writer, value_.active)
    writer.name("inactive")
    activeAdapter.toJson(writer, value_.inactive)
    writer.name("invite_url")
    inviteUrlAdapter.toJson(writer, value_.inviteUrl)
    writer.name("group_ids")
    groupIdsAdapter.toJson(writer, value_.groupIds)
    writer.endObject()
  }
}
