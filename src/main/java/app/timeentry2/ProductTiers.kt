/*
 * Maps numeric tier ids to plan levels, with several ids sharing one level.
 */
package app.timeentry2

import com.weltera.models.domain.PlanLevel

object ProductTiers {
    /**
     * An id not in the map gets null from a lookup.
     */
    val tiersById = buildMap {
        put(0L, PlanLevel.Free)
        put(100L, PlanLevel.Starter)
        put(101L, PlanLevel.Starter)
        put(102L, PlanLevel.Premium)
        put(103L, PlanLevel.Premium)
    }
}
