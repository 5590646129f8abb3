/*
 * Describes a plan by name and tier, with an optional expiration date.
 */
package com.weltera.models.domain

import java.time.OffsetDateTime

data class Plan(
    val name: String,
    val level: PlanLevel,
    val expirationDate: OffsetDateTime?
) {
    companion object {
        /**
         * Holds OffsetDateTime.MIN, the earliest representable date-time.
         */
        val neverExpires = OffsetDateTime.MIN
    }
}
