/*
 * Converts PushBody to and from a JSON object with eleven keys, one for each entity type. Each key
 * is handled by a nested Moshi adapter that the constructor builds once. When reading, fromJson
 * puts each value into a local variable and clears one bit of an int mask for every key it sees.
 * The mask then decides whether the plain PushBody constructor can be used or whether the Kotlin
 * default-argument constructor must fill in the missing properties. That constructor is found by
 * reflection on first use and kept in a volatile field. When writing, toJson always emits all
 * eleven names in a fixed order.
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Client
import app.timeentry2.Favorite
import app.timeentry2.Goal
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.Workspace
import com.weltera.api.models.PushApiClient
import com.weltera.api.models.PushApiFavorite
import com.weltera.api.models.PushApiGoal
import com.weltera.api.models.PushApiPreferences
import com.weltera.api.models.PushApiProject
import com.weltera.api.models.PushApiTag
import com.weltera.api.models.PushApiTask
import com.weltera.api.models.PushApiTimeEntry
import com.weltera.api.models.PushApiTimeEntryInvitation
import com.weltera.api.models.PushApiUser
import com.weltera.api.models.PushApiWorkspace
import java.lang.reflect.Constructor

class PushBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushBody>() {
    /**
     * The position of each name in this list is the index that selectName returns, and fromJson
     * maps index n to bit 1 shl n of the mask. Reordering these names without changing the when
     * branches and bit values would put values into the wrong properties.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("time_entries", "workspaces",
            "projects", "clients", "tasks", "tags", "preferences", "user", "favorites", "goals",
            "time_entry_invitations")

    /**
     * The last argument is the property name that Moshi uses in error messages. The empty set
     * means the nested adapter is looked up without qualifier annotations.
     */
    @JvmField
    val timeEntriesAdapter: JsonAdapter<List<PushAction<PushApiTimeEntry,
            TimeEntry.LocalId, TimeEntry.ServerId>>> = moshi.adapter<List<PushAction<PushApiTimeEntry,
            TimeEntry.LocalId, TimeEntry.ServerId>>>(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(PushAction::class.java, PushApiTimeEntry::class.java,
            TimeEntry.LocalId::class.java, TimeEntry.ServerId::class.java)), emptySet(),
            "timeEntries")

    @JvmField
    val workspacesAdapter: JsonAdapter<List<PushAction<PushApiWorkspace, Workspace.LocalId,
            Workspace.ServerId>>> = moshi.adapter<List<PushAction<PushApiWorkspace, Workspace.LocalId,
            Workspace.ServerId>>>(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(PushAction::class.java, PushApiWorkspace::class.java,
            Workspace.LocalId::class.java, Workspace.ServerId::class.java)), emptySet(), "workspaces")

    @JvmField
    val projectsAdapter: JsonAdapter<List<PushAction<PushApiProject, Project.ProjectId,
            Project.ServerId>>> = moshi.adapter<List<PushAction<PushApiProject, Project.ProjectId, Project.ServerId>>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(PushAction::class.java,
            PushApiProject::class.java, Project.ProjectId::class.java, Project.ServerId::class.java)),
            emptySet(), "projects")

    @JvmField
    val clientsAdapter: JsonAdapter<List<PushAction<PushApiClient, Client.ClientLocalId,
            Client.ClientServerId>>> = moshi.adapter<List<PushAction<PushApiClient, Client.ClientLocalId,
            Client.ClientServerId>>>(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(PushAction::class.java, PushApiClient::class.java,
            Client.ClientLocalId::class.java, Client.ClientServerId::class.java)), emptySet(), "clients")

    @JvmField
    val tasksAdapter: JsonAdapter<List<PushAction<PushApiTask, Task.LocalId, Task.ServerId>>>
            = moshi.adapter<List<PushAction<PushApiTask, Task.LocalId, Task.ServerId>>>(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(PushAction::class.java, PushApiTask::class.java,
            Task.LocalId::class.java, Task.ServerId::class.java)), emptySet(), "tasks")

    @JvmField
    val tagsAdapter: JsonAdapter<List<PushAction<PushApiTag, Tag.LocalId, Tag.ServerId>>> =
            moshi.adapter<List<PushAction<PushApiTag, Tag.LocalId, Tag.ServerId>>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(PushAction::class.java,
            PushApiTag::class.java, Tag.LocalId::class.java, Tag.ServerId::class.java)), emptySet(), "tags")

    /**
     * Preferences and user are single PushSingletonAction values, not lists, so their adapters are
     * parameterized on one type only.
     */
    @JvmField
    val preferencesAdapter: JsonAdapter<PushSingletonAction<PushApiPreferences>> =
            moshi.adapter<PushSingletonAction<PushApiPreferences>>(Types.newParameterizedType(PushSingletonAction::class.java,
            PushApiPreferences::class.java), emptySet(), "preferences")

    @JvmField
    val userAdapter: JsonAdapter<PushSingletonAction<PushApiUser>> =
            moshi.adapter<PushSingletonAction<PushApiUser>>(Types.newParameterizedType(PushSingletonAction::class.java,
            PushApiUser::class.java), emptySet(), "user")

    @JvmField
    val favoritesAdapter: JsonAdapter<List<PushAction<PushApiFavorite, Favorite.LocalId,
            Favorite.ServerId>>> = moshi.adapter<List<PushAction<PushApiFavorite, Favorite.LocalId,
            Favorite.ServerId>>>(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(PushAction::class.java, PushApiFavorite::class.java,
            Favorite.LocalId::class.java, Favorite.ServerId::class.java)), emptySet(), "favorites")

    @JvmField
    val goalsAdapter: JsonAdapter<List<PushAction<PushApiGoal, Goal.LocalId, Goal.ServerId>>> =
            moshi.adapter<List<PushAction<PushApiGoal, Goal.LocalId, Goal.ServerId>>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(PushAction::class.java,
            PushApiGoal::class.java, Goal.LocalId::class.java, Goal.ServerId::class.java)), emptySet(),
            "goals")

    @JvmField
    val timeEntryInvitationsAdapter: JsonAdapter<List<PushAction<PushApiTimeEntryInvitation, TimeEntryInvitation.LocalId, TimeEntryInvitation.ServerId>>> =
            moshi.adapter<List<PushAction<PushApiTimeEntryInvitation, TimeEntryInvitation.LocalId,
            TimeEntryInvitation.ServerId>>>(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(PushAction::class.java, PushApiTimeEntryInvitation::class.java,
            TimeEntryInvitation.LocalId::class.java, TimeEntryInvitation.ServerId::class.java)), emptySet(), "timeEntryInvitations")

    /**
     * Two threads can both find this null and both look up the constructor. Each one stores an
     * equivalent Constructor, so whichever write comes last only replaces an equal value. Volatile
     * makes the stored reference visible to other threads.
     */
    @Volatile
    @JvmField
    var cachedConstructor: Constructor<PushBody>? = null

    /**
     * Keys may arrive in any order. A key that appears twice keeps its last value, because each
     * branch overwrites its variable. A key that is present with an explicit null still clears its
     * bit, so null is passed to PushBody instead of that parameter's default.
     */
    override fun fromJson(reader: JsonReader): PushBody? {
        var timeEntries: List<PushAction<PushApiTimeEntry, TimeEntry.LocalId,
                TimeEntry.ServerId>>? = null
        var workspaces: List<PushAction<PushApiWorkspace, Workspace.LocalId,
                Workspace.ServerId>>? = null
        var projects: List<PushAction<PushApiProject, Project.ProjectId, Project.ServerId>>? = null
        var clients: List<PushAction<PushApiClient, Client.ClientLocalId,
                Client.ClientServerId>>? = null
        var tasks: List<PushAction<PushApiTask, Task.LocalId, Task.ServerId>>? = null
        var tags: List<PushAction<PushApiTag, Tag.LocalId, Tag.ServerId>>? = null
        var preferences: PushSingletonAction<PushApiPreferences>? = null
        var user: PushSingletonAction<PushApiUser>? = null
        var favorites: List<PushAction<PushApiFavorite, Favorite.LocalId, Favorite.ServerId>>? = null
        var goals: List<PushAction<PushApiGoal, Goal.LocalId, Goal.ServerId>>? = null
        var timeEntryInvitations: List<PushAction<PushApiTimeEntryInvitation, TimeEntryInvitation.LocalId,
                TimeEntryInvitation.ServerId>>? = null
        // Each bit cleared here marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name against the prepared options and returns its
            // index, or -1 when the name is not in the list.
            when (reader.selectName(this.options)) {
                0 -> {
                    timeEntries = this.timeEntriesAdapter.fromJson(reader)
                    // Clearing bit 0 marks time_entries as present. For example, the mask goes
                    // from -1 (0xFFFFFFFF) to -2 (0xFFFFFFFE). Each later branch clears the next
                    // higher bit in the same way.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    workspaces = this.workspacesAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    projects = this.projectsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    clients = this.clientsAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    tasks = this.tasksAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    tags = this.tagsAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    preferences = this.preferencesAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    user = this.userAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    favorites = this.favoritesAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    goals = this.goalsAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    timeEntryInvitations = this.timeEntryInvitationsAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                -1 -> {
                    // Unknown key: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so a caller that is reading an enclosing document
        // continues after this object.
        reader.endObject()
        // -2048 is 0xFFFFF800, which is -1 with its eleven low bits cleared, so it means every key
        // was seen. If only time_entries was missing, bit 0 stays set and the mask is -2047, so
        // control falls through to the reflective path.
        if (mask0 == -2048) {
            return PushBody(timeEntries, workspaces, projects, clients, tasks, tags, preferences,
                    user, favorites, goals, timeEntryInvitations)
        }
        // Some properties were absent: use the synthetic constructor that applies their defaults
        val localConstructor: Constructor<PushBody>? = this.cachedConstructor
        // Both branches of this if produce a Constructor. newInstance is called on whichever one
        // the expression yields.
        return if (localConstructor == null) {
            // This signature is the Kotlin default-argument constructor: the eleven property
            // types, then an int whose set bits name the parameters that should take their
            // declared defaults, then the marker type. Bits 11 and above are also set in the mask,
            // and they have no parameter.
            val constructor : Constructor<PushBody> = PushBody::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    PushSingletonAction::class.java, PushSingletonAction::class.java, List::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = constructor
            constructor
        } else {
            // The trailing null fills the marker parameter. The mask is passed as-is, so a set bit
            // makes the constructor ignore the null passed for that property and use its default
            // instead.
            localConstructor
        }.newInstance(timeEntries, workspaces, projects, clients, tasks, tags, preferences,
                user, favorites, goals, timeEntryInvitations, mask0, null)
    }

    /**
     * The adapter rejects a null PushBody. Callers that need null must wrap it with nullSafe, as
     * the message says.
     */
    override fun toJson(writer: JsonWriter, value: PushBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options list. Whether a null property
        // produces a key in the output depends on the nested adapter and on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("time_entries")
        this.timeEntriesAdapter.toJson(writer, value.timeEntries)
        writer.name("workspaces")
        this.workspacesAdapter.toJson(writer, value.workspaces)
        writer.name("projects")
        this.projectsAdapter.toJson(writer, value.projects)
        writer.name("clients")
        this.clientsAdapter.toJson(writer, value.clients)
        writer.name("tasks")
        this.tasksAdapter.toJson(writer, value.tasks)
        writer.name("tags")
        this.tagsAdapter.toJson(writer, value.tags)
        writer.name("preferences")
        // In output, preferences comes before user, following the options order. This is the
        // reverse of the order in which they are declared in PushResponse.
        this.preferencesAdapter.toJson(writer, value.preferences)
        writer.name("user")
        this.userAdapter.toJson(writer, value.user)
        writer.name("favorites")
        this.favoritesAdapter.toJson(writer, value.favorites)
        writer.name("goals")
        this.goalsAdapter.toJson(writer, value.goals)
        writer.name("time_entry_invitations")
        this.timeEntryInvitationsAdapter.toJson(writer, value.timeEntryInvitations)
        writer.endObject()
    }

    /**
     * This only labels the adapter, for example when it is printed or appears in Moshi
     * diagnostics. It has no effect on parsing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"PushBody"})"
}
