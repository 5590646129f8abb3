/*
 * Converts ApiExternalCalendarIntegration to and from a JSON object with calendar_integration_id,
 * email and provider keys, all three required and non-null. fromJson collects values by key index,
 * skips unknown keys, and checks for missing ones only after the object closes. toJson writes the
 * three keys in that fixed order.
 */
package com.weltera.api.models

import app.timeentry2.ExternalCalendarIntegration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiExternalCalendarIntegrationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiExternalCalendarIntegration>() {
  /**
   * Positions 0 to 2 here are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calendar_integration_id", "email",
      "provider")

  private val serverIdAdapter: JsonAdapter<ExternalCalendarIntegration.ServerId> =
      moshi.adapter(ExternalCalendarIntegration.ServerId::class.java, emptySet(),
      "calendarIntegrationId")

  /**
   * Shared by email and provider; the "email" label only names the field in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")
  public override fun fromJson(reader: JsonReader):
      ApiExternalCalendarIntegration {
    var calendarIntegrationId: ExternalCalendarIntegration.ServerId? = null
    var email: String? = null
    var provider: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws immediately instead of waiting for the missing-key check
          // below.
          calendarIntegrationId = serverIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("calendarIntegrationId", "calendar_integration_id", reader)
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("email", "email", reader)
        }
        2 -> {
          provider = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("provider", "provider", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"email":"a","provider":"b"} reads both keys but then throws JsonDataException
    // naming calendarIntegrationId and calendar_integration_id.
    return ApiExternalCalendarIntegration(
        calendarIntegrationId = calendarIntegrationId ?: throw Util.missingProperty(
            "calendarIntegrationId", "calendar_integration_id", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
    )
  }

  /**
   * A null value throws NullPointerException; emitting JSON null needs this adapter wrapped with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: ApiExternalCalendarIntegration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calendar_integration_id")
    serverIdAdapter.toJson(writer, value_.calendarIntegrationId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }

  /**
   * The capacity 52 is the exact length of the text: 21 + 30 + 1.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ApiExternalCalendarIntegration").append(')') }
}
