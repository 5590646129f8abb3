/*
 * Converts between FcmRegistrationToken and a JSON object whose single key,
 * fcm_registration_token, holds the token string. fromJson walks the object once, matching keys
 * through options and reading the value with stringAdapter, and builds the token only after
 * endObject. toJson writes the same key with the same adapter, so its output reads back unchanged.
 */
package com.weltera.api.network.models.pushServices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FcmRegistrationTokenJsonAdapter(moshi: Moshi) :
  JsonAdapter<FcmRegistrationToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fcm_registration_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): FcmRegistrationToken {
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for fcm_registration_token and -1 for any other key, which is then
      // skipped; if the key repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "fcm_registration_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FcmRegistrationToken(
        token = token ?: throw Util.missingProperty("token", "fcm_registration_token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FcmRegistrationToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fcm_registration_token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length of the result: 21 characters of prefix, 20 of type name and
   * one parenthesis.
   */
  public override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("FcmRegistrationToken").append(')')
  }
}
