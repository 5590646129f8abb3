/*
 * Renders the timer widget's empty state inside the icon view, picking the variant from the
 * widget's current size.
 */
package app.widget.timer

import androidx.compose.runtime.Composable
import androidx.glance.LocalSize
import app.ui.notice.RenderEmptyState
import app.widget3.WidgetIconView

internal val ContentForIconRenderer: @Composable () -> Unit = {
    WidgetIconView.showIcon {
        // SmallSize maps to isBig = true and the two larger sizes to false; a size matching none
        // of the three renders nothing.
        when (LocalSize.current) {
            TimerWidget.SmallSize -> {
                RenderEmptyState(isBig = true)
            }

            TimerWidget.BigSize, TimerWidget.ExtraSize -> {
                RenderEmptyState(isBig = false)
            }
        }
    }
}
