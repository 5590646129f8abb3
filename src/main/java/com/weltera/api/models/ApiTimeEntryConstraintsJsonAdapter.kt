/*
 * Reads and writes ApiTimeEntryConstraints as a JSON object of five Boolean keys. Every property
 * is optional, so no key is required and no value is rejected for being null. A missing key and a
 * JSON null both leave the property null. One Boolean adapter from Moshi serves all five fields in
 * both directions.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiTimeEntryConstraintsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTimeEntryConstraints>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "time_entry_constraints_enabled",
        "project_present",
        "task_present",
        "tag_present",
        "description_present"
    )

    /**
     * The boxed Boolean type makes JSON null come back as null rather than an error, which every
     * property here relies on.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): ApiTimeEntryConstraints {
        var enabled: Boolean? = null
        var projectPresent: Boolean? = null
        var taskPresent: Boolean? = null
        var tagPresent: Boolean? = null
        var descriptionPresent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key time_entry_constraints_enabled lands in enabled; the other keys map
                // to properties by their position in options.
                0 -> enabled = booleanAdapter.fromJson(reader)
                1 -> projectPresent = booleanAdapter.fromJson(reader)
                2 -> taskPresent = booleanAdapter.fromJson(reader)
                3 -> tagPresent = booleanAdapter.fromJson(reader)
                4 -> descriptionPresent = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no presence checks, an empty object {} yields an instance whose five properties are
        // all null.
        return ApiTimeEntryConstraints(
            enabled = enabled,
            projectPresent = projectPresent,
            taskPresent = taskPresent,
            tagPresent = tagPresent,
            descriptionPresent = descriptionPresent
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTimeEntryConstraints?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, so reading this output back restores each
        // property.
        writer.beginObject()
        writer.name("time_entry_constraints_enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("project_present")
        booleanAdapter.toJson(writer, value.projectPresent)
        writer.name("task_present")
        booleanAdapter.toJson(writer, value.taskPresent)
        writer.name("tag_present")
        booleanAdapter.toJson(writer, value.tagPresent)
        writer.name("description_present")
        booleanAdapter.toJson(writer, value.descriptionPresent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiTimeEntryConstraints)"
}
