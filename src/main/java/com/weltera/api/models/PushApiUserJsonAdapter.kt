/*
 * Reads and writes PushApiUser as a JSON object with seven snake_case keys. fromJson walks the
 * object once, stores each recognised value in a local variable and clears that key's bit in a
 * mask. It then uses the plain constructor when all seven keys were seen, and the cached
 * default-arguments constructor otherwise. toJson writes the keys in the same order as the options
 * table. Three adapters do the per-value work, and the String one serves five of the keys.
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
 * Moshi adapter for PushApiUser; every property is an OptionalProperty, so a key missing from the
 * JSON keeps the constructor default instead of failing.
 */
class PushApiUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushApiUser>() {
    /**
     * Index order here must match the when branches and the mask bits below: index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("api_token", "beginning_of_week", "default_workspace_id", "email", "fullname", "timezone",
        "pg_time_zone_name")

    /**
     * Reused for email, fullname, timezone and pg_time_zone_name too, since all are
     * OptionalProperty<String>.
     */
    private val apiTokenAdapter: JsonAdapter<OptionalProperty<String>> =
            moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, String::class.java), emptySet(),
                    "apiToken")

    /**
     * Int::class.javaObjectType is the boxed Integer, because a type argument of a parameterized
     * type must be a reference type.
     */
    private val beginningOfWeekAdapter: JsonAdapter<OptionalProperty<Int>> =
            moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Int::class.javaObjectType), emptySet(),
                    "beginningOfWeek")


    /**
     * The type is built as OptionalProperty of TemporaryOrExisting<Workspace.LocalId,
     * Workspace.ServerId>, so the adapter lookup covers the full nested type.
     */
    private val defaultWorkspaceIdAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Workspace.LocalId,Workspace.ServerId>>> =
            moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java,
                    Types.newParameterizedType(TemporaryOrExisting::class.java, Workspace.LocalId::class.java, Workspace.ServerId::class.java)),
                    emptySet(), "defaultWorkspaceId")

    /**
     * Volatile lets a constructor cached by one thread be seen by other threads without locking.
     */
    @Volatile
    private var constructorCache: Constructor<PushApiUser>? = null

    /**
     * Duplicate keys are accepted; the last value read wins. Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): PushApiUser  {
        // A local variable left null means its key never appeared, because an explicit JSON null
        // throws instead of being stored.
        var apiToken : OptionalProperty<String>? = null
        var beginningOfWeek : OptionalProperty<Int>? = null
        var defaultWorkspaceId : OptionalProperty<TemporaryOrExisting<Workspace.LocalId,Workspace.ServerId>>? = null
        var email : OptionalProperty<String>? = null
        var fullname : OptionalProperty<String>? = null
        var timezone : OptionalProperty<String>? = null
        // This is filled from the pg_time_zone_name key, which is separate from timezone.
        var timezoneName : OptionalProperty<String>? = null

        // Each property read clears its bit; bits still set fall back to the constructor defaults.
        var mask = -1

        // beginObject throws unless the next token starts an object, so a JSON null or an array
        // fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 for a
            // key that is not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key must be consumed before the
                    // loop can read the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected; absence is only expressed by leaving the
                    // key out.
                    apiToken = apiTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "apiToken", "api_token", reader)
                    // Clears bit 0 (0xfffffffe); index 1 clears bit 1 (0xfffffffd), and so on up
                    // to bit 6.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    beginningOfWeek =
                            beginningOfWeekAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "beginningOfWeek", "beginning_of_week", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                // This clears bit 2 (0xfffffffb); a duplicate key clears the same bit again and
                // only overwrites the value.
                2 -> {
                    defaultWorkspaceId = defaultWorkspaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "defaultWorkspaceId", "default_workspace_id", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    email = apiTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email", "email", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    fullname = apiTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fullname", "fullname", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    timezone = apiTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timezone", "timezone", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    timezoneName = apiTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timezoneName", "pg_time_zone_name", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        // endObject needs every name in the object to be consumed, and the loop does that by
        // running until hasNext is false. For JSON holding only email and fullname, the mask ends
        // as -1 and 0xfffffff7 and 0xffffffef, which is 0xffffffe7. That differs from 0xffffff80,
        // so the else branch runs with bits 0, 1, 2, 5 and 6 still set, and those five properties
        // take their defaults.
        reader.endObject()

        // All seven low bits cleared gives 0xffffff80, so every property was read and the plain
        // constructor can be used.
        return if(mask == 0xffffff80.toInt()) {
            // Each cast is to a non-null type; it cannot fail here, because a fully cleared mask
            // means every local variable was assigned.
            PushApiUser(
                apiToken as OptionalProperty<String>,
                beginningOfWeek as OptionalProperty<Int>,
                defaultWorkspaceId as OptionalProperty<TemporaryOrExisting<Workspace.LocalId,Workspace.ServerId>>,
                email as OptionalProperty<String>,
                fullname as OptionalProperty<String>,
                timezone as OptionalProperty<String>,
                timezoneName as OptionalProperty<String>
            )
        } else {
            // Kotlin's synthetic default-arguments constructor: the seven values, then the mask
            // telling which defaults to apply, then a marker. It is looked up once and cached; a
            // racing duplicate lookup is harmless.
            val localConstructor = constructorCache ?: PushApiUser::class.java.getDeclaredConstructor(
                OptionalProperty::class.java,
                OptionalProperty::class.java,
                OptionalProperty::class.java,
                OptionalProperty::class.java,
                OptionalProperty::class.java,
                OptionalProperty::class.java,
                OptionalProperty::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // Unread properties are passed as null; the set mask bits make the constructor
            // substitute their defaults.
            localConstructor.newInstance(
                apiToken, beginningOfWeek, defaultWorkspaceId, email, fullname, timezone, timezoneName,
                mask, null
            )
        }
    }

    /**
     * Always writes all seven keys; how an None value is written is left to the OptionalProperty
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PushApiUser?) {
        // A null value is rejected before anything is written, so no partial object reaches the
        // writer.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the options order, and each value goes through the adapter that fromJson
        // uses for that key.
        writer.beginObject()
        writer.name("api_token")
        apiTokenAdapter.toJson(writer, value_.apiToken)
        writer.name("beginning_of_week")
        beginningOfWeekAdapter.toJson(writer, value_.beginningOfWeek)
        writer.name("default_workspace_id")
        defaultWorkspaceIdAdapter.toJson(writer, value_.defaultWorkspaceId)
        writer.name("email")
        apiTokenAdapter.toJson(writer, value_.email)
        writer.name("fullname")
        apiTokenAdapter.toJson(writer, value_.fullname)
        writer.name("timezone")
        apiTokenAdapter.toJson(writer, value_.timezone)
        writer.name("pg_time_zone_name")
        apiTokenAdapter.toJson(writer, value_.timezoneName)
        writer.endObject()
    }

    /**
     * Returns a fixed label for when the adapter itself is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PushApiUser)"
    }
}
