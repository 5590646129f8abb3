/*
 * Holds a running time entry's description and already-formatted project name.
 */
package com.weltera.widgets.tiles

data class RunningTimeEntry(
    val description: String,
    val formattedProjectName: String
)
