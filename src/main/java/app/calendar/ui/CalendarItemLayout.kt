/*
 * Places the info block at the top-left and the duration-and-icons row at the bottom of the
 * maximum height. When showBottomShadow is set, it also places a shadow just above that row at
 * zIndex 1, so the shadow draws over both.
 */
package app.calendar.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class CalendarItemLayout(
    private val timeEntryInfo: Placeable,
    private val constraints: Constraints,
    private val durationAndIcons: Placeable,
    private val showBottomShadow: Boolean,
    private val bottomShadow: Placeable
) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(it: Placeable.PlacementScope) {
        it.run { timeEntryInfo.place(0, 0, 0f) }
        // For example, maxHeight 200 and a 40-high row put the row at y 160, whatever the info
        // block's height.
        val height = constraints.maxHeight - durationAndIcons.height
        it.run {
            durationAndIcons.placeRelative(
                x = 0,
                y = height, zIndex = 0f
            )
        }
        if (showBottomShadow) it.run {
            bottomShadow.place(0, height - bottomShadow.height, 1f)
        }
    }
}
