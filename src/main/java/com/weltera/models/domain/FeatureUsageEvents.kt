/*
 * Holds the event names as plain strings in a fixed order. Being an object, the list is built
 * once, on first access.
 */
package com.weltera.models.domain

/**
 * Names of the feature usage events whose last emission time is stored.
 */
object FeatureUsageEvents {
    val all = listOf(
        "userUsedTheCalendar5TimesAndIsOnFreePlan",
        "userUsedTheCalendar5TimesAndIsOnStarter",
        "userUsedTheCalendar5TimesAndIsOnPremium",
        "userLeftCalendarTab",
        "userLeftTimerTab",
        "userLeftReportsTab",
    )
}
