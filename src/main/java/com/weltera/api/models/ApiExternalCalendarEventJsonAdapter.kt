/*
 * Converts ApiExternalCalendarEvent to and from a JSON object with snake_case keys. Each field
 * goes through a per-type adapter that is looked up once from the Moshi instance when this adapter
 * is built. fromJson streams the object, matches each key against the options table by index, and
 * builds the event only after the closing brace, so a missing required key is reported once the
 * whole object is read. toJson writes all nine keys in one fixed order through the same adapters.
 * Eight keys must be present and non-null; only color may be absent or null.
 */
package com.weltera.api.models

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import com.weltera.common.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate
import java.time.OffsetDateTime

public class ApiExternalCalendarEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiExternalCalendarEvent>() {
  /**
   * Order matters: selectName returns a key's position in this list, and the when branches 0
   * through 8 in fromJson depend on it, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calendar_event_id", "external_id",
      "calendar_id", "html_link", "ical_uid", "title", "start_time", "end_time", "color")

  /**
   * moshi.adapter throws at construction if no adapter is registered for this type, so the Moshi
   * passed in must already handle ServerId.
   */
  private val nullableServerIdAdapter: JsonAdapter<ExternalCalendarEvent.ServerId> =
      moshi.adapter(ExternalCalendarEvent.ServerId::class.java, emptySet(), "calendarEventId")

  /**
   * One String adapter serves external_id, html_link, ical_uid and title; the third argument only
   * labels lookup errors and is not a JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalId")

  private val nullableServerIdNullableAdapter:
      JsonAdapter<ExternalCalendar.ServerId?> =
      moshi.adapter(ExternalCalendar.ServerId::class.java, emptySet(), "calendarId")

  /**
   * Shared by start_time and end_time; each value is an Either over OffsetDateTime or
   * LocalDate.
   */
  private val eventTimeAdapter: JsonAdapter<Either<OffsetDateTime, LocalDate>> =
      moshi.adapter(Types.newParameterizedType(Either::class.java,
      OffsetDateTime::class.java, LocalDate::class.java), emptySet(), "startTime")

  private val calendarEventColorNullableAdapter: JsonAdapter<CalendarEventColor?> =
      moshi.adapter(CalendarEventColor::class.java, emptySet(), "color")

  /**
   * Each local starts as null to mean "not seen yet"; an explicit JSON null on a required key
   * throws at once, while an absent key is caught only after endObject.
   */
  public override fun fromJson(reader: JsonReader): ApiExternalCalendarEvent {
    var calendarEventId: ExternalCalendarEvent.ServerId? = null
    var externalId: String? = null
    var calendarId: ExternalCalendar.ServerId? = null
    var htmlLink: String? = null
    var iCalUid: String? = null
    var title: String? = null
    var startTime: Either<OffsetDateTime, LocalDate>? = null
    var endTime: Either<OffsetDateTime, LocalDate>? = null
    var color: CalendarEventColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"title":"A","x":1}, "title" maps to 5 and is read, while "x" maps to -1 and
      // its name and value are skipped, so unknown keys never fail parsing.
      when (reader.selectName(options)) {
        // If a key repeats, every occurrence is parsed and the last one wins.
        0 -> {
          calendarEventId = nullableServerIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("calendarEventId", "calendar_event_id", reader)
        }
        1 -> {
          externalId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("externalId", "external_id", reader)
        }
        2 -> {
          calendarId = nullableServerIdNullableAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("calendarId", "calendar_id", reader)
        }
        3 -> {
          htmlLink = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("htmlLink", "html_link", reader)
        }
        4 -> {
          iCalUid = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("icalUid", "ical_uid", reader)
        }
        5 -> {
          title = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
        }
        6 -> {
          startTime = eventTimeAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("startTime", "start_time", reader)
        }
        7 -> {
          endTime = eventTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("endTime", "end_time", reader)
        }
        // Needs no null check: an explicit null and an absent key both leave color null, and the
        // event is then built with color = null.
        8 -> color = calendarEventColorNullableAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The required-key checks below run only after the whole object is consumed.
    reader.endObject()
    // Example: an object with every key except end_time throws JsonDataException naming endTime
    // and end_time, and no event is constructed.
    return ApiExternalCalendarEvent(
        calendarEventId = calendarEventId ?: throw Util.missingProperty("calendarEventId",
            "calendar_event_id", reader),
        externalId = externalId ?: throw Util.missingProperty("externalId", "external_id", reader),
        calendarId = calendarId ?: throw Util.missingProperty("calendarId", "calendar_id", reader),
        htmlLink = htmlLink ?: throw Util.missingProperty("htmlLink", "html_link", reader),
        icalUid = iCalUid ?: throw Util.missingProperty("icalUid", "ical_uid", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "start_time", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
        color = color
    )
  }

  /**
   * Refuses null input instead of writing JSON null; wrapping with nullSafe() is what allows null
   * values.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiExternalCalendarEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calendar_event_id")
    nullableServerIdAdapter.toJson(writer, value_.calendarEventId)
    writer.name("external_id")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("calendar_id")
    nullableServerIdNullableAdapter.toJson(writer, value_.calendarId)
    writer.name("html_link")
    stringAdapter.toJson(writer, value_.htmlLink)
    writer.name("ical_uid")
    stringAdapter.toJson(writer, value_.icalUid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("start_time")
    // start_time and end_time share one adapter, so both are encoded in the same Either form.
    eventTimeAdapter.toJson(writer, value_.startTime)
    writer.name("end_time")
    eventTimeAdapter.toJson(writer, value_.endTime)
    // A null color is handed to the writer as null; whether the key then appears depends on the
    // writer's serializeNulls setting.
    writer.name("color")
    calendarEventColorNullableAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length of the text: 21 + 24 + 1 characters.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ApiExternalCalendarEvent").append(')') }
}
