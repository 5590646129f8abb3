/*
 * Reads and writes RateInfo as a JSON object with three required keys. One long adapter serves
 * both numeric fields and a string adapter serves currency. fromJson collects the values in any
 * key order into nullable locals. It builds RateInfo only after endObject and throws if any key is
 * missing or null.
 */
package com.weltera.api.network.models.reports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RateInfo>() {
  /**
   * The order of names here fixes the indices selectName returns below: billable_seconds is 0,
   * hourly_rate_in_cents is 1 and currency is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("billable_seconds",
      "hourly_rate_in_cents", "currency")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "billableSeconds")

  private val currencyAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  public override fun fromJson(reader: JsonReader): RateInfo {
    var billableSeconds: Long? = null
    var hourlyRateInCents: Long? = null
    var currency: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Key order in the input does not matter:
      // {"currency":"EUR","billable_seconds":5400,"hourly_rate_in_cents":2000} selects 2, 0 and
      // then 1, filling all three locals. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> billableSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billableSeconds", "billable_seconds", reader)
        1 -> hourlyRateInCents = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hourlyRateInCents", "hourly_rate_in_cents",
            reader)
        2 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key is reported with both its Kotlin name and its JSON name. The checks run in
    // argument order, so billableSeconds is the one reported when several keys are absent.
    return RateInfo(
        billableSeconds = billableSeconds ?: throw Util.missingProperty("billableSeconds", "billable_seconds", reader),
        hourlyRateInCents = hourlyRateInCents ?: throw Util.missingProperty("hourlyRateInCents", "hourly_rate_in_cents", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RateInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("billable_seconds")
    longAdapter.toJson(writer, value_.billableSeconds)
    writer.name("hourly_rate_in_cents")
    longAdapter.toJson(writer, value_.hourlyRateInCents)
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("RateInfo").append(')')
  }
}
