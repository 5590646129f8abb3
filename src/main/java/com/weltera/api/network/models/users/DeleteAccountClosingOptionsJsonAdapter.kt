/*
 * Reads and writes DeleteAccountClosingOptions as a JSON object with question and variants keys.
 * fromJson fills two nullable locals in whatever order keys arrive, skips unknown keys, and builds
 * the model once the object ends. toJson writes both keys in a fixed order.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DeleteAccountClosingOptionsJsonAdapter(moshi: Moshi):
    JsonAdapter<DeleteAccountClosingOptions>() {
   private val options: JsonReader.Options = JsonReader.Options.of("question", "variants")

  private val questionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "question")

  /**
   * Int::class.javaObjectType gives the boxed Integer type, since a List type argument cannot be
   * the primitive int.
   */
  private val variantsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "variants")

  /**
   * 49 is the exact output length: the 21-character prefix, the 27-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DeleteAccountClosingOptions").append(')') }

  override fun fromJson(reader: JsonReader): DeleteAccountClosingOptions {
    var question: Int? = null
    var variants: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> question = questionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        // An empty array is accepted as an empty list; only a JSON null or an absent key is
        // rejected.
        1 -> variants = variantsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variants",
            "variants", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteAccountClosingOptions(
        question = question ?: throw Util.missingProperty("question", "question", reader),
        variants = variants ?: throw Util.missingProperty("variants", "variants", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteAccountClosingOptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    questionAdapter.toJson(writer, value_.question)
    writer.name("variants")
    variantsAdapter.toJson(writer, value_.variants)
    writer.endObject()
  }
}
