/*
 * Reads and writes GraphItem as a JSON object with the keys seconds and by_rate. seconds must be
 * present and non-null, while by_rate may be absent. Unknown keys are skipped, and the item is
 * built only after the whole object is consumed.
 */
package com.weltera.api.network.models.reports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GraphItemJsonAdapter(moshi: Moshi) : JsonAdapter<GraphItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("seconds", "by_rate")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "seconds")

  /**
   * The map type is built at runtime with Types because Map<String, Long> cannot be named as a
   * plain Class; boxed Long is used because map values must be objects.
   */
  private val byRateAdapter: JsonAdapter<Map<String, Long>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Long::class.javaObjectType), emptySet(), "byRate")

  public override fun fromJson(reader: JsonReader): GraphItem {
    var seconds: Long? = null
    var byRate: Map<String, Long>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seconds",
            "seconds", reader)
        // There is no null check here, so a missing by_rate simply leaves byRate null, unlike
        // seconds. Example: {"seconds":3600,"extra":1} selects 0 and then -1, and yields
        // GraphItem(3600, null).
        1 -> byRate = byRateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GraphItem(
        seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
        byRate = byRate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GraphItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seconds")
    longAdapter.toJson(writer, value_.seconds)
    writer.name("by_rate")
    byRateAdapter.toJson(writer, value_.byRate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("GraphItem").append(')')
  }
}
