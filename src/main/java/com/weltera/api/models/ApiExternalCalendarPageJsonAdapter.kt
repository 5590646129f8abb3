/*
 * Reads and writes ApiExternalCalendarPage as a JSON object with next_page_token and calendars
 * keys. Each list element is resolved through the ApiExternalCalendar adapter from Moshi. Apart
 * from the list key, it has the same shape as the event page adapter.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class ApiExternalCalendarPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiExternalCalendarPage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next_page_token",
      "calendars")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextPageToken")

  /**
   * The parameterized List type makes Moshi combine its collection adapter with the
   * ApiExternalCalendar adapter, so every element must satisfy that adapter's required keys.
   */
  private val listOfApiExternalCalendarAdapter: JsonAdapter<List<ApiExternalCalendar>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiExternalCalendar::class.java),
      emptySet(), "items")

  public override fun fromJson(reader: JsonReader): ApiExternalCalendarPage {
    var nextPageToken: String? = null
    var items: List<ApiExternalCalendar>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The token may be null or absent; both give nextPageToken = null.
        0 -> nextPageToken = nullableStringAdapter.fromJson(reader)
        1 -> {
          // "calendars": [] gives an empty list; "calendars": null throws immediately.
          items = listOfApiExternalCalendarAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("items", "calendars", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A page without the calendars key throws JsonDataException naming items and calendars once
    // the object has been consumed.
    return ApiExternalCalendarPage(
        nextPageToken = nextPageToken,
        items = items ?: throw Util.missingProperty("items", "calendars", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiExternalCalendarPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_page_token")
    nullableStringAdapter.toJson(writer, value_.nextPageToken)
    writer.name("calendars")
    listOfApiExternalCalendarAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * The capacity 45 is the exact length of the text: 21 + 23 + 1.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiExternalCalendarPage").append(')') }
}
