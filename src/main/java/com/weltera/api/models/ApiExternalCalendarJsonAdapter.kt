/*
 * Converts ApiExternalCalendar to and from a JSON object that describes one calendar under an
 * integration. fromJson reads keys in any order, maps each to a branch by its position in options,
 * discards unknown keys, and builds the calendar after the closing brace. calendar_id,
 * calendar_integration_id, external_id, name and selected must be present and non-null, while the
 * two colour strings may be null or absent. toJson writes all seven keys in the same order as
 * options.
 */
package com.weltera.api.models

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarIntegration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiExternalCalendarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiExternalCalendar>() {
  /**
   * Positions 0 to 6 in this list are the branch numbers used in fromJson, so reordering names
   * here swaps fields without any error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calendar_id",
      "calendar_integration_id", "external_id", "name", "selected", "foreground_color",
      "background_color")

  private val nullableServerIdAdapter: JsonAdapter<ExternalCalendar.ServerId?> =
      moshi.adapter(ExternalCalendar.ServerId::class.java, emptySet(), "calendarId")

  private val nullableServerIdIntegrationAdapter: JsonAdapter<ExternalCalendarIntegration.ServerId?> =
      moshi.adapter(ExternalCalendarIntegration.ServerId::class.java, emptySet(), "calendarIntegrationId")

  /**
   * Serves both external_id and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalId")

  /**
   * selected is required: an explicit null or a missing key both end parsing with an exception.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "selected")

  /**
   * Used for both foreground_color and background_color; the values are kept as plain strings and
   * their format is not checked here.
   */
  private val hexColorNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "foregroundColor")

  public override fun fromJson(reader: JsonReader): ApiExternalCalendar {
    var calendarId: ExternalCalendar.ServerId? = null
    var integrationId: ExternalCalendarIntegration.ServerId? = null
    var externalId: String? = null
    var name: String? = null
    var selected: Boolean? = null
    var foregroundColor: String? = null
    var backgroundColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          calendarId = nullableServerIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("calendarId", "calendar_id", reader)
        }
        1 -> {
          integrationId = nullableServerIdIntegrationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("calendarIntegrationId", "calendar_integration_id", reader)
        }
        2 -> {
          externalId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("externalId", "external_id", reader)
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
        }
        4 -> {
          // "selected": false is a real value and is kept; only null or absence fails.
          selected = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("selected", "selected", reader)
        }
        // Example: {"foreground_color": null} and an object without background_color each leave
        // that colour null.
        5 -> foregroundColor = hexColorNullableAdapter.fromJson(reader)
        6 -> backgroundColor = hexColorNullableAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are missing the error names the first
    // of them, starting with calendarId.
    return ApiExternalCalendar(
        calendarId = calendarId ?: throw Util.missingProperty("calendarId", "calendar_id", reader),
        calendarIntegrationId = integrationId ?: throw Util.missingProperty("calendarIntegrationId",
            "calendar_integration_id", reader),
        externalId = externalId ?: throw Util.missingProperty("externalId", "external_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
        foregroundColor = foregroundColor,
        backgroundColor = backgroundColor
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiExternalCalendar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calendar_id")
    nullableServerIdAdapter.toJson(writer, value_.calendarId)
    writer.name("calendar_integration_id")
    nullableServerIdIntegrationAdapter.toJson(writer, value_.calendarIntegrationId)
    writer.name("external_id")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    // A null colour is passed to the writer as null; whether the key appears depends on the
    // writer's serializeNulls setting.
    writer.name("foreground_color")
    hexColorNullableAdapter.toJson(writer, value_.foregroundColor)
    writer.name("background_color")
    hexColorNullableAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of the text: 21 + 19 + 1.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiExternalCalendar").append(')') }
}
