package com.weltera.common.feature.services.analytics

import drafts.TimeEntryDetails
import app.timeentry2.TimeEntry
import strings.capitalizeFirst
import tracking.ApplicationShortcutType
import tracking.ClockFaceDrawing
import tracking.TimeEntryOrigin

class AnalyticsEvent(
    val name: String,
    val properties: Map<String, String>,
    val isRequired: Boolean = false,
    val isDeferred: Boolean = false,
) {
    object EventFactory {
        /**
         * The shortcut origin is always reported as "Tile".
         */
        fun applicationShortcut(shortcutType: ApplicationShortcutType) = AnalyticsEvent(
            "ApplicationShortcut",
            mapOf(
                "ApplicationShortcutType" to shortcutType.name,
                "ShortcutOrigin" to "Tile"
            )
        )

        fun suggestionStarted(clockFaceDrawing: ClockFaceDrawing) = AnalyticsEvent(
            "SuggestionStarted",
            mapOf(
                "SuggestionProvider" to clockFaceDrawing.name
            )
        )

        fun fromTimeEntry(timeEntry: TimeEntry, origin: TimeEntryOrigin): AnalyticsEvent {
            // Only an empty string counts as empty; a description of spaces reports false.
            val hasEmptyDescription = timeEntry.description.isEmpty()
            val hasProject = timeEntry.projectId != null
            val hasTask = timeEntry.taskId != null
            // A null duration marks a running entry.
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

        fun fromTimeEntryDetails(timeEntry: TimeEntryDetails, origin: TimeEntryOrigin): AnalyticsEvent {
            val hasEmptyDescription = timeEntry.description.isEmpty()
            val hasProject = timeEntry.projectId != null
            val hasTask = timeEntry.taskId != null
            // Details are always reported as not running, since they carry no duration to check.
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
         * capitalised strings, e.g. true becomes "True", assuming capitalizeFirst upper-cases the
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
            origin: TimeEntryOrigin
        ) = AnalyticsEvent(
            "TimeEntryStarted",
            mapOf(
                "HasEmptyDescription" to hasEmptyDescription.toString().capitalizeFirst(false),
                "HasProject" to hasProject.toString().capitalizeFirst(false),
                "HasTask" to hasTask.toString().capitalizeFirst(false),
                "IsBillable" to isBillable.toString().capitalizeFirst(false),
                "IsRunning" to isRunning.toString().capitalizeFirst(false),
                "NumberOfTags" to numberOfTags.toString(),
                "SharedWithCount" to sharedWithCount.toString(),
                "Origin" to origin.name
            ),
        )
    }

    /**
     * Equality ignores isRequired and isDeferred, so two events differing only in those flags
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is AnalyticsEvent -> other.name == name && other.properties == properties
            else -> false
        }

    /**
     * Kept consistent with equals by hashing only name and properties.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }
}
