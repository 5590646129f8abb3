/*
 * Parses a push action result object by field name. Its three known fields go to adapters built
 * for the concrete type arguments, and any other fields are skipped. GenericAdapterFactory
 * constructs it by reflection, passing Moshi and the PushActionResult type arguments. It refuses
 * to serialize.
 */
package com.weltera.api.network.adapters

import androidx.annotation.Keep
import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.ActionType
import com.weltera.api.network.models.sync.PushActionResult
import com.squareup.moshi.Types
import com.weltera.api.network.models.sync.ResponseMetaInfo
import java.lang.reflect.Type

class PushActionResultJsonAdapter<T, LocalId : LocalIdentifier, ServerId : ServerIdentifier> @Keep constructor(
    moshi: Moshi,
    private val types: Array<Type>
) : JsonAdapter<PushActionResult<T, LocalId, ServerId>>() {

    /**
     * The option order fixes the indexes selectName returns: 0 for type, 1 for meta, 2 for
     * payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "meta", "payload")

    private val typeAdapter: JsonAdapter<ActionType> = moshi.adapter(
        ActionType::class.java,
        emptySet(),
        "type"
    )
    private val metaAdapter: JsonAdapter<ResponseMetaInfo<LocalId, ServerId>> = moshi.adapter(
        Types.newParameterizedType(ResponseMetaInfo::class.java, types[1], types[2]),
        emptySet(),
        "meta"
    )
    private val payloadAdapter: JsonAdapter<ActionResult<T>?> = moshi.adapter(
        Types.newParameterizedType(ActionResult::class.java, types[0]),
        emptySet(),
        "payload"
    )

    override fun fromJson(reader: JsonReader): PushActionResult<T, LocalId, ServerId> {
        var type: ActionType? = null
        var meta: ResponseMetaInfo<LocalId, ServerId>? = null
        var payload: ActionResult<T>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unknown name and leaves that name unconsumed, so both
            // the name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> meta = metaAdapter.fromJson(reader)
                2 -> payload = payloadAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type is required; meta and payload stay null when absent or JSON null, and a
        // missing type throws.
        return if (type != null) {
            PushActionResult(type, meta, payload)
        } else {
            throw IllegalStateException()
        }
    }

    override fun toJson(writer: JsonWriter, value: PushActionResult<T, LocalId, ServerId>?) {
        throw IllegalStateException("Can't serialize PushActionResults")
    }

    override fun toString(): String =
        "PushActionResultJsonAdapter<${types[0]}, ${types[1]}, ${types[2]}>"
}
