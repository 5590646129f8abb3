/*
 * Converts PushApiTag to and from a JSON object with keys id, name and workspace_id, each value
 * handled by an OptionalProperty adapter resolved from Moshi when this adapter is built. fromJson
 * records the keys it sees in a bit mask. When a key is absent, it creates the object through a
 * cached reflective constructor that applies the defaults for unset bits. toJson writes all three
 * keys on every call, in the same order.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Tag
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.OptionalProperty
import java.lang.reflect.Constructor

public class PushApiTagJsonAdapter(moshi: Moshi) : JsonAdapter<PushApiTag>() {
    /**
     * The indices 0, 1 and 2 returned by selectName map to the when branches below and to mask
     * bits 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "workspace_id")

    /**
     * Tag ids are read only as Temporary, while workspaceIdAdapter below uses TemporaryOrExisting.
     */
    private val idAdapter: JsonAdapter<OptionalProperty<Temporary<Tag.LocalId, Tag.ServerId>>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                Types.newParameterizedType(Temporary::class.java, Tag.LocalId::class.java,
                    Tag.ServerId::class.java)),
            emptySet(),
            "id"
        )

    private val nameAdapter: JsonAdapter<OptionalProperty<String>> = moshi.adapter(
        Types.newParameterizedType(OptionalProperty::class.java, String::class.java),
        emptySet(),
        "name"
    )

    private val workspaceIdAdapter:
            JsonAdapter<OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>> = moshi.adapter(
        Types.newParameterizedType(OptionalProperty::class.java,
            Types.newParameterizedType(TemporaryOrExisting::class.java, Workspace.LocalId::class.java,
                Workspace.ServerId::class.java)),
        emptySet(),
        "workspaceId"
    )

    @Volatile
    private var constructorCache: Constructor<PushApiTag>? = null

    override fun fromJson(reader: JsonReader): PushApiTag {
        reader.beginObject()
        var id: OptionalProperty<Temporary<Tag.LocalId, Tag.ServerId>>? = null
        var name: OptionalProperty<String>? = null
        var workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>? = null
        // -1 has every bit set; a cleared bit later means that key was read at least once.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the property adapter makes Util.unexpectedNull build an
                    // exception naming the property and JSON key, which is thrown. A repeated key
                    // overwrites the earlier value.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    workspaceId = workspaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "workspaceId", "workspace_id", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three keys clears bits 0 to 2, turning -1 (0xffffffff) into 0xfffffff8; only
        // then are the plain casts below used.
        return if (mask0 == 0xfffffff8.toInt()) {
            PushApiTag(
                id = id as OptionalProperty<Temporary<Tag.LocalId, Tag.ServerId>>,
                name = name as OptionalProperty<String>,
                workspaceId = workspaceId as OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>
            )
        } else {
            // Some keys were missing. The constructor taking the mask and the marker applies
            // None wherever a bit is still set. For example, a body with only name leaves the
            // mask at 0xfffffffd.
            val localConstructor: Constructor<PushApiTag> = constructorCache ?:
            PushApiTag::class.java.getDeclaredConstructor(
                OptionalProperty::class.java,
                OptionalProperty::class.java,
                OptionalProperty::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // Argument order must match the getDeclaredConstructor call above: three values, then
            // the mask, then null for the marker.
            localConstructor.newInstance(
                id,
                name,
                workspaceId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushApiTag?) {
        if (value_ == null) {
            // Null is rejected here, so callers writing nullable values wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Each key is written even when its value is None; the OptionalProperty adapter decides
        // what that emits.
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value_.workspaceId)
        writer.endObject()
    }

    /**
     * Returns a fixed label; 32 is the builder's starting capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PushApiTag").append(')') }
}
