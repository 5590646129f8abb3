/*
 * Reads and writes the JSON object of a pull response, mapping fourteen snake_case keys such as
 * server_time and time_entries to the properties of PullResponse. Each key has its own delegate
 * adapter, looked up once from the Moshi instance when the adapter is built and reused on every
 * read and write. fromJson matches each name against a fixed options table, decodes the value with
 * the matching delegate into a nullable local and skips unknown keys. Only after the closing brace
 * does it build PullResponse, failing if any value was never seen. toJson emits all fourteen keys
 * in one fixed order.
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weltera.api.models.ApiOrganization
import com.weltera.api.models.ApiWorkspaceFeature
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

/**
 * The Moshi instance is used only by the property initializers to look up delegates; fromJson
 * keeps its progress in locals, so the adapter holds no per-read state.
 */
internal class PullResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PullResponse>() {
    /**
     * The position of each name here is the number selectName returns for it, and the when
     * branches in fromJson depend on that order. Inserting a key in the middle shifts every later
     * index: one added before "tags" would make "tags" arrive as 5 and be decoded by the tasks
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("server_time", "clients", "preferences", "projects", "tags", "tasks", "time_entries", "user", "workspaces", "workspace_features", "favorites", "organizations", "time_entry_invitations", "goals")
    /**
     * Asks for the primitive long type rather than the boxed one; the last argument names the
     * property in Moshi's error messages if no adapter can be found.
     */
    private val serverTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "serverTime")
    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves an adapter for
     * List<PullApiClient> and not for a raw List; every list field below follows the same pattern.
     */
    private val clientsAdapter: JsonAdapter<List<PullApiClient>> = moshi.adapter(Types.newParameterizedType(List::class.java, PullApiClient::class.java), emptySet(), "clients")
    private val preferencesAdapter: JsonAdapter<PullApiPreferences> = moshi.adapter(PullApiPreferences::class.java, emptySet(), "preferences")
    private val projectsAdapter: JsonAdapter<List<PullApiProject>> = moshi.adapter(Types.newParameterizedType(List::class.java, PullApiProject::class.java), emptySet(), "projects")
    private val tagsAdapter: JsonAdapter<List<PullApiTag>> = moshi.adapter(Types.newParameterizedType(List::class.java, PullApiTag::class.java), emptySet(), "tags")
    private val tasksAdapter: JsonAdapter<List<PullApiTask>> = moshi.adapter(Types.newParameterizedType(List::class.java, PullApiTask::class.java), emptySet(), "tasks")
    private val timeEntriesAdapter: JsonAdapter<List<PullApiTimeEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java, PullApiTimeEntry::class.java), emptySet(), "timeEntries")
    private val userAdapter: JsonAdapter<PullApiUser> = moshi.adapter(PullApiUser::class.java, emptySet(), "user")
    private val workspacesAdapter: JsonAdapter<List<PullApiWorkspace>> = moshi.adapter(Types.newParameterizedType(List::class.java, PullApiWorkspace::class.java), emptySet(), "workspaces")
    private val workspaceFeaturesAdapter: JsonAdapter<List<ApiWorkspaceFeature>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiWorkspaceFeature::class.java), emptySet(), "workspaceFeatures")
    private val favoritesAdapter: JsonAdapter<List<PullApiFavorite>> = moshi.adapter(Types.newParameterizedType(List::class.java, PullApiFavorite::class.java), emptySet(), "favorites")
    private val organizationsAdapter: JsonAdapter<List<ApiOrganization>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiOrganization::class.java), emptySet(), "organizations")
    private val timeEntryInvitationsAdapter: JsonAdapter<List<PullApiTimeEntryInvitation>> = moshi.adapter(Types.newParameterizedType(List::class.java, PullApiTimeEntryInvitation::class.java), emptySet(), "timeEntryInvitations")
    private val goalsAdapter: JsonAdapter<List<PullApiGoal>> = moshi.adapter(Types.newParameterizedType(List::class.java, PullApiGoal::class.java), emptySet(), "goals")

    /**
     * The capacity 34 is the exact length of the result: 21 characters of prefix with its opening
     * parenthesis, 12 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PullResponse").append(')')
    }

    /**
     * Consumes exactly one JSON object from the reader, and every one of the fourteen keys is
     * required. A key whose value decodes to null fails at once inside the loop, while a key that
     * never appears fails only after the whole object has been read. Both failures come from
     * Moshi's Util helpers as JsonDataException, naming the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): PullResponse {
        reader.beginObject()
        // Each field starts as null, which also marks a key not yet seen; this is why a decoded
        // null is rejected at once rather than stored.
        var serverTime: Long? = null
        var clients: List<PullApiClient>? = null
        var preferences: PullApiPreferences? = null
        var projects: List<PullApiProject>? = null
        var tags: List<PullApiTag>? = null
        var tasks: List<PullApiTask>? = null
        var timeEntries: List<PullApiTimeEntry>? = null
        var user: PullApiUser? = null
        var workspaces: List<PullApiWorkspace>? = null
        var workspaceFeatures: List<ApiWorkspaceFeature>? = null
        var favorites: List<PullApiFavorite>? = null
        var organizations: List<ApiOrganization>? = null
        var timeEntryInvitations: List<PullApiTimeEntryInvitation>? = null
        var goals: List<PullApiGoal>? = null
        // Keys may come in any order; if a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            // selectName consumes the name when it matches one of the options and returns its
            // index. On -1 it leaves the name unread, so that branch has to call skipName before
            // skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serverTime = serverTimeAdapter.fromJson(reader)
                    // An explicit null for server_time stops the read here and is not treated as a
                    // missing key; the other thirteen branches apply the same check.
                    if (serverTime == null) throw Util.unexpectedNull("serverTime", "server_time", reader)
                }
                1 -> {
                    clients = clientsAdapter.fromJson(reader)
                    if (clients == null) throw Util.unexpectedNull("clients", "clients", reader)
                }
                2 -> {
                    preferences = preferencesAdapter.fromJson(reader)
                    if (preferences == null) throw Util.unexpectedNull("preferences", "preferences", reader)
                }
                3 -> {
                    projects = projectsAdapter.fromJson(reader)
                    if (projects == null) throw Util.unexpectedNull("projects", "projects", reader)
                }
                4 -> {
                    tags = tagsAdapter.fromJson(reader)
                    if (tags == null) throw Util.unexpectedNull("tags", "tags", reader)
                }
                5 -> {
                    tasks = tasksAdapter.fromJson(reader)
                    if (tasks == null) throw Util.unexpectedNull("tasks", "tasks", reader)
                }
                6 -> {
                    timeEntries = timeEntriesAdapter.fromJson(reader)
                    if (timeEntries == null) throw Util.unexpectedNull("timeEntries", "time_entries", reader)
                }
                7 -> {
                    user = userAdapter.fromJson(reader)
                    if (user == null) throw Util.unexpectedNull("user", "user", reader)
                }
                8 -> {
                    workspaces = workspacesAdapter.fromJson(reader)
                    if (workspaces == null) throw Util.unexpectedNull("workspaces", "workspaces", reader)
                }
                9 -> {
                    workspaceFeatures = workspaceFeaturesAdapter.fromJson(reader)
                    if (workspaceFeatures == null) throw Util.unexpectedNull("workspaceFeatures", "workspace_features", reader)
                }
                10 -> {
                    favorites = favoritesAdapter.fromJson(reader)
                    if (favorites == null) throw Util.unexpectedNull("favorites", "favorites", reader)
                }
                11 -> {
                    organizations = organizationsAdapter.fromJson(reader)
                    if (organizations == null) throw Util.unexpectedNull("organizations", "organizations", reader)
                }
                12 -> {
                    timeEntryInvitations = timeEntryInvitationsAdapter.fromJson(reader)
                    if (timeEntryInvitations == null) throw Util.unexpectedNull("timeEntryInvitations", "time_entry_invitations", reader)
                }
                13 -> {
                    goals = goalsAdapter.fromJson(reader)
                    if (goals == null) throw Util.unexpectedNull("goals", "goals", reader)
                }
            }
        }
        // The end brace is consumed before validation, so a missing key is reported only after the
        // reader has moved past the whole object.
        reader.endObject()
        // Any field still null here never appeared in the object. For example, a body with every
        // key except goals gets through the loop and then throws at the goals argument. An empty
        // array such as "tags": [] counts as present and is accepted.
        return PullResponse(
            serverTime = serverTime ?: throw Util.missingProperty("serverTime", "server_time", reader),
            clients = clients ?: throw Util.missingProperty("clients", "clients", reader),
            preferences = preferences ?: throw Util.missingProperty("preferences", "preferences", reader),
            projects = projects ?: throw Util.missingProperty("projects", "projects", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
            timeEntries = timeEntries ?: throw Util.missingProperty("timeEntries", "time_entries", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            workspaces = workspaces ?: throw Util.missingProperty("workspaces", "workspaces", reader),
            workspaceFeatures = workspaceFeatures ?: throw Util.missingProperty("workspaceFeatures", "workspace_features", reader),
            favorites = favorites ?: throw Util.missingProperty("favorites", "favorites", reader),
            organizations = organizations ?: throw Util.missingProperty("organizations", "organizations", reader),
            timeEntryInvitations = timeEntryInvitations ?: throw Util.missingProperty("timeEntryInvitations", "time_entry_invitations", reader),
            goals = goals ?: throw Util.missingProperty("goals", "goals", reader)
        )
    }

    /**
     * Names all fourteen keys in the same order as the options table and writes each value through
     * its own delegate.
     */
    override fun toJson(writer: JsonWriter, value_: PullResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("server_time")
        serverTimeAdapter.toJson(writer, value_.serverTime)
        writer.name("clients")
        clientsAdapter.toJson(writer, value_.clients)
        writer.name("preferences")
        preferencesAdapter.toJson(writer, value_.preferences)
        writer.name("projects")
        projectsAdapter.toJson(writer, value_.projects)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.name("tasks")
        tasksAdapter.toJson(writer, value_.tasks)
        writer.name("time_entries")
        timeEntriesAdapter.toJson(writer, value_.timeEntries)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("workspaces")
        workspacesAdapter.toJson(writer, value_.workspaces)
        writer.name("workspace_features")
        workspaceFeaturesAdapter.toJson(writer, value_.workspaceFeatures)
        writer.name("favorites")
        favoritesAdapter.toJson(writer, value_.favorites)
        writer.name("organizations")
        organizationsAdapter.toJson(writer, value_.organizations)
        writer.name("time_entry_invitations")
        timeEntryInvitationsAdapter.toJson(writer, value_.timeEntryInvitations)
        writer.name("goals")
        goalsAdapter.toJson(writer, value_.goals)
        writer.endObject()
    }
}
