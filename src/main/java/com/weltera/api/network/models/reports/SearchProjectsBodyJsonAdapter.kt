/*
 * Converts SearchProjectsBody to and from a JSON object whose only key is ids. The list adapter
 * comes from Moshi for List<ProjectServerId>, so the way each id is written depends on the adapter
 * registered for that type. This class adds the presence and non-null checks and skips
 * unrecognised keys.
 */
package com.weltera.api.network.models.reports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Project.ServerId as ProjectServerId

public class SearchProjectsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SearchProjectsBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val listAdapter: JsonAdapter<List<ProjectServerId>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProjectServerId::class.java), emptySet(), "ids")

  public override fun fromJson(reader: JsonReader): SearchProjectsBody {
    var ids: List<ProjectServerId>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Given {"ids":[],"page":2}, index 0 stores an empty list and page maps to -1 and is
      // skipped, so the result holds no ids but is still valid.
      when (reader.selectName(options)) {
        0 -> ids = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchProjectsBody(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchProjectsBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    listAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }

  /**
   * Capacity 40 is 21 + 18 + 1, the exact string length.
   */
  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("SearchProjectsBody").append(')')
  }
}
