/*
 * Reads a JSON string, parses it as a Long and flips its sign, then builds T from that number
 * through T's own adapter and wraps a non-null result in ClientAssignedId. Writing puts a minus
 * sign before the id's long value.
 */
package com.weltera.api.network.adapters

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.timeentry2.LocalIdentifier
import com.weltera.api.network.models.sync.ClientAssignedId
import java.lang.reflect.Type

internal class ClientAssignedIdAdapter<T : LocalIdentifier> @Keep constructor(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<ClientAssignedId<T>>() {
    private val delegate = moshi.adapter<T>(types[0], emptySet(), null)

    // Client-assigned ids travel as negated numbers in string form.
    override fun fromJson(reader: JsonReader) =
        (reader.readJsonValue() as String)
            .let { -it.toLong() }
            .let { delegate.fromJsonValue(it)?.let(::ClientAssignedId) }

    /**
     * For example, reading "-5" gives 5 to the delegate, and writing an id of 5 gives "-5".
     */
    override fun toJson(writer: JsonWriter, value: ClientAssignedId<T>?) {
        value?.let { writer.value("-${value.id.longValue()}") } ?: writer.nullValue()
    }
}
