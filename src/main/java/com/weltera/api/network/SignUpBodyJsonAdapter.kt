/*
 * Reads and writes SignUpBody as JSON. fromJson matches keys through options and clears bits in
 * mask0 for the two defaulted fields it reads. It then uses the plain constructor when both were
 * present, or the cached constructor that takes a mask otherwise, so absent fields get their
 * Kotlin defaults. toJson always writes all five keys in declaration order.
 */
package com.weltera.api.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SignUpBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpBody>() {
    /**
     * Indices 0 to 4 follow this order and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "timezone",
        "workspace", "tos_accepted")

    /**
     * Shared by email and password.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "email")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "timezone")

    private val workspaceSignUpBodyAdapter: JsonAdapter<WorkspaceSignUpBody> =
        moshi.adapter<WorkspaceSignUpBody>(WorkspaceSignUpBody::class.java, emptySet(), "workspace")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "tosAccepted")

    @Volatile
    private var constructorRef: Constructor<SignUpBody>? = null

    /**
     * Capacity 32 is exact: 21 for "GeneratedJsonAdapter(", 10 for "SignUpBody" and 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SignUpBody").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpBody {
        var email: String? = null
        var password: String? = null
        var timezone: String? = null
        var workspace: WorkspaceSignUpBody? = null
        var tosAccepted: Boolean = false
        // Bit 3 tracks workspace and bit 4 tos_accepted, matching their parameter positions; a bit
        // left set tells the mask constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit nulls throw at once; an absent email or password fails only after
                // endObject, when the object is built.
                0 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                // timezone has no default, so it takes no mask bit: absent and null both give
                // null.
                2 -> timezone = nullableStringAdapter.fromJson(reader)
                3 -> {
                    workspace = workspaceSignUpBodyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("workspace", "workspace", reader)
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
        // 0xffffffe7 is -1 with 0x8 and 0x10 (together 0x18) cleared, meaning both workspace and
        // tos_accepted were read.
        return if (mask0 == 0xffffffe7.toInt()) {
            SignUpBody(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                timezone = timezone,
                workspace = workspace as WorkspaceSignUpBody,
                tosAccepted = tosAccepted
            )
        } else {
            // Example: a body with only email and password leaves mask0 at -1, so the reflected
            // constructor fills workspace and tosAccepted with their defaults and ignores the
            // false placeholder. The lookup is stored in the volatile field for later calls.
            val localConstructor: Constructor<SignUpBody> = this.constructorRef ?:
                SignUpBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, WorkspaceSignUpBody::class.java, Boolean::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                timezone,
                workspace,
                tosAccepted,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SignUpBody?) {
        // Null input is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("workspace")
        workspaceSignUpBodyAdapter.toJson(writer, value.workspace)
        writer.name("tos_accepted")
        booleanAdapter.toJson(writer, value.tosAccepted)
        writer.endObject()
    }
}
