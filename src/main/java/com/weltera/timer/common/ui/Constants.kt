package com.weltera.timer.common.ui

/**
 * Shared UI constants for the timer screens.
 */
object Constants {
    /**
     * The maximum number of entries shown while the list is collapsed.
     */
    @JvmField
    val maxNumberOfCollapsedEntries = 2
}
