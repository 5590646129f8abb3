/*
 * Converts a push response JSON object to and from PushResponse, which holds eleven optional
 * sections under keys such as time_entries, user and goals. The constructor asks Moshi for one
 * adapter per section, and fromJson and toJson hand each key's value to its adapter. Reading
 * matches keys against the options table by index, so the table order and the when branches must
 * stay aligned. Sections missing from the input stay null and unknown keys are dropped, while
 * writing always emits every key.
 */
package com.weltera.api.network.models.sync

import app.timeentry2.Client
import app.timeentry2.Favorite
import app.timeentry2.Goal
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.Workspace
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weltera.api.models.PullApiClient
import com.weltera.api.models.PullApiFavorite
import com.weltera.api.models.PullApiGoal
import com.weltera.api.models.PullApiPreferences
import com.weltera.api.models.PullApiProject
import com.weltera.api.models.PullApiTag
import com.weltera.api.models.PullApiTask
import com.weltera.api.models.PullApiTimeEntry
import com.weltera.api.models.PullApiTimeEntryInvitation
import com.weltera.api.models.PullApiUser
import com.weltera.api.models.PullApiWorkspace

class PushResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PushResponse>() {
  /**
   * Index order is the contract with fromJson: position 0 is time_entries and position 10 is
   * time_entry_invitations, and each index selects the when branch with that number, so inserting
   * or reordering a name here means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("time_entries", "workspaces", "projects", "clients", "tasks", "tags",
          "user", "preferences", "favorites", "goals", "time_entry_invitations")

  /**
   * Each list section is a List of PushActionResult parameterized by the payload type, then the
   * local id type, then the server id type; the last argument labels the adapter with the Kotlin
   * property name in Moshi's error reporting.
   */
  private val timeEntriesAdapter: JsonAdapter<List<PushActionResult<PullApiTimeEntry, TimeEntry.LocalId, TimeEntry.ServerId>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
          PushActionResult::class.java, PullApiTimeEntry::class.java, TimeEntry.LocalId::class.java,
          TimeEntry.ServerId::class.java)), emptySet(), "timeEntries")

  private val workspacesAdapter: JsonAdapter<List<PushActionResult<PullApiWorkspace, Workspace.LocalId, Workspace.ServerId>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
          PushActionResult::class.java, PullApiWorkspace::class.java, Workspace.LocalId::class.java,
          Workspace.ServerId::class.java)), emptySet(), "workspaces")

  /**
   * Projects take Project.ProjectId as their local id type, the same type RequestMetaInfo uses for
   * project_id.
   */
  private val projectsAdapter: JsonAdapter<List<PushActionResult<PullApiProject, Project.ProjectId, Project.ServerId>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
          PushActionResult::class.java, PullApiProject::class.java, Project.ProjectId::class.java,
          Project.ServerId::class.java)), emptySet(), "projects")

  private val clientsAdapter: JsonAdapter<List<PushActionResult<PullApiClient, Client.ClientLocalId, Client.ClientServerId>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
          PushActionResult::class.java, PullApiClient::class.java, Client.ClientLocalId::class.java,
          Client.ClientServerId::class.java)), emptySet(), "clients")

  private val tasksAdapter: JsonAdapter<List<PushActionResult<PullApiTask, Task.LocalId, Task.ServerId>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
          PushActionResult::class.java, PullApiTask::class.java, Task.LocalId::class.java,
          Task.ServerId::class.java)), emptySet(), "tasks")

  private val tagsAdapter: JsonAdapter<List<PushActionResult<PullApiTag, Tag.LocalId, Tag.ServerId>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
          PushActionResult::class.java, PullApiTag::class.java, Tag.LocalId::class.java,
          Tag.ServerId::class.java)), emptySet(), "tags")

  /**
   * user and preferences are single ActionResult values, unlike the other sections, which are lists
   * of per-item push results.
   */
  private val userAdapter: JsonAdapter<ActionResult<PullApiUser>?> =
      moshi.adapter(Types.newParameterizedType(ActionResult::class.java, PullApiUser::class.java),
          emptySet(), "user")

  private val preferencesAdapter: JsonAdapter<ActionResult<PullApiPreferences>?> =
      moshi.adapter(Types.newParameterizedType(ActionResult::class.java, PullApiPreferences::class.java),
          emptySet(), "preferences")

  private val favoritesAdapter: JsonAdapter<List<PushActionResult<PullApiFavorite, Favorite.LocalId, Favorite.ServerId>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
          PushActionResult::class.java, PullApiFavorite::class.java, Favorite.LocalId::class.java,
          Favorite.ServerId::class.java)), emptySet(), "favorites")

  private val goalsAdapter: JsonAdapter<List<PushActionResult<PullApiGoal, Goal.LocalId, Goal.ServerId>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
          PushActionResult::class.java, PullApiGoal::class.java, Goal.LocalId::class.java,
          Goal.ServerId::class.java)), emptySet(), "goals")

  /**
   * Built the same way as the other list sections; the label timeEntryInvitations is the property
   * name, not the JSON key.
   */
  private val timeEntryInvitationsAdapter: JsonAdapter<List<PushActionResult<PullApiTimeEntryInvitation, TimeEntryInvitation.LocalId, TimeEntryInvitation.ServerId>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
          PushActionResult::class.java, PullApiTimeEntryInvitation::class.java,
          TimeEntryInvitation.LocalId::class.java,
          TimeEntryInvitation.ServerId::class.java)),
          emptySet(),
          "timeEntryInvitations")

  override fun toString(): String = "GeneratedJsonAdapter(PushResponse)"

  /**
   * Reads the object in one pass, storing each recognized section in its slot; nothing is
   * required, so an empty object {} yields a PushResponse with all eleven fields null. A key that
   * appears twice keeps the value read last, and whatever a section adapter returns for a JSON
   * null is stored as is, since no null check follows.
   */
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): PushResponse {
    var result0: List<PushActionResult<PullApiTimeEntry, TimeEntry.LocalId, TimeEntry.ServerId>>? =
        null
    var result1: List<PushActionResult<PullApiWorkspace,
        Workspace.LocalId, Workspace.ServerId>>? = null
    var result2: List<PushActionResult<PullApiProject, Project.ProjectId, Project.ServerId>>? = null
    var result3: List<PushActionResult<PullApiClient, Client.ClientLocalId, Client.ClientServerId>>? = null
    var result4: List<PushActionResult<PullApiTask, Task.LocalId, Task.ServerId>>? = null
    var result5: List<PushActionResult<PullApiTag, Tag.LocalId, Tag.ServerId>>? = null
    var result6: ActionResult<PullApiUser>? = null
    var result7: ActionResult<PullApiPreferences>? = null
    var result8: List<PushActionResult<PullApiFavorite, Favorite.LocalId, Favorite.ServerId>>? = null
    var result9: List<PushActionResult<PullApiGoal, Goal.LocalId, Goal.ServerId>>? = null
    var result10: List<PushActionResult<PullApiTimeEntryInvitation, TimeEntryInvitation.LocalId, TimeEntryInvitation.ServerId>>? =
        null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the matched name in options, or -1 for a name outside
      // the table.
      when (reader.selectName(options)) {
        0 -> {
          result0 = timeEntriesAdapter.fromJson(reader)
        }

        1 -> {
          result1 = workspacesAdapter.fromJson(reader)
        }

        2 -> {
          result2 = projectsAdapter.fromJson(reader)
        }

        3 -> {
          result3 = clientsAdapter.fromJson(reader)
        }

        4 -> {
          result4 = tasksAdapter.fromJson(reader)
        }

        5 -> {
          result5 = tagsAdapter.fromJson(reader)
        }

        6 -> {
          result6 = userAdapter.fromJson(reader)
        }

        7 -> {
          result7 = preferencesAdapter.fromJson(reader)
        }

        8 -> {
          result8 = favoritesAdapter.fromJson(reader)
        }

        9 -> {
          result9 = goalsAdapter.fromJson(reader)
        }

        10 -> {
          result10 = timeEntryInvitationsAdapter.fromJson(reader)
        }

        -1 -> {
          // Skipping both the name and its value consumes any nested content under an unknown key,
          // so parsing resumes at the next key instead of failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments bind each slot to its field, so the result numbering does not have to follow
    // the PushResponse parameter order.
    return PushResponse(timeEntries = result0, workspaces = result1, projects = result2,
        clients = result3, tasks = result4, tags = result5, user = result6, preferences = result7,
        favorites = result8, goals = result9, timeEntryInvitations = result10)
  }

  /**
   * A null PushResponse is rejected, so callers that may pass null must wrap this adapter with
   * nullSafe(); null sections inside a non-null value are still passed to their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: PushResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every one of the eleven names is written in this fixed sequence whether or not its section
    // is null.
    writer.beginObject()
    writer.name("time_entries")
    timeEntriesAdapter.toJson(writer, value_.timeEntries)
    writer.name("workspaces")
    workspacesAdapter.toJson(writer, value_.workspaces)
    writer.name("projects")
    projectsAdapter.toJson(writer, value_.projects)
    writer.name("clients")
    clientsAdapter.toJson(writer, value_.clients)
    writer.name("tasks")
    tasksAdapter.toJson(writer, value_.tasks)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("preferences")
    preferencesAdapter.toJson(writer, value_.preferences)
    writer.name("favorites")
    favoritesAdapter.toJson(writer, value_.favorites)
    writer.name("goals")
    goalsAdapter.toJson(writer, value_.goals)
    writer.name("time_entry_invitations")
    timeEntryInvitationsAdapter.toJson(writer, value_.timeEntryInvitations)
    writer.endObject()
  }
}
