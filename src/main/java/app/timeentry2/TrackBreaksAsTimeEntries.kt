/*
 * A settings destination that carries whether breaks are tracked and whether this option is
 * selected.
 */
package app.timeentry2

data class TrackBreaksAsTimeEntries(
    val track: Boolean,
    val isSelected: Boolean
) : SettingsDestination()
