/*
 * Centres the message and the estimated-hours warning horizontally by wrapping
 * TwoPartMessageColumn in a Column.
 */
package app.ui.notice

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column

class MessageWithTitleContent(private val message: String) {

    @Composable
    fun Content() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            TwoPartMessageColumn(message).Content()
        }
    }
}
