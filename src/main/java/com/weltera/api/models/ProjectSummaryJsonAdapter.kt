/*
 * Converts ProjectSummary to and from JSON. At construction it gets one Moshi adapter per field
 * type. fromJson matches each key against a fixed option list and hands the value to the matching
 * adapter, then builds the model, failing when tracked_seconds was null or absent. toJson writes
 * the three keys in a fixed order.
 */
package com.weltera.api.models

import app.timeentry2.Project

class ProjectSummaryJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ProjectSummary>() {

    /**
     * fromJson reads option indexes 0, 1 and 2 in this order, so reordering these names would map
     * values to the wrong fields.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "project_id",
            "tracked_seconds",
            "billable_seconds"
        )

    private val nullableServerIdAdapter: com.squareup.moshi.JsonAdapter<Project.ServerId?> =
        moshi.adapter<Project.ServerId>(
            Project.ServerId::class.java,
            emptySet(),
            "projectId"
        )

    /**
     * Uses the primitive long type for the required trackedSeconds, while billableSeconds below
     * uses the boxed type so it can hold null.
     */
    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "trackedSeconds"
        )

    private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<Long?> =
        moshi.adapter<Long>(
            Long::class.javaObjectType,
            emptySet(),
            "billableSeconds"
        )

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("ProjectSummary").append(')')
        }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ProjectSummary {
        var projectId: Project.ServerId? = null
        // Kept nullable so that a key that never appeared can be told apart from one that was
        // read.
        var trackedSeconds: Long? = null
        var billableSeconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    projectId = nullableServerIdAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null fails here with unexpectedNull, while a missing key fails
                    // later with missingProperty.
                    trackedSeconds =
                        longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "trackedSeconds",
                            "tracked_seconds",
                            reader
                        )
                }
                2 -> {
                    billableSeconds = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Built after endObject, so the whole object has been consumed; for example
        // {"tracked_seconds":5} yields ProjectSummary(null, 5, null).
        return ProjectSummary(
            projectId = projectId,
            trackedSeconds = trackedSeconds ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "trackedSeconds",
                "tracked_seconds",
                reader
            ),
            billableSeconds = billableSeconds
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: ProjectSummary?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("project_id")
        nullableServerIdAdapter.toJson(writer, value_.projectId)
        writer.name("tracked_seconds")
        longAdapter.toJson(writer, value_.trackedSeconds)
        writer.name("billable_seconds")
        nullableLongAdapter.toJson(writer, value_.billableSeconds)
        writer.endObject()
    }
}
