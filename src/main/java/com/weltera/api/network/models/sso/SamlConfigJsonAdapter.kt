/*
 * Maps SamlConfig to and from a JSON object whose only key is sso_url. fromJson keeps the last
 * sso_url value and skips unknown keys. It throws a JsonDataException when the key is missing or
 * null. toJson writes the URI back through the same qualified adapter.
 */
package com.weltera.api.network.models.sso

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.weltera.api.network.adapters.SerializeAsUri

import java.net.URI

class SamlConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SamlConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sso_url")

  /**
   * Requesting URI with the SerializeAsUri qualifier makes Moshi pick the adapter registered for
   * that annotation, so reading and writing both go through it.
   */
  private val uriAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java,
      setOf(SerializeAsUri()), "ssoUrl")

  public override fun fromJson(reader: JsonReader): SamlConfig {
    var ssoUrl: URI? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ssoUrl = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssoUrl", "sso_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SamlConfig(
        ssoUrl = ssoUrl ?: throw Util.missingProperty("ssoUrl", "sso_url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SamlConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sso_url")
    uriAdapter.toJson(writer, value_.ssoUrl)
    writer.endObject()
  }

  /**
   * 32 is the exact length of GeneratedJsonAdapter(SamlConfig): 21 + 10 + 1.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SamlConfig").append(')') }
}
