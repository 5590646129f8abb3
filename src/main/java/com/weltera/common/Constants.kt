/*
 * Holds fixed durations read by the sync steps and the rating prompt. All of them are java.time
 * Durations, and each nested object builds its values once, when it is first used.
 */
package com.weltera.common

import java.time.Duration

/**
 * Fixed values shared by the sync steps and the user rating prompt.
 */
object Constants {
    object TimeEntry {
        /**
         * Time entries that started longer ago than this are dropped from the local database and
         * ignored in pulled data.
         */
        val maximumTimeEntryAge: Duration = Duration.ofDays(60)
    }

    object UserRating {
        /**
         * How long after its last outcome the rating prompt keeps showing the step that follows
         * that outcome.
         */
        val outcomeMaxDisplayDuration: Duration = Duration.ofDays(1)

        /**
         * How long an unanswered impression prompt stays away before it is asked again.
         */
        val noInteractionSnoozeDuration: Duration = Duration.ofDays(7)
    }
}
