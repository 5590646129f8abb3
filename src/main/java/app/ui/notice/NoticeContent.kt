/*
 * Holds the premium intro title and body both as composables and as lambda values. The lambda form
 * lets them be passed as content slots to Box and Row. Each reads its string resource from
 * LocalContext when composed.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.RowScope
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.widget.colors.primaryTextColor

object NoticeContent {

    val titleStyle: @Composable () -> Unit = { NoticeTitleComposable() }
    /**
     * Uses a RowScope receiver so it fits Row's content parameter. titleStyle has no receiver and
     * fits Box.
     */
    val bodyStyle: @Composable RowScope.() -> Unit = { NoticeBodyComposable() }

    @Composable
    fun NoticeTitleComposable() {
        val context = LocalContext.current
        Text(
            text = context.getString(R.string.premium_intro_dialog_title),
            style = TextStyle(color = primaryTextColor(), fontSize = 16.sp, fontWeight = FontWeight.Normal)
        )
    }

    @Composable
    fun NoticeBodyComposable() {
        val bodyText = LocalContext.current.getString(R.string.premium_intro_dialog_body)
        Text(
            text = bodyText,
            style = TextStyle(color = primaryTextColor(), fontSize = 14.sp, fontWeight = FontWeight.Normal)
        )
        // Emitted after the text inside the caller's Row, so the premium icon follows the body
        // text.
        Image(provider = ImageProvider(R.drawable.ic_premium), contentDescription = null)
    }
}
