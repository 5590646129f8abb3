/*
 * Pairs an AppEvent feature with how often it was used and, if known, when it was last used.
 */
package app.timeentry2

import java.time.OffsetDateTime

data class FeatureUsageTrackData(val feature: AppEvent, val count: Long, val lastUseAt: OffsetDateTime?)
