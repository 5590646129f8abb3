/*
 * Reads and writes GoogleSignUpBody as JSON. fromJson matches keys through options and records in
 * mask0 which defaulted fields were read. It then builds the object with the plain constructor
 * when all three were present, or through the cached constructor that takes a mask, so absent
 * fields get their Kotlin defaults. toJson always writes all five keys in a fixed order.
 */
package com.weltera.api.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GoogleSignUpBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoogleSignUpBody>() {
    /**
     * Indices 0 to 4 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "timezone", "workspace",
        "provider", "tos_accepted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "timezone")

    private val workspaceSignUpBodyAdapter: JsonAdapter<WorkspaceSignUpBody> =
        moshi.adapter<WorkspaceSignUpBody>(WorkspaceSignUpBody::class.java, emptySet(), "workspace")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "tosAccepted")

    @Volatile
    private var constructorRef: Constructor<GoogleSignUpBody>? = null

    /**
     * Capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GoogleSignUpBody").append(')')
    }

    override fun fromJson(reader: JsonReader): GoogleSignUpBody {
        var token: String? = null
        var timezone: String? = null
        var workspace: WorkspaceSignUpBody? = null
        var provider: String? = null
        // false is only a placeholder; when bit 4 stays set the default true is used instead.
        var tosAccepted: Boolean = false
        // Starts with all bits set; reading workspace, provider or tos_accepted clears bit 2, 3 or
        // 4, and a bit left set tells the mask constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; an explicit null throws here, while
                // an absent token only fails after endObject.
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> timezone = nullableStringAdapter.fromJson(reader)
                2 -> {
                    workspace = workspaceSignUpBodyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("workspace", "workspace", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    provider = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("provider", "provider", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    tosAccepted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tosAccepted", "tos_accepted", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with 0x4, 0x8 and 0x10 (together 0x1c) cleared, so all three defaulted
        // fields were read and the casts below cannot fail.
        return if (mask0 == 0xffffffe3.toInt()) {
            GoogleSignUpBody(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                timezone = timezone,
                workspace = workspace as WorkspaceSignUpBody,
                provider = provider as String,
                tosAccepted = tosAccepted
            )
        } else {
            // Example: a body with only token and timezone leaves mask0 at -1, so the constructor
            // gets -1 and uses the defaults for workspace, provider and tosAccepted. The lookup is
            // stored in the volatile field for later calls.
            val localConstructor: Constructor<GoogleSignUpBody> = this.constructorRef ?:
                GoogleSignUpBody::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, WorkspaceSignUpBody::class.java, String::class.java,
                Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                timezone,
                workspace,
                provider,
                tosAccepted,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GoogleSignUpBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("timezone")
        // A null timezone goes through the nullable adapter; whether it appears as null depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("workspace")
        workspaceSignUpBodyAdapter.toJson(writer, value.workspace)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("tos_accepted")
        booleanAdapter.toJson(writer, value.tosAccepted)
        writer.endObject()
    }
}
