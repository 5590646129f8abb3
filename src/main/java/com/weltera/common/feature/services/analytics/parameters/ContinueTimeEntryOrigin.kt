/*
 * Widget is the only value, so every report carries that name.
 */
package com.weltera.common.feature.services.analytics.parameters

/**
 * Where a stopped time entry was continued from; sent as its name under "Source".
 */
enum class ContinueTimeEntryOrigin {
    Widget,
}
