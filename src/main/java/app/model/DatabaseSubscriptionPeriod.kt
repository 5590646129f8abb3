/*
 * Holds a subscription period's ids, user count and trial flag.
 */
package app.model

data class DatabaseSubscriptionPeriod(
    val subscriptionPeriodId: Long,
    val subscriptionId: Long,
    val userCount: Long,
    val trial: Boolean
)
