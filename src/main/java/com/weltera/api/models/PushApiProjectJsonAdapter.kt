/*
 * Converts PushApiProject to and from a JSON object through Moshi, handing each field's value to
 * an OptionalProperty adapter resolved from the Moshi instance at construction. Reading matches
 * keys against a fixed name table and records which keys arrived in a bit mask. When all eight
 * keys were seen it calls the primary constructor. Otherwise it calls a reflective constructor
 * that uses the defaults for the unset bits. Writing emits all eight keys in a fixed order, and
 * the cached constructor is the only state kept between calls.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.OptionalProperty
import values.Color
import java.lang.reflect.Constructor

public class PushApiProjectJsonAdapter(moshi: Moshi) : JsonAdapter<PushApiProject>() {
    /**
     * Key order fixes the index selectName returns, from id at 0 to billable at 7. Each index
     * matches both a when branch and the mask bit 1 shl index, so inserting a key means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "workspace_id", "client_id", "name", "is_private", "active", "color",
        "billable"
    )

    /**
     * The id is typed Temporary with ProjectId and ServerId, while the workspace and client
     * references below use TemporaryOrExisting.
     */
    private val idAdapter: JsonAdapter<OptionalProperty<Temporary<Project.ProjectId, Project.ServerId>>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                Types.newParameterizedType(Temporary::class.java, Project.ProjectId::class.java,
                    Project.ServerId::class.java)
            ),
            emptySet(), "id"
        )

    private val workspaceIdAdapter:
            JsonAdapter<OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>> = moshi.adapter(
        Types.newParameterizedType(OptionalProperty::class.java,
            Types.newParameterizedType(TemporaryOrExisting::class.java, Workspace.LocalId::class.java,
                Workspace.ServerId::class.java)),
        emptySet(), "workspaceId"
    )

    private val clientIdAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Client.ClientLocalId, Client.ClientServerId>?>> =
        moshi.adapter(
            Types.newParameterizedType(OptionalProperty::class.java,
                Types.newParameterizedType(TemporaryOrExisting::class.java, Client.ClientLocalId::class.java,
                    Client.ClientServerId::class.java)),
            emptySet(), "clientId"
        )

    private val nameAdapter: JsonAdapter<OptionalProperty<String>> = moshi.adapter(
        Types.newParameterizedType(OptionalProperty::class.java, String::class.java),
        emptySet(), "name"
    )

    /**
     * Boolean::class.javaObjectType gives java.lang.Boolean because a type argument cannot be
     * primitive; this adapter also reads and writes the active key.
     */
    private val isPrivateAdapter: JsonAdapter<OptionalProperty<Boolean>> =
        moshi.adapter(
            Types.newParameterizedType(OptionalProperty::class.java, Boolean::class.javaObjectType),
            emptySet(), "isPrivate"
        )

    private val colorAdapter: JsonAdapter<OptionalProperty<Color>> =
        moshi.adapter(
            Types.newParameterizedType(OptionalProperty::class.java, Color::class.java),
            emptySet(), "color"
        )

    private val billableAdapter: JsonAdapter<OptionalProperty<Boolean?>> =
        moshi.adapter(
            Types.newParameterizedType(OptionalProperty::class.java, Boolean::class.javaObjectType),
            emptySet(), "billable"
        )

    @Volatile
    private var constructorCache: Constructor<PushApiProject>? = null

    override fun fromJson(reader: JsonReader): PushApiProject {
        reader.beginObject()
        var id: OptionalProperty<Temporary<Project.ProjectId, Project.ServerId>>? = null
        var workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>? = null
        var clientId: OptionalProperty<TemporaryOrExisting<Client.ClientLocalId, Client.ClientServerId>?>? = null
        var name: OptionalProperty<String>? = null
        var isPrivate: OptionalProperty<Boolean>? = null
        var active: OptionalProperty<Boolean>? = null
        var color: OptionalProperty<Color>? = null
        var billable: OptionalProperty<Boolean?>? = null
        // Starts with all 32 bits set; each key read clears its own bit, so a bit still set at the
        // end marks a key that never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the property adapter returns null, Util.unexpectedNull builds an
                    // exception naming the Kotlin property and the JSON key, and it is thrown
                    // instead of storing null. A key seen twice keeps the later value, and its bit
                    // stays cleared.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                    // 0x00000001.inv() is 0xfffffffe, so and-ing clears only bit 0 and leaves the
                    // other bits for later keys.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    workspaceId = workspaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "workspaceId", "workspace_id", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    clientId = clientIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientId", "client_id", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    isPrivate = isPrivateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPrivate", "is_private", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    // The active key is read with isPrivateAdapter, which has the same
                    // OptionalProperty<Boolean> type.
                    active = isPrivateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "active", "active", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    billable = billableAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "billable", "billable", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The eight keys clear bits 0 to 7, so reading all of them turns -1 (0xffffffff) into
        // exactly 0xffffff00. Only in that case are the plain casts below used.
        return if (mask0 == 0xffffff00.toInt()) {
            PushApiProject(
                id = id as OptionalProperty<Temporary<Project.ProjectId, Project.ServerId>>,
                workspaceId = workspaceId as OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>,
                clientId = clientId as OptionalProperty<TemporaryOrExisting<Client.ClientLocalId, Client.ClientServerId>?>,
                name = name as OptionalProperty<String>,
                isPrivate = isPrivate as OptionalProperty<Boolean>,
                active = active as OptionalProperty<Boolean>,
                color = color as OptionalProperty<Color>,
                billable = billable as OptionalProperty<Boolean?>
            )
        } else {
            // Some keys were missing. The default-arguments constructor takes the mask, and each
            // set bit makes it use that parameter's default (None) instead of the passed null.
            // For example, if only id and name are present, bits 0 and 3 are cleared and the mask
            // is 0xfffffff6.
            val localConstructor: Constructor<PushApiProject> =
                constructorCache ?: PushApiProject::class.java.getDeclaredConstructor(
                    OptionalProperty::class.java, OptionalProperty::class.java,
                    OptionalProperty::class.java, OptionalProperty::class.java,
                    OptionalProperty::class.java, OptionalProperty::class.java,
                    OptionalProperty::class.java, OptionalProperty::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Stored only after getDeclaredConstructor returns; if the lookup throws, the
                    // cache stays null and the next call tries again.
                    constructorCache = it
                }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker slot. Absent values are passed as null and replaced according to the mask.
            localConstructor.newInstance(
                id,
                workspaceId,
                clientId,
                name,
                isPrivate,
                active,
                color,
                billable,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushApiProject?) {
        if (value_ == null) {
            // Writing a null PushApiProject is rejected here, while an adapter wrapped with
            // nullSafe() writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call. How an None value is emitted is left to the
        // OptionalProperty adapter.
        writer.beginObject()
        writer.name("id")
        // Each value goes through the same adapter that reads it, and keys are written in the same
        // order as options.
        idAdapter.toJson(writer, value_.id)
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value_.workspaceId)
        writer.name("client_id")
        clientIdAdapter.toJson(writer, value_.clientId)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("is_private")
        isPrivateAdapter.toJson(writer, value_.isPrivate)
        writer.name("active")
        // active is written with isPrivateAdapter, matching how it is read.
        isPrivateAdapter.toJson(writer, value_.active)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("billable")
        billableAdapter.toJson(writer, value_.billable)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted class; 36 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PushApiProject").append(')') }
}
