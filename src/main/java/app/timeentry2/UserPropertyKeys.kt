/*
 * Lists six user property key strings in fixed order, as a read-only list shared by every caller.
 */
package app.timeentry2

object UserPropertyKeys {
    val userPropertyKeys =
        listOf(
            "userUsedTheCalendar5TimesAndIsOnFreePlan",
            "userUsedTheCalendar5TimesAndIsOnStarter",
            "userUsedTheCalendar5TimesAndIsOnPremium",
            "userLeftCalendarTab",
            "userLeftTimerTab",
            "userLeftReportsTab",
        )
}
