/*
 * Only names are reported, so the order is free, but renaming a value changes the data.
 */
package com.weltera.common.feature.services.analytics.parameters

/**
 * Which shortcut into the app was used; reported by name.
 */
enum class ShortcutType {
    StartTimeEntry,
    StopTimeEntry,
    Calendar,
    Reports,
    Unknown,
}
