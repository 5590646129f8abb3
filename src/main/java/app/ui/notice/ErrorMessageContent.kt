/*
 * Wraps the error column in a padded full-size Column and adds a lock icon beside it.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import app.widget.modifier.withPadding
import app.widget.theme.WidgetDimens

class ErrorMessageContent(private val message: String) {
    @Composable
    fun Content() {
        Column(modifier = GlanceModifier.fillMaxSize().withPadding(WidgetDimens.contentPadding)) {
            // Content extends ColumnScope, so it needs the receiver that the Column lambda
            // supplies.
            with(ErrorMessageColumn(message)) {
                Content()
            }
        }
        // The image is emitted outside the Column, so its parent decides where it goes. Inside
        // PaidContentNotice's TopEnd box, it sits top-end.
        Image(
            provider = ImageProvider(R.drawable.ic_paid_feature_lock),
            contentDescription = null,
            modifier = GlanceModifier.size(WidgetDimens.iconSize).withPadding(12)
        )
    }
}
