/*
 * Exposes a flow of the current running time entry, which may emit null.
 */
package com.weltera.widgets.tiles

import kotlinx.coroutines.flow.Flow

interface TileRunningTimeEntryProvider {
    fun runningTimeEntry(): Flow<RunningTimeEntry?>
}
