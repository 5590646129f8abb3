/*
 * Emits the message, a 4dp gap and the estimated-hours warning without a container of its own, so
 * the caller's layout arranges them. MessageWithTitleContent stacks them in a centred Column.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import app.widget.colors.primaryTextColor

class TwoPartMessageColumn(private val message: String) {

    @Composable
    fun Content() {
        Text(
            text = message,
            style = TextStyle(color = primaryTextColor(), fontSize = 15.sp, textAlign = TextAlign.Center)
        )
        Spacer(modifier = GlanceModifier.height(4.dp))
        // The warning is read from resources on each composition and set slightly smaller than the
        // message, 14sp against 15sp.
        Text(
            text = LocalContext.current.getString(R.string.estimated_hours_warning),
            style = TextStyle(color = primaryTextColor(), fontSize = 14.sp, textAlign = TextAlign.Center)
        )
    }
}
