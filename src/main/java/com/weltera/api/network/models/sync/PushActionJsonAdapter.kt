/*
 * Reads and writes a PushAction for whatever concrete payload and id types the caller supplies,
 * and passes those type arguments on to the delegate adapters. Only "type" is required. "meta" and
 * "payload" may be missing or null, and in either case they stay null in the result.
 */
package com.weltera.api.network.models.sync

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * types holds the concrete arguments in declaration order: types[0] for T, types[1] for LocalId
 * and types[2] for ServerId.
 */
internal class PushActionJsonAdapter<T,LocalId : LocalIdentifier,ServerId : ServerIdentifier>(moshi: Moshi, types: Array<out Type>) : JsonAdapter<PushAction<T, LocalId, ServerId>>() {
    // One type argument is needed for each of T, LocalId and ServerId.
    init {
        require(types.size == 3) {
            "TypeVariable mismatch: Expecting 3 types for generic type variables [T, LocalId, ServerId], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("type", "meta", "payload")
    private val typeAdapter: JsonAdapter<ActionType> = moshi.adapter(ActionType::class.java, emptySet(), "type")
    /**
     * Builds RequestMetaInfo<LocalId, ServerId> from the second and third type arguments, so the
     * meta adapter matches the id types of this particular action.
     */
    private val metaAdapter: JsonAdapter<RequestMetaInfo<LocalId, ServerId>?> = moshi.adapter(Types.newParameterizedType(RequestMetaInfo::class.java, types[1], types[2]), emptySet(), "meta")
    private val payloadAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "payload")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PushAction").append(')')
    }

    override fun fromJson(reader: JsonReader): PushAction<T, LocalId, ServerId> {
        reader.beginObject()
        var type: ActionType? = null
        var meta: RequestMetaInfo<LocalId, ServerId>? = null
        var payload: T? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                // meta and payload get no null check, so an explicit JSON null leaves the field
                // null, the same as an absent key.
                1 -> meta = metaAdapter.fromJson(reader)
                2 -> payload = payloadAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An object holding only "type" yields a PushAction with null meta and payload, while an
        // object without "type" throws here.
        return PushAction(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            meta = meta,
            payload = payload
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushAction<T, LocalId, ServerId>?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        // meta and payload are handed to their adapters even when null, so how a null is written
        // is up to those adapters and the writer.
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
