/*
 * Converts an UnsyncedDataDump to and from a JSON object with four array fields, time_entries,
 * tags, projects and clients, and hands each array to a list adapter built once from the Moshi
 * instance. Reading walks the object's keys, matches each one by index against the options table
 * and fills a local slot, while writing emits the four names in a fixed order. A field that is
 * present but null, or absent altogether, makes reading throw rather than fall back to an empty
 * list.
 */
package com.weltera.sync.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UnsyncedDataDumpJsonAdapter(moshi: Moshi) : JsonAdapter<UnsyncedDataDump>() {
    /**
     * The position of each name here is the case number that fromJson matches on, so reordering
     * these names without reordering those cases would fill the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time_entries", "tags",
            "projects", "clients")

    /**
     * The last argument is the Kotlin property name, which Moshi uses in its error messages, while
     * the JSON key is time_entries.
     */
    private val listOfRealmTimeEntryAdapter: JsonAdapter<List<RealmTimeEntry>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RealmTimeEntry::class.java),
            emptySet(), "timeEntries")

    private val listOfRealmTagAdapter: JsonAdapter<List<RealmTag>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RealmTag::class.java),
            emptySet(), "tags")

    private val listOfRealmProjectAdapter: JsonAdapter<List<RealmProject>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RealmProject::class.java),
            emptySet(), "projects")

    private val listOfRealmClientAdapter: JsonAdapter<List<RealmClient>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RealmClient::class.java),
            emptySet(), "clients")

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("UnsyncedDataDump").append(')') }

    /**
     * Each slot starts as null so that a slot still null after the loop means its key never
     * appeared, and a repeated key simply overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): UnsyncedDataDump {
        var listOfRealmTimeEntry: List<RealmTimeEntry>? = null
        var listOfRealmTag: List<RealmTag>? = null
        var listOfRealmProject: List<RealmProject>? = null
        var listOfRealmClient: List<RealmClient>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> listOfRealmTimeEntry = listOfRealmTimeEntryAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timeEntries", "time_entries", reader)
                1 -> listOfRealmTag = listOfRealmTagAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tags", "tags", reader)
                2 -> listOfRealmProject = listOfRealmProjectAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("projects", "projects", reader)
                3 -> listOfRealmClient = listOfRealmClientAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("clients", "clients", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building the result leaves the reader positioned after the
        // whole object, even when a property then turns out to be missing.
        reader.endObject()
        // Missing keys are checked only here, after the object is consumed; for example,
        // {"tags":[],"projects":[],"clients":[]} reads three lists and then fails on time_entries.
        return UnsyncedDataDump(
                listOfRealmTimeEntry ?: throw Util.missingProperty("timeEntries", "time_entries",
                        reader),
                listOfRealmTag ?: throw Util.missingProperty("tags", "tags", reader),
                listOfRealmProject ?: throw Util.missingProperty("projects", "projects", reader),
                listOfRealmClient ?: throw Util.missingProperty("clients", "clients", reader)
        )
    }

    /**
     * Null is rejected instead of written as JSON null, so callers that need null output must wrap
     * this adapter with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: UnsyncedDataDump?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time_entries")
        listOfRealmTimeEntryAdapter.toJson(writer, value_.timeEntries)
        writer.name("tags")
        listOfRealmTagAdapter.toJson(writer, value_.tags)
        writer.name("projects")
        listOfRealmProjectAdapter.toJson(writer, value_.projects)
        writer.name("clients")
        listOfRealmClientAdapter.toJson(writer, value_.clients)
        writer.endObject()
    }
}
