/*
 * Converts CalendarSelectedBody to and from a JSON object with one key, selected, using a Moshi
 * boolean adapter for the value. Reading collects the field into a nullable local and ignores
 * unknown keys. The body is built only after the object closes, so a missing or null selected
 * throws instead of defaulting to false.
 */
package com.weltera.api.network.models.calendar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CalendarSelectedBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<CalendarSelectedBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("selected")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "selected")

    override fun fromJson(reader: JsonReader): CalendarSelectedBody {
        var selected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for selected and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "selected", "selected", reader)
            }
        }
        reader.endObject()

        // If selected never appeared, e.g. {"other": 1}, missingProperty throws rather than
        // returning false.
        return CalendarSelectedBody(selected = selected
                                ?: throw Util.missingProperty("selected", "selected", reader))
    }

    override fun toJson(writer: JsonWriter, value: CalendarSelectedBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CalendarSelectedBody)"
}
