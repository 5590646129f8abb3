/*
 * Reads and writes GoogleAuthorizationBody as JSON, matching each of its four keys by position in
 * the options list. clientId, token and tosAccepted are required: an explicit null throws at once,
 * and an absent key throws once the object closes. timezone stays null when it is absent or null.
 * Keys outside the list are skipped together with their values.
 */
package com.weltera.api.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleAuthorizationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAuthorizationBody>() {
    /**
     * Positions 0 to 3 are the branch numbers in fromJson, so reordering this list without
     * changing the branches would swap fields.
     */
    private val options = JsonReader.Options.of("client_id", "credential", "tos_accepted", "timezone")

    /**
     * One non-null String adapter serves both clientId and token.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "clientId")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "tosAccepted")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "timezone")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GoogleAuthorizationBody)"
    }

    override fun fromJson(reader: JsonReader): GoogleAuthorizationBody {
        var clientId: String? = null
        var token: String? = null
        var tosAccepted: Boolean? = null
        var timezone: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "client_id", reader)
                // The Kotlin property token is read from the JSON key credential.
                1 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "credential", reader)
                2 -> tosAccepted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tosAccepted", "tos_accepted", reader)
                3 -> timezone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is still null here never appeared in the input, so missingProperty
        // names it by both its Kotlin and its JSON name.
        return GoogleAuthorizationBody(
            clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
            token = token ?: throw Util.missingProperty("token", "credential", reader),
            tosAccepted = tosAccepted ?: throw Util.missingProperty("tosAccepted", "tos_accepted", reader),
            timezone = timezone,
        )
    }

    override fun toJson(writer: JsonWriter, value: GoogleAuthorizationBody?) {
        // A top-level null is rejected; callers who need nullable output wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("credential")
        stringAdapter.toJson(writer, value.token)
        writer.name("tos_accepted")
        booleanAdapter.toJson(writer, value.tosAccepted)
        writer.name("timezone")
        // timezone goes through the nullable adapter, so a null value is handed to the writer as a
        // JSON null instead of throwing.
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.endObject()
    }
}
