/*
 * Centres one title line in a full-width box 72dp tall. A null message falls back to the generic
 * error string in TitledMessageContent.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

object MessageDialog {
    @Composable
    fun showMessageDialog(message: String? = null) {
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(72.dp),
            contentAlignment = Alignment.Center
        ) {
            TitledMessageContent(message).Content()
        }
    }
}
