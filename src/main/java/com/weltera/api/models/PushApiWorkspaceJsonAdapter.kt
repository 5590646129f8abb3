/*
 * Converts PushApiWorkspace to and from a JSON object with four snake_case keys, handing each
 * value to a Moshi adapter for its OptionalProperty type. fromJson reads the keys in any order
 * into local variables, while a bit mask records which keys it has seen. It then uses the plain
 * constructor when all four keys arrived, or the default-arguments constructor, looked up by
 * reflection and cached, when some were absent. toJson writes all four keys in a fixed order.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.OptionalProperty
import java.lang.reflect.Constructor

/**
 * Moshi adapter for PushApiWorkspace; missing keys fall back to the None defaults through the
 * default-arguments constructor.
 */
class PushApiWorkspaceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushApiWorkspace>() {
    /**
     * The order of these keys sets the indexes that selectName returns, so the cases 0 to 3 in
     * fromJson, and the bits they clear, must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "only_admins_may_create_projects",
            "projects_billable_by_default")

    private val idAdapter: JsonAdapter<OptionalProperty<Temporary<Workspace.LocalId,Workspace.ServerId>>> =
            moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java,
                    Types.newParameterizedType(Temporary::class.java, Workspace.LocalId::class.java, Workspace.ServerId::class.java)), emptySet(),
                    "id")

    private val nameAdapter: JsonAdapter<OptionalProperty<String>> =
            moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, String::class.java), emptySet(),
                    "name")

    /**
     * One adapter serves both boolean fields because both have the type OptionalProperty<Boolean>.
     */
    private val booleanAdapter: JsonAdapter<OptionalProperty<Boolean>> =
            moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Boolean::class.javaObjectType),
                    emptySet(), "onlyAdminsMayCreateProjects")

    /**
     * Holds the reflected default-arguments constructor. Two threads may both find it null and
     * both look it up, which only repeats the same lookup and stores the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<PushApiWorkspace>? = null

    override fun fromJson(reader: JsonReader): PushApiWorkspace  {
        // A null here only means the key has not been seen yet. The mask, not these nulls, decides
        // which fields take their defaults.
        var id : OptionalProperty<Temporary<Workspace.LocalId,Workspace.ServerId>>? = null
        var name : OptionalProperty<String>? = null
        var onlyAdminsMayCreateProjects : OptionalProperty<Boolean>? = null
        var projectsBillableByDefault : OptionalProperty<Boolean>? = null

        // Each property read clears its bit; bits still set fall back to the constructor defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys missing from options give -1 and are skipped along with their values, so
            // unknown fields are ignored. A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but whose value the adapter reads as null throws an
                    // error instead of falling back to None.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    onlyAdminsMayCreateProjects = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "onlyAdminsMayCreateProjects", "only_admins_may_create_projects", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    projectsBillableByDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "projectsBillableByDefault", "projects_billable_by_default", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means bits 0 to 3 were all cleared, so every key was read and none of these
        // variables is null.
        return if(mask == 0xfffffff0.toInt()) {
            PushApiWorkspace(
                    id as OptionalProperty<Temporary<Workspace.LocalId,Workspace.ServerId>>,
                    name as OptionalProperty<String>,
                    onlyAdminsMayCreateProjects as OptionalProperty<Boolean>,
                    projectsBillableByDefault as OptionalProperty<Boolean>
            )
        } else {
            // For example, a payload with only "name" leaves the mask at 0xfffffffd. The bits for
            // id and both booleans stay set, so the constructor fills those three fields with
            // None.
            val localConstructor = constructorCache ?: PushApiWorkspace::class.java.getDeclaredConstructor(
                    OptionalProperty::class.java, OptionalProperty::class.java,
                    OptionalProperty::class.java, OptionalProperty::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it
            }
            localConstructor.newInstance(id, name,
                    onlyAdminsMayCreateProjects, projectsBillableByDefault, mask, null)
        }
    }

    /**
     * Every key is written even when its value is None; how None appears in the JSON is up to the
     * OptionalProperty adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PushApiWorkspace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("only_admins_may_create_projects")
        booleanAdapter.toJson(writer, value_.onlyAdminsMayCreateProjects)
        writer.name("projects_billable_by_default")
        booleanAdapter.toJson(writer, value_.projectsBillableByDefault)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PushApiWorkspace)"
    }
}
