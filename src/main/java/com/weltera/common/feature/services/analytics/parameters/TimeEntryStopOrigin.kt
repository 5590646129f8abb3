/*
 * Renaming a value changes the name that analytics receive.
 */
package com.weltera.common.feature.services.analytics.parameters

/**
 * Where a running time entry was stopped from; sent as its name.
 */
enum class TimeEntryStopOrigin {
    Widget,
    Tile,
}
