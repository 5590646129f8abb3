/*
 * Reads and writes InviteBody as a JSON object with the keys "emails" and "workspaces", passing
 * each list to a parameterized Moshi list adapter. Both keys are required in fromJson: a JSON null
 * throws unexpectedNull and an absent key throws missingProperty. Because there are no optional
 * properties, the constructor is called directly with no mask.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InviteBodyJsonAdapter(moshi: Moshi) : JsonAdapter<InviteBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("emails", "workspaces")
    /**
     * Types.newParameterizedType builds the List<String> type so Moshi picks a list adapter whose
     * elements are read by its String adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "emails"
    )
    private val nullableListOfWorkspaceInviteEntryAdapter: JsonAdapter<List<WorkspaceInviteEntry>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, WorkspaceInviteEntry::class.java),
            emptySet(), "workspaces"
        )

    override fun toString(): String = "GeneratedJsonAdapter(InviteBody)"

    override fun fromJson(reader: JsonReader): InviteBody {
        reader.beginObject()
        var emails: List<String>? = null
        var workspaces: List<WorkspaceInviteEntry>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The list adapter returns null for a JSON null, which the elvis turns into an
                    // error; a repeated key keeps the last list read.
                    emails = nullableListOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("emails", "emails", reader)
                }
                1 -> {
                    workspaces = nullableListOfWorkspaceInviteEntryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("workspaces", "workspaces", reader)
                }
            }
        }
        reader.endObject()
        // Reaching here with a null local means the key never appeared, so missingProperty is
        // thrown naming both the Kotlin and the JSON name.
        return InviteBody(
            emails ?: throw Util.missingProperty("emails", "emails", reader),
            workspaces
                ?: throw Util.missingProperty("workspaces", "workspaces", reader)
        )
    }

    /**
     * Writes both keys in fixed order; a null InviteBody throws unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: InviteBody?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("emails")
            nullableListOfStringAdapter.toJson(writer, value.emails)
            writer.name("workspaces")
            nullableListOfWorkspaceInviteEntryAdapter.toJson(writer, value.workspaces)
            writer.endObject()
            return
        }
    }
}
