/*
 * Converts between JSON objects and PushApiTimeEntry values using Moshi, with one delegate adapter
 * per field type, each handling values wrapped in OptionalProperty. Reading walks the object's
 * keys and matches each against a fixed table of thirteen snake_case names. It decodes the value
 * with the matching delegate and records in a bit mask which keys appeared. When every key
 * appeared, the public constructor is called directly; otherwise the Kotlin default-argument
 * constructor is looked up by reflection, cached, and given the mask so absent fields take their
 * declared defaults. Writing always emits all thirteen keys in that same fixed order.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.OptionalProperty
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * The Moshi instance is used only while the properties below are initialised, to resolve the
 * delegate adapters; each adapter instance builds its own delegates and its own constructor cache.
 */
class PushApiTimeEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PushApiTimeEntry>() {

    /**
     * The position of a name in this table is the index selectName returns, and fromJson uses that
     * index both as its when branch and as its mask bit. Inserting or reordering a name therefore
     * shifts every later branch and bit.
     */
    private val options: Options =
        Options.of("id", "billable", "description", "duration", "project_id", "start", "stop", "tag_ids", "shared_with_user_ids", "task_id", "user_id", "workspace_id", "created_with")
    /**
     * Builds the generic type OptionalProperty<Temporary<LocalId, ServerId>> at runtime with
     * Types.newParameterizedType, so Moshi can pick the adapter for that exact generic shape. The
     * last argument is the property name Moshi uses in its error messages.
     */
    private val idAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards Temporary<TimeEntry.LocalId, TimeEntry.ServerId>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(
                Temporary::class.java,
                TimeEntry.LocalId::class.java, TimeEntry.ServerId::class.java
            )
        ),
        emptySet(), "id"
    )

    private val billableAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards Boolean>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Boolean::class.javaObjectType), emptySet(), "billable")

    /**
     * Also serves created_with, which has the same OptionalProperty<String> type, so both fields
     * share this one delegate.
     */
    private val descriptionAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards String>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, String::class.java), emptySet(), "description")

    private val durationAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards Long>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Long::class.javaObjectType), emptySet(), "duration")

    /**
     * The Kotlin field type marks the inner value as nullable, but the reflected type handed to
     * Moshi is the same one a non-null value would use.
     */
    private val projectIdAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(
                TemporaryOrExisting::class.java,
                Project.ProjectId::class.java, Project.ServerId::class.java
            )
        ),
        emptySet(), "projectId"
    )

    /**
     * Shared by start and stop, which are both OptionalProperty<OffsetDateTime>. How
     * OffsetDateTime text is parsed depends on an adapter supplied to the Moshi instance, since
     * Moshi has no built-in java.time support.
     */
    private val startAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards OffsetDateTime>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, OffsetDateTime::class.java), emptySet(), "start")

    /**
     * The list element is itself generic, so all three levels of type are spelled out; without
     * them Moshi would see raw types.
     */
    private val tagIdsAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    TemporaryOrExisting::class.java,
                    Tag.LocalId::class.java, Tag.ServerId::class.java
                )
            )
        ),
        emptySet(),
        "tagIds"
    )

    private val sharedWithUserIdsAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards List<User.UserServerId>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(
                List::class.java,
                User.UserServerId::class.java
            )
        ),
        emptySet(),
        "sharedWithUserIds"
    )

    private val taskIdAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards TemporaryOrExisting<Task.LocalId, Task.ServerId>?>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(
                TemporaryOrExisting::class.java,
                Task.LocalId::class.java, Task.ServerId::class.java
            )
        ),
        emptySet(), "taskId"
    )

    private val userIdAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards User.UserServerId?>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, User.UserServerId::class.java), emptySet(), "userId")

    private val workspaceIdAdapter: JsonAdapter<OptionalProperty<@JvmSuppressWildcards TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(
                TemporaryOrExisting::class.java,
                Workspace.LocalId::class.java,
                Workspace.ServerId::class.java
            )
        ),
        emptySet(), "workspaceId"
    )

    @Volatile
    private var cachedConstructor: Constructor<PushApiTimeEntry>? = null

    /**
     * Either returns a new instance or throws. If a present key's delegate returns null,
     * Util.unexpectedNull builds a JsonDataException naming both the Kotlin property and the JSON
     * key.
     */
    override fun fromJson(reader: JsonReader): PushApiTimeEntry {
        reader.beginObject()
        // Each local stays null until its key is read, so null at the end means the key was
        // absent.
        var id: OptionalProperty<@JvmSuppressWildcards Temporary<TimeEntry.LocalId, TimeEntry.ServerId>>? = null
        var billable: OptionalProperty<@JvmSuppressWildcards Boolean>? = null
        var description: OptionalProperty<@JvmSuppressWildcards String>? = null
        var duration: OptionalProperty<@JvmSuppressWildcards Long>? = null
        var projectId: OptionalProperty<@JvmSuppressWildcards TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>? = null
        var start: OptionalProperty<@JvmSuppressWildcards OffsetDateTime>? = null
        var stop: OptionalProperty<@JvmSuppressWildcards OffsetDateTime>? = null
        var tagIds: OptionalProperty<@JvmSuppressWildcards List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>>? = null
        var sharedWithUserIds: OptionalProperty<@JvmSuppressWildcards List<User.UserServerId>>? = null
        var taskId: OptionalProperty<@JvmSuppressWildcards TemporaryOrExisting<Task.LocalId, Task.ServerId>?>? = null
        var userId: OptionalProperty<@JvmSuppressWildcards User.UserServerId?>? = null
        var workspaceId: OptionalProperty<@JvmSuppressWildcards TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>? = null
        var createdWith: OptionalProperty<@JvmSuppressWildcards String>? = null
        // Each property read clears its bit; all 13 bits cleared means no constructor default is needed.
        var mask = -1
        while (reader.hasNext()) {
            // selectName gives the index of the matching name in options, or -1 for any other key.
            // A repeated key overwrites the earlier value, and its bit is already cleared.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Branch n clears bit n. For example, 0xfffffffe is the inverse of 1 and
                    // 0xfffffffd the inverse of 2, up to 0xffffefff, which is the inverse of (1
                    // shl 12) for created_with.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    billable = billableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billable", "billable", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    projectId = projectIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "project_id", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    start = startAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    // Decoded with startAdapter because stop has the same type as start.
                    stop = startAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stop", "stop", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    tagIds = tagIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds", "tag_ids", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    sharedWithUserIds = sharedWithUserIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharedWithUserIds", "shared_with_user_ids", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    taskId = taskIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "task_id", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    workspaceId = workspaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    // Decoded with descriptionAdapter because created_with and description are
                    // both OptionalProperty<String>.
                    createdWith = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdWith", "created_with", reader)
                    mask = mask and 0xffffefff.toInt()
                }

                -1 -> {
                    // An unknown key is consumed as name then value so the reader stays aligned on
                    // the next key; unknown keys leave the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val instance: PushApiTimeEntry
        // 0xffffe000 is -1 with exactly the low 13 bits cleared. That happens only when every name
        // in options was read at least once, so every local is non-null and none of the !! checks
        // can throw.
        if (mask == 0xffffe000.toInt()) {
            instance = PushApiTimeEntry(
                id!!, billable!!, description!!, duration!!, projectId!!, start!!, stop!!, tagIds!!, sharedWithUserIds!!, taskId!!, userId!!, workspaceId!!, createdWith!!
            )
        } else {
            // Example: JSON holding only "id" and "stop" clears bits 0 and 6, leaving 0xffffffbe.
            // The synthetic constructor then receives null for the other eleven arguments and,
            // seeing their bits set, substitutes their declared defaults.
            var localConstructor = cachedConstructor
            if (localConstructor == null) {
                // The Kotlin synthetic constructor takes the 13 parameters, then an Int mask of
                // which ones to default, then a DefaultConstructorMarker. This parameter list must
                // match PushApiTimeEntry's declared order, or getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = PushApiTimeEntry::class.java.getDeclaredConstructor(
                    OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            }
            // The trailing null fills the marker parameter. newInstance wraps any exception thrown
            // by the constructor in InvocationTargetException.
            instance = localConstructor.newInstance(
                id, billable, description, duration, projectId, start, stop, tagIds, sharedWithUserIds, taskId, userId, workspaceId, createdWith, mask, /* DefaultConstructorMarker= */ null
            )
        }
        return instance
    }

    /**
     * Every field is written on each call, in the order of options. What an unset OptionalProperty
     * produces in the output is decided by its delegate adapter, not here.
     */
    override fun toJson(writer: JsonWriter, value: PushApiTimeEntry?) {
        // Throws instead of writing JSON null; callers that need null output wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("billable")
        billableAdapter.toJson(writer, value.billable)

        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)

        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)

        writer.name("project_id")
        projectIdAdapter.toJson(writer, value.projectId)

        writer.name("start")
        startAdapter.toJson(writer, value.start)

        writer.name("stop")
        // Written with startAdapter, the same delegate used when reading stop.
        startAdapter.toJson(writer, value.stop)

        writer.name("tag_ids")
        tagIdsAdapter.toJson(writer, value.tagIds)

        writer.name("shared_with_user_ids")
        sharedWithUserIdsAdapter.toJson(writer, value.sharedWithUserIds)

        writer.name("task_id")
        taskIdAdapter.toJson(writer, value.taskId)

        writer.name("user_id")
        userIdAdapter.toJson(writer, value.userId)

        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value.workspaceId)

        writer.name("created_with")
        // Written with descriptionAdapter, matching how created_with is read.
        descriptionAdapter.toJson(writer, value.createdWith)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PushApiTimeEntry)"
}
