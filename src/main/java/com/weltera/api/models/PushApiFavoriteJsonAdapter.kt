/*
 * Converts PushApiFavorite to and from a JSON object with eight snake_case keys, passing each
 * value to a nested OptionalProperty adapter that is built once from the Moshi instance. fromJson
 * reads the keys in any order, skips unknown ones, and clears one bit of an eight-bit mask for
 * each known key it reads. If every key is present it calls the primary constructor directly.
 * Otherwise it calls the Kotlin defaults constructor, which is looked up by reflection and cached,
 * so that missing fields take None. toJson always writes all eight keys in the same order as the
 * options list.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.OptionalProperty
import java.lang.reflect.Constructor

class PushApiFavoriteJsonAdapter(moshi: Moshi) : JsonAdapter<PushApiFavorite>() {

    /**
     * The index returned by selectName for these names drives the when in fromJson, so this order,
     * the branch numbers and the mask bits (index n uses bit 1 shl n) must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("billable", "public", "description", "project_id", "task_id", "tag_ids", "workspace_id", "rank")

    /**
     * The Boolean is passed as its boxed class because a generic type argument has to be a
     * reference type. This adapter is also used for the `public` key, since both properties have
     * the type OptionalProperty<Boolean>.
     */
    private val billableAdapter: JsonAdapter<OptionalProperty<Boolean>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, kotlin.Boolean::class.javaObjectType), emptySet(), "billable")

    private val descriptionAdapter: JsonAdapter<OptionalProperty<String>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, kotlin.String::class.java), emptySet(), "description")

    /**
     * A Java Type cannot express Kotlin nullability, so the nullable inner value appears only in
     * the declared Kotlin type. The Type passed to Moshi is the same as it would be for a non-null
     * inner value.
     */
    private val projectIdAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Types.newParameterizedType(TemporaryOrExisting::class.java, Project.ProjectId::class.java, Project.ServerId::class.java)), emptySet(), "projectId")

    private val taskIdAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Task.LocalId, Task.ServerId>?>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Types.newParameterizedType(TemporaryOrExisting::class.java, Task.LocalId::class.java, Task.ServerId::class.java)), emptySet(), "taskId")

    private val tagIdsAdapter: JsonAdapter<OptionalProperty<List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(TemporaryOrExisting::class.java, Tag.LocalId::class.java, Tag.ServerId::class.java))), emptySet(), "tagIds")

    private val workspaceIdAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Types.newParameterizedType(TemporaryOrExisting::class.java, Workspace.LocalId::class.java, Workspace.ServerId::class.java)), emptySet(), "workspaceId")

    private val rankAdapter: JsonAdapter<OptionalProperty<Int>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, kotlin.Int::class.javaObjectType), emptySet(), "rank")

    /**
     * Filled on the first read that is missing any key. After that, partial reads reuse it instead
     * of calling getDeclaredConstructor again.
     */
    @Volatile
    private var constructorRef: Constructor<PushApiFavorite>? = null

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(PushApiFavorite)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PushApiFavorite").append(')')
    }

    override fun fromJson(reader: JsonReader): PushApiFavorite {
        var billable: OptionalProperty<Boolean>? = null
        var public_: OptionalProperty<Boolean>? = null
        var description: OptionalProperty<String>? = null
        var projectId: OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>? = null
        var taskId: OptionalProperty<TemporaryOrExisting<Task.LocalId, Task.ServerId>?>? = null
        var tagIds: OptionalProperty<List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>>? = null
        var workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>? = null
        var rank: OptionalProperty<Int>? = null
        // A set bit marks a property that was absent from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the nested adapter returns null for any key, parsing fails with an error
                    // naming the property and its JSON key. A duplicate key keeps the last value
                    // it reads.
                    billable = billableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billable", "billable", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // The local is named public_ because the property name needs backticks. The
                    // error therefore names "public_" as the property and "public" as the JSON
                    // key.
                    public_ = billableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("public_", "public", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    projectId = projectIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "project_id", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    taskId = taskIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "task_id", reader)
                    // From here on the bits are written in hex: 0x10, 0x20, 0x40 and 0x80 are bits
                    // 4 to 7, for option indices 4 to 7.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    tagIds = tagIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds", "tag_ids", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    workspaceId = workspaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    rank = rankAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // A key outside options is discarded along with its value, so it neither fails
                    // the parse nor clears any mask bit.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Eight clearable bits give the value 0xff.inv() (-256) when every key was read. For
        // example, JSON holding only "billable" and "rank" leaves mask0 at 0x81.inv() (-130). The
        // else branch then runs, and the other six fields take None from the defaults constructor.
        return if (mask0 == 0xff.inv()) {
            @Suppress("UNCHECKED_CAST")
            PushApiFavorite(
                billable = billable as OptionalProperty<Boolean>,
                `public` = public_ as OptionalProperty<Boolean>,
                description = description as OptionalProperty<String>,
                projectId = projectId as OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>?>,
                taskId = taskId as OptionalProperty<TemporaryOrExisting<Task.LocalId, Task.ServerId>?>,
                tagIds = tagIds as OptionalProperty<List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>>,
                workspaceId = workspaceId as OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>,
                rank = rank as OptionalProperty<Int>
            )
        } else {
            // None properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<PushApiFavorite> = this.constructorRef ?: PushApiFavorite::class.java.getDeclaredConstructor(
                OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor parameter list: eight
            // properties, then the mask, then the marker. Fields whose bit is still set receive
            // None.
            localConstructor.newInstance(
                billable, public_, description, projectId, taskId, tagIds, workspaceId, rank, mask0, null
            )
        }
    }

    /**
     * Writes every key on each call; the nested adapters decide how None and null values appear.
     */
    override fun toJson(writer: JsonWriter, value: PushApiFavorite?) {
        // Null input is rejected here. Callers with nullable values wrap the adapter with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("billable")
        billableAdapter.toJson(writer, value.billable)
        writer.name("public")
        // The `public` value goes through billableAdapter, which matches how fromJson reads it.
        billableAdapter.toJson(writer, value.`public`)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("project_id")
        projectIdAdapter.toJson(writer, value.projectId)
        writer.name("task_id")
        taskIdAdapter.toJson(writer, value.taskId)
        writer.name("tag_ids")
        tagIdsAdapter.toJson(writer, value.tagIds)
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value.workspaceId)
        writer.name("rank")
        rankAdapter.toJson(writer, value.rank)
        writer.endObject()
    }
}
