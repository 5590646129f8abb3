/*
 * Converts ResponseMetaInfo values to and from JSON objects with the keys "id" and
 * "client_assigned_id". Each value is handed to an adapter that Moshi resolves from the two
 * generic type arguments passed in at construction. Reading records which keys appeared in a bit
 * mask. If both appeared, it calls the plain two-argument constructor; otherwise it calls a
 * reflective defaults constructor that receives the mask, and caches that constructor after the
 * first lookup. Writing emits both keys in a fixed order.
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ResponseMetaInfoJsonAdapter<LocalId : LocalIdentifier, ServerId : ServerIdentifier>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ResponseMetaInfo<LocalId, ServerId>>() {
    /**
     * The order of types matters: types[0] stands for LocalId and types[1] for ServerId, so any
     * other count cannot be mapped and fails construction.
     */
    init {
        val size = types.size == 2
        require(size) {
            "TypeVariable mismatch: Expecting 2 types for generic type variables [LocalId, ServerId], but received "+(types.size)
        }
    }
    val options: Options = Options.of("id", "client_assigned_id")
    val serverIdAdapter: JsonAdapter<ServerId> = moshi.adapter(
        types[1], emptySet(), "id"
    )
    /**
     * The client id is parsed as ClientAssignedId parameterized by types[0], not as a bare
     * LocalId.
     */
    val clientAssignedIdAdapter: JsonAdapter<ClientAssignedId<LocalId>> = moshi.adapter(
        Types.newParameterizedType(
            ClientAssignedId::class.java,
            types[0]
        ), emptySet(),
        "clientAssignedId"
    )
    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    var constructorRef: Constructor<ResponseMetaInfo<LocalId, ServerId>>? = null
    override fun fromJson(reader: JsonReader): ResponseMetaInfo<LocalId, ServerId> {
        var id: ServerId? = null
        var clientAssignedId: ClientAssignedId<LocalId>? = null
        // Starts with every bit set. Bit 0 is cleared when "id" is read and bit 1 when
        // "client_assigned_id" is read; a set bit later means "use the default".
        var mask0 = -1
        reader.beginObject()
        var value: ResponseMetaInfo<LocalId, ServerId>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here, so an explicit JSON null is stored and still
                    // clears the bit.
                    id = serverIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    clientAssignedId = clientAssignedIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -0x4 is -1 with bits 0 and 1 cleared (-1 & ~1 & ~2 = -4), meaning both keys were
        // present.
        value = if (mask0 == -0x4) {
            ResponseMetaInfo<LocalId, ServerId>(id, clientAssignedId)
        } else {
            var constructor: Constructor<ResponseMetaInfo<LocalId, ServerId>>? =
                this.constructorRef
            if (constructor == null) {
                // Synthetic constructor taking the defaults bit mask and the marker
                constructor = (ResponseMetaInfo::class.java.getDeclaredConstructor(
                        ServerIdentifier::class.java, ClientAssignedId::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ) as Constructor<ResponseMetaInfo<LocalId, ServerId>>).also {
                        this.constructorRef = it
                    }
            }
            // Example: only "id" present gives mask -2, so bit 1 stays set and the constructor
            // uses the default for clientAssignedId; the trailing null fills the marker slot.
            constructor!!.newInstance(
                id, clientAssignedId, mask0,
                null
            )
        }
        return value
    }

    override fun toJson(writer: JsonWriter, value_: ResponseMetaInfo<LocalId, ServerId>?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        serverIdAdapter.toJson(writer, value_.id)
        writer.name("client_assigned_id")
        clientAssignedIdAdapter.toJson(writer, value_.clientAssignedId)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(ResponseMetaInfo)")
        return sb.toString()
    }
}
