/*
 * Builds analytics events as a name plus a string-to-string property map, with flags for whether
 * an event is required or deferred. EventFactory holds the builders. The shortcut and suggestion
 * events carry fixed properties. Both time entry builders reduce an entry to yes/no facts and
 * counts and hand them to createTimeEntryEvent, so both sources share one property layout.
 * Equality and hashing look only at name and properties, so the two flags never affect comparison.
 */
package com.weltera.common.feature.services.analytics

import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntry
import com.weltera.common.extensions.capitalize
import com.weltera.common.feature.services.analytics.parameters.ShortcutType
import com.weltera.common.feature.services.analytics.parameters.SuggestionProviderType
import com.weltera.common.feature.services.analytics.parameters.TimeEntryStartOrigin

class AnalyticsEvent(
    val name: String,
    val properties: Map<String, String>,
    val isRequired: Boolean = false,
    val isDeferred: Boolean = false,
) {
    object EventFactory {
        /**
         * The shortcut origin is always reported as "Tile", whatever shortcut type is passed.
         */
        fun applicationShortcut(shortcutType: ShortcutType) = AnalyticsEvent(
            "ApplicationShortcut",
            mapOf(
                "ApplicationShortcutType" to shortcutType.name,
                "ShortcutOrigin" to "Tile"
            )
        )

        /**
         * Only the enum constant's name is used as the SuggestionProvider value.
         */
        fun suggestionStarted(clockFaceDrawing: SuggestionProviderType) = AnalyticsEvent(
            "SuggestionStarted",
            mapOf(
                "SuggestionProvider" to clockFaceDrawing.name
            )
        )

        fun fromTimeEntry(timeEntry: TimeEntry, origin: TimeEntryStartOrigin): AnalyticsEvent {
            // Only a zero-length string counts as empty, so a description of spaces is reported as
            // non-empty.
            val hasEmptyDescription = timeEntry.description.isEmpty()
            val hasProject = timeEntry.projectId != null
            val hasTask = timeEntry.taskId != null
            // A null duration marks the entry as running, and any set duration, even zero, counts
            // as stopped.
            val isRunning = timeEntry.duration == null
            val numberOfTags = timeEntry.tagIds.size
            val sharedWithCount = timeEntry.sharedWith.size
            return createTimeEntryEvent(
                hasEmptyDescription,
                hasProject,
                hasTask,
                timeEntry.billable,
                isRunning,
                numberOfTags,
                sharedWithCount,
                origin
            )
        }

        fun fromTimeEntryDetails(timeEntry: EditableTimeEntry, origin: TimeEntryStartOrigin): AnalyticsEvent {
            val hasEmptyDescription = timeEntry.description.isEmpty()
            val hasProject = timeEntry.projectId != null
            val hasTask = timeEntry.taskId != null
            // Entries from the details path are always reported as not running, so IsRunning is
            // "False" here.
            val isRunning = false
            val numberOfTags = timeEntry.tagIds.size
            val sharedWithCount = timeEntry.sharedWith.size
            return createTimeEntryEvent(
                hasEmptyDescription,
                hasProject,
                hasTask,
                timeEntry.billable,
                isRunning,
                numberOfTags,
                sharedWithCount,
                origin
            )
        }

        /**
         * Every time entry event is named "TimeEntryStarted", whatever the origin. Booleans become
         * capitalised strings, e.g. true becomes "True", as capitalize upper-cases the
         * first letter.
         */
        fun createTimeEntryEvent(
            hasEmptyDescription: Boolean,
            hasProject: Boolean,
            hasTask: Boolean,
            isBillable: Boolean,
            isRunning: Boolean,
            numberOfTags: Int,
            sharedWithCount: Int,
            origin: TimeEntryStartOrigin
        ) = AnalyticsEvent(
            "TimeEntryStarted",
            mapOf(
                "HasEmptyDescription" to hasEmptyDescription.toString().capitalize(false),
                "HasProject" to hasProject.toString().capitalize(false),
                "HasTask" to hasTask.toString().capitalize(false),
                "IsBillable" to isBillable.toString().capitalize(false),
                "IsRunning" to isRunning.toString().capitalize(false),
                "NumberOfTags" to numberOfTags.toString(),
                "SharedWithCount" to sharedWithCount.toString(),
                "Origin" to origin.name
            ),
        )
    }

    /**
     * isRequired and isDeferred are ignored, so two events that differ only in those flags are
     * equal. In a set, the second such event would be dropped.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is AnalyticsEvent -> other.name == name && other.properties == properties
            else -> false
        }

    /**
     * Combines the same two fields as equals with the usual 31 multiplier, so equal events always
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }
}
