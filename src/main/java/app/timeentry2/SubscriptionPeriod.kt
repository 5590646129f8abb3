/*
 * Links a subscription period to its subscription, with a user count and a trial flag.
 */
package app.timeentry2

data class SubscriptionPeriod(
    val subscriptionPeriodId: Long,
    val subscriptionId: Long,
    val userCount: Long,
    val trial: Boolean
)
