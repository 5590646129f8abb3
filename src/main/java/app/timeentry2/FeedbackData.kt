/*
 * Collects account and sync diagnostics: counts of workspaces and of time entries by sync state,
 * the last sync attempt and success, the device clock, the last login and any outstanding push
 * request. Nullable fields may simply be absent.
 */
package app.timeentry2

import java.time.OffsetDateTime
import java.util.UUID

data class FeedbackData(
    val accountTimeZone: String?,
    val numberOfWorkspaces: Int,
    val numberOfTimeEntries: Int,
    val numberOfUnsyncedTimeEntries: Int,
    val numberOfUnsyncableTimeEntries: Int,
    val lastSyncAttempt: OffsetDateTime?,
    val lastSuccessfulSync: OffsetDateTime?,
    val deviceTime: OffsetDateTime,
    val lastLogin: OffsetDateTime?,
    val outstandingPushRequest: UUID?
)
