/*
 * Shows one line in the secondary colour at 15sp: the given title, or the R.string.error text when
 * title is null.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.LocalContext
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.widget.colors.secondaryTextColor

class TitledMessageContent(private val title: String?) {

    @Composable
    fun Content() {
        val header = title ?: LocalContext.current.getString(R.string.error)
        Text(
            text = header,
            style = TextStyle(color = secondaryTextColor(), fontSize = 15.sp)
        )
    }
}
