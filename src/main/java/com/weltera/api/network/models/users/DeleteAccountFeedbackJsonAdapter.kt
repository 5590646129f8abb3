/*
 * Maps DeleteAccountFeedback to and from a JSON object, delegating the nested closing_options
 * object to the Moshi adapter for DeleteAccountClosingOptions. Both keys are required. fromJson
 * rejects a JSON null for either one right away, and rejects an absent key once the object ends.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeleteAccountFeedbackJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteAccountFeedback>() {
   private val options: JsonReader.Options = JsonReader.Options.of("comments",
      "closing_options")

  private val commentsAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "comments")

  /**
   * Resolved through the Moshi instance, so the nested object is parsed by whatever adapter that
   * instance provides for DeleteAccountClosingOptions.
   */
  private val closingOptionsAdapter: JsonAdapter<DeleteAccountClosingOptions> =
      moshi.adapter(DeleteAccountClosingOptions::class.java, emptySet(),
      "closingOptions")

  /**
   * 43 equals the prefix's 21 characters plus 21 for the class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DeleteAccountFeedback").append(')') }

  override fun fromJson(reader: JsonReader): DeleteAccountFeedback {
    var comments: String? = null
    var closingOptions: DeleteAccountClosingOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> comments = commentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments",
            "comments", reader)
        // The nested object is fully parsed, including its own required-key checks, before this
        // null check runs.
        1 ->
            closingOptions = closingOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closingOptions",
                "closing_options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteAccountFeedback(
        comments = comments ?: throw Util.missingProperty("comments", "comments",
            reader),
        closingOptions = closingOptions ?: throw Util.missingProperty("closingOptions",
            "closing_options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteAccountFeedback?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, comments first.
    writer.beginObject()
    writer.name("comments")
    commentsAdapter.toJson(writer, value_.comments)
    writer.name("closing_options")
    closingOptionsAdapter.toJson(writer, value_.closingOptions)
    writer.endObject()
  }
}
