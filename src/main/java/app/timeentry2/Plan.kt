/*
 * Names a plan with its level and optional expiration; minDate is the earliest OffsetDateTime.
 */
package app.timeentry2

import com.weltera.models.domain.PlanLevel
import java.time.OffsetDateTime

data class Plan(
    val name: String,
    val level: PlanLevel,
    val expirationDate: OffsetDateTime?
) {
    companion object {
        val minDate: OffsetDateTime = OffsetDateTime.MIN
    }
}
