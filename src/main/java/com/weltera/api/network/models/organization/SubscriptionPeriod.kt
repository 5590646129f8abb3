/*
 * Describes one subscription period as the server sends it: ids, creation, start and optional
 * finish times, a trial flag and a user count, mapped from snake_case JSON keys by Moshi.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class SubscriptionPeriod(
    @Json(name = "subscription_id") val subscriptionId: Long,
    @Json(name = "subscription_period_id") val subscriptionPeriodId: Long,
    @Json(name = "created_at") val createdAt: OffsetDateTime,
    @Json(name = "finished_on") val finishedOn: OffsetDateTime? = null,
    @Json(name = "started_on") val startedOn: OffsetDateTime,
    @Json(name = "trial") val trial: Boolean,
    @Json(name = "user_count") val userCount: Long,
)
