/*
 * Converts PushSingletonAction to and from a JSON object with keys type and payload, using an
 * ActionType adapter and a payload adapter built for the single type argument in types. Reading
 * requires type and leaves payload optional; writing always emits both keys.
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("unused")
class PushSingletonActionJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<PushSingletonAction<T>>() {
  init {
    // Exactly one Type is expected, the argument for T, because types[0] builds the payload
    // adapter.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

  private val typeAdapter: JsonAdapter<ActionType> =
      moshi.adapter(ActionType::class.java, emptySet(), "type")

  private val payloadAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "payload")

  override fun toString(): String = "GeneratedJsonAdapter(PushSingletonAction)"

  override fun fromJson(reader: JsonReader): PushSingletonAction<T> {
    var result0: ActionType? = null
    var result1: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = typeAdapter.fromJson(reader)
          // An explicit JSON null for type is rejected here, while an absent type key is rejected
          // after the loop by missingProperty.
          if (result0 == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }

        1 -> {
          result1 = payloadAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent or null payload stays null and passes through the cast to T, matching the nullable
    // payload property.
    return PushSingletonAction(result0 ?: throw Util.missingProperty("type", "type", reader),
        result1 as T)
  }

  override fun toJson(writer: JsonWriter, value_: PushSingletonAction<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("payload")
    payloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
