/*
 * Converts PullApiProjectUserPrivileges to and from JSON with four required keys: id, project_id,
 * user_id and manager. Each ID type is parsed by the adapter the Moshi instance provides for it,
 * looked up once at construction. fromJson accepts keys in any order and ignores unknown ones,
 * then checks that every key was present. toJson writes all four keys in a fixed order.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.timeentry2.Project
import app.timeentry2.ProjectUserPrivilegesServerId
import app.timeentry2.User

internal class PullApiProjectUserPrivilegesJsonAdapter(moshi: Moshi) :
    JsonAdapter<PullApiProjectUserPrivileges>() {
   /**
    * selectName returns positions in this list, which must match the when arms: project_id is 1
    * and manager is 3.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id", "project_id",
      "user_id", "manager")

  private val idAdapter: JsonAdapter<ProjectUserPrivilegesServerId> =
      moshi.adapter(ProjectUserPrivilegesServerId::class.java, emptySet(),
      "id")

  private val projectIdAdapter: JsonAdapter<Project.ServerId> =
      moshi.adapter(Project.ServerId::class.java, emptySet(), "projectId")

  private val userIdAdapter: JsonAdapter<User.UserServerId> =
      moshi.adapter(User.UserServerId::class.java, emptySet(), "userId")

  private val managerAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "manager")

  /**
   * 50 is the exact length: 21 for the prefix, 28 for the class name and one for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PullApiProjectUserPrivileges").append(')') }

  override fun fromJson(reader: JsonReader): PullApiProjectUserPrivileges {
    var id: ProjectUserPrivilegesServerId? = null
    var projectId: Project.ServerId? = null
    var userId: User.UserServerId? = null
    var manager: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id throws unexpectedNull at once, naming the property and the key. If id
        // is never seen, the loop ends with it still null.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 ->
            projectId = projectIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
                "project_id", reader)
        2 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        3 -> manager = managerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manager",
            "manager", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with id, project_id and user_id but no manager key reaches here with
    // manager null and throws missingProperty naming manager for both the property and the key.
    return PullApiProjectUserPrivileges(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        projectId = projectId ?: throw Util.missingProperty("projectId", "project_id",
            reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        manager = manager ?: throw Util.missingProperty("manager", "manager", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PullApiProjectUserPrivileges?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("project_id")
    projectIdAdapter.toJson(writer, value_.projectId)
    writer.name("user_id")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("manager")
    managerAdapter.toJson(writer, value_.manager)
    writer.endObject()
  }
}
