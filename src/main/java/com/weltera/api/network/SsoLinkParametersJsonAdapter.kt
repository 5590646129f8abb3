/*
 * Converts SsoLinkParameters to and from a JSON object with a single string key,
 * confirmation_code. fromJson checks each name against the prebuilt options table and keeps the
 * last confirmation_code value it sees, so duplicates overwrite earlier ones. It skips every other
 * key and builds the object only after endObject. toJson writes the same single key back.
 */
package com.weltera.api.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SsoLinkParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SsoLinkParameters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("confirmation_code")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "confirmationCode")

  public override fun fromJson(reader: JsonReader): SsoLinkParameters {
    var confirmationCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here with a JsonDataException, separately from the
        // missing-key check below.
        0 -> confirmationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmationCode",
            "confirmation_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, confirmationCode is still null, so construction throws the
    // missing-property error instead.
    return SsoLinkParameters(
        confirmationCode = confirmationCode ?: throw Util.missingProperty("confirmationCode",
            "confirmation_code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SsoLinkParameters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("confirmation_code")
    stringAdapter.toJson(writer, value_.confirmationCode)
    writer.endObject()
  }

  /**
   * 39 is the exact length of GeneratedJsonAdapter(SsoLinkParameters): 21 + 17 + 1.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SsoLinkParameters").append(')') }
}
