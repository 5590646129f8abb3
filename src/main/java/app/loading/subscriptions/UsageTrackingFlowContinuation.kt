/*
 * Holds start, stop and continue counts and a time, and on each call builds a UsageSnapshot from
 * them. The counts are passed by name, so the order of constructor parameters does not matter.
 */
package app.loading.subscriptions

import app.loading.subscriptions.LoadUserRatingViewStateSubscription.UsageSnapshot
import java.time.OffsetDateTime

class UsageTrackingFlowContinuation(
    private val startCount: Int,
    private val stopCount: Int,
    private val continueCount: Int,
    private val time: OffsetDateTime
) {

    operator fun invoke(): UsageSnapshot
    = UsageSnapshot(stopCount = stopCount, startCount = startCount, continueCount = continueCount, date = time)
}
