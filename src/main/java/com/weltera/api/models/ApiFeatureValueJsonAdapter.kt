/*
 * Converts ApiFeatureValue to and from a JSON object with keys feature_id, name and enabled.
 * Reading matches each key against a fixed options list and hands its value to a Long, String or
 * Boolean adapter, each obtained once from the Moshi instance. The object is built only after the
 * closing brace. Writing emits the same three keys in a fixed order. All three properties are
 * required, so a missing key or an explicit null stops reading with an exception.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiFeatureValueJsonAdapter(moshi: Moshi) : JsonAdapter<ApiFeatureValue>() {
    /**
     * Each name's index here is the number matched in fromJson's when, so reordering this list
     * without renumbering those branches would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feature_id", "name", "enabled")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "featureId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): ApiFeatureValue {
        var featureId: Long? = null
        var name: String? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key outside the options list returns
            // -1, and it is skipped along with its value, whether that value is nested or not.
            when (reader.selectName(options)) {
                0 -> featureId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("featureId", "feature_id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiFeatureValue(
            featureId = featureId ?: throw Util.missingProperty("featureId", "feature_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiFeatureValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feature_id")
        longAdapter.toJson(writer, value.featureId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiFeatureValue)"
}
