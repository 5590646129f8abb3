/*
 * Reads and writes ApiExternalCalendarEventPage as a JSON object with next_page_token and events
 * keys. Each list element goes through the ApiExternalCalendarEvent adapter that Moshi resolves,
 * so a single malformed event fails the whole page.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class ApiExternalCalendarEventPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiExternalCalendarEventPage>() {
  /**
   * Index 0 is next_page_token and 1 is events; the when branches in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next_page_token",
      "events")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextPageToken")

  private val listOfApiExternalCalendarEventAdapter:
      JsonAdapter<List<ApiExternalCalendarEvent>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, ApiExternalCalendarEvent::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): ApiExternalCalendarEventPage {
    var nextPageToken: String? = null
    var items: List<ApiExternalCalendarEvent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The token may be null or absent; both give a null nextPageToken.
        0 -> nextPageToken = nullableStringAdapter.fromJson(reader)
        1 -> {
          // An explicit "events": null throws at once; an empty array gives an empty list and is
          // accepted.
          items = listOfApiExternalCalendarEventAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("items", "events", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Without an events key the page is rejected after the object is read, even when the token is
    // present.
    return ApiExternalCalendarEventPage(
        nextPageToken = nextPageToken,
        items = items ?: throw Util.missingProperty("items", "events", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiExternalCalendarEventPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_page_token")
    nullableStringAdapter.toJson(writer, value_.nextPageToken)
    writer.name("events")
    listOfApiExternalCalendarEventAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * The capacity 50 is the exact length of the text: 21 + 28 + 1.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiExternalCalendarEventPage").append(')') }
}
