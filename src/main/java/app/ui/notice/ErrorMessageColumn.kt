/*
 * Lays out a paid-feature error inside a caller's Column. It shows the message in bold, then a box
 * holding the premium intro title, then a clickable row with the premium body and icon that opens
 * the upgrade link.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.widget.colors.primaryTextColor

class ErrorMessageColumn(private val message: String) {

    @Composable
    fun ColumnScope.Content() {
        Text(
            text = message,
            style = TextStyle(color = primaryTextColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        )
        // defaultWeight makes this box take the Column's leftover height, which pushes the row to
        // the bottom.
        Box(
            modifier = GlanceModifier.defaultWeight(),
            contentAlignment = Alignment.CenterStart,
            content = NoticeContent.titleStyle
        )
        Row(
            modifier = GlanceModifier.clickable(PaidContentNotice.buildOpenPlansIntent(LocalContext.current)),
            verticalAlignment = Alignment.CenterVertically,
            content = NoticeContent.bodyStyle
        )
    }
}
