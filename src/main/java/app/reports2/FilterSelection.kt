/*
 * One filter chip's label, selection state and filter type.
 */
package app.reports2

data class FilterSelection(
    val label: String,
    val isSelected: Boolean,
    val type: FilterType,
)
