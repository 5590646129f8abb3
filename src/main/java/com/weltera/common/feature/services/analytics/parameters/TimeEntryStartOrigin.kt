/*
 * Each name is the reported text, so the names must stay stable.
 */
package com.weltera.common.feature.services.analytics.parameters

/**
 * Where a time entry was started from; reported by name.
 */
enum class TimeEntryStartOrigin {
    Widget,
    ContinueMostRecent,
    OnboardingTimeEntry,
}
