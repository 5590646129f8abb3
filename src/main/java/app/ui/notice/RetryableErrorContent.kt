/*
 * Shows an error message with the estimated-hours warning, centred in a padded full-size box.
 * Tapping anywhere in the box runs the supplied retry action.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import app.widget.modifier.withPadding
import app.widget.theme.WidgetDimens

class RetryableErrorContent(
    private val retryAction: Action,
    private val errorMessage: String
) {

    @Composable
    fun Content() {
        Box(
            modifier = GlanceModifier.fillMaxSize()
                .withPadding(WidgetDimens.contentPadding)
                .clickable(retryAction),
            contentAlignment = Alignment.Center
        ) {
            // Passes through MessageWithTitleContent into TwoPartMessageColumn, which adds the
            // warning text below errorMessage.
            MessageWithTitleContent(errorMessage).Content()
        }
    }
}
