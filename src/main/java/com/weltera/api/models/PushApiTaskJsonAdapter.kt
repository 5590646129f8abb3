/*
 * Converts PushApiTask objects to and from JSON objects with six snake_case keys. Each value is
 * handed to a Moshi adapter for its OptionalProperty type, and those adapters are resolved once in
 * the constructor. Reading walks the object key by key, matches names against options by index,
 * skips unknown keys and records in a bit mask which of the six keys appeared. When every key is
 * present the primary constructor is called directly. Otherwise a constructor that takes the mask
 * is found by reflection, cached in constructorRef and used instead, while writing always emits
 * all six keys in a fixed order.
 */
package com.weltera.api.models

import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.weltera.api.network.models.sync.OptionalProperty
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PushApiTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushApiTask>() {

    /**
     * Order matters: selectName returns an index into this list, so positions 0 to 5 must line up
     * with the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "active",
        "project_id",
        "user_id",
        "workspace_id"
    )

    private val idAdapter: JsonAdapter<OptionalProperty<Temporary<Task.LocalId, Task.ServerId>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(Temporary::class.java, Task.LocalId::class.java, Task.ServerId::class.java)
        ),
        emptySet(),
        "id"
    )

    private val nameAdapter: JsonAdapter<OptionalProperty<String>> = moshi.adapter(
        Types.newParameterizedType(OptionalProperty::class.java, String::class.java),
        emptySet(),
        "name"
    )

    private val activeAdapter: JsonAdapter<OptionalProperty<Boolean>> = moshi.adapter(
        Types.newParameterizedType(OptionalProperty::class.java, Boolean::class.javaObjectType),
        emptySet(),
        "active"
    )

    /**
     * The label here is the Kotlin property name projectId, while the key actually read and
     * written is project_id, taken from options and toJson.
     */
    private val projectIdAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(TemporaryOrExisting::class.java, Project.ProjectId::class.java, Project.ServerId::class.java)
        ),
        emptySet(),
        "projectId"
    )

    private val userIdAdapter: JsonAdapter<OptionalProperty<User.UserServerId?>> = moshi.adapter(
        Types.newParameterizedType(OptionalProperty::class.java, User.UserServerId::class.java),
        emptySet(),
        "userId"
    )

    private val workspaceIdAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(TemporaryOrExisting::class.java, Workspace.LocalId::class.java, Workspace.ServerId::class.java)
        ),
        emptySet(),
        "workspaceId"
    )

    /**
     * Caches the reflectively found mask-taking constructor so the lookup normally runs once per
     * adapter instance; concurrent first calls may each look it up and store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PushApiTask>? = null

    override fun fromJson(reader: JsonReader): PushApiTask {
        var id: OptionalProperty<Temporary<Task.LocalId, Task.ServerId>>? = null
        var name: OptionalProperty<String>? = null
        var active: OptionalProperty<Boolean>? = null
        var projectId: OptionalProperty<TemporaryOrExisting<Project.ProjectId, Project.ServerId>>? = null
        var userId: OptionalProperty<User.UserServerId?>? = null
        var workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>? = null
        // Each property read clears its bit; any bit left set means that property takes its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the matching key's position in options, or -1 for a key not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, nested ones included,
                    // so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the adapter is rejected with an exception naming both the
                    // property and its JSON key; if a key repeats, the later value overwrites the
                    // earlier one.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0; keys 1 to 5 clear bits 1 to 5 the same way, for example
                    // 0xfffffffd clears bit 1.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    active = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    projectId = projectIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "project_id", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    workspaceId = workspaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with the low six bits cleared, so this matches only when all six keys
        // were read, which is what makes every !! below hold. With only id and name present the
        // mask is 0xFFFFFFFC and the else branch runs.
        return if (mask == 0xFFFFFFC0.toInt()) {
            PushApiTask(
                id = id!!,
                name = name!!,
                active = active!!,
                projectId = projectId!!,
                userId = userId!!,
                workspaceId = workspaceId!!
            )
        } else {
            val localConstructor: Constructor<PushApiTask>? = constructorRef
            if (localConstructor == null) {
                // Parameter list of the constructor Kotlin generates for default arguments: the
                // six properties, then the int mask saying which ones to default, then a marker
                // always passed as null.
                val constructorType = arrayOf(
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    OptionalProperty::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                val newLocalConstructor = PushApiTask::class.java.getDeclaredConstructor(*constructorType).also { constructorRef = it }
                // Properties that were not read are passed as null, and their set bits in mask
                // tell the constructor to substitute defaults.
                newLocalConstructor.newInstance(
                    id,
                    name,
                    active,
                    projectId,
                    userId,
                    workspaceId,
                    mask,
                    null
                )
            } else {
                localConstructor.newInstance(
                    id,
                    name,
                    active,
                    projectId,
                    userId,
                    workspaceId,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushApiTask?) {
        // Null input is rejected; callers that need null support must wrap the adapter with
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All six keys are written every time in options order, and each value's encoding is left
        // to its adapter.
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("active")
        activeAdapter.toJson(writer, value_.active)
        writer.name("project_id")
        projectIdAdapter.toJson(writer, value_.projectId)
        writer.name("user_id")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value_.workspaceId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${PushApiTask::class.java.simpleName})"
    }
}
