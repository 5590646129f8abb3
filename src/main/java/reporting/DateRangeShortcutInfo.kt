/*
 * A labelled date range shortcut and whether it is currently selected.
 */
package reporting

data class DateRangeShortcutInfo(
    val label: String,
    val shortcut: DateRangeShortcut,
    val isSelected: Boolean
)
