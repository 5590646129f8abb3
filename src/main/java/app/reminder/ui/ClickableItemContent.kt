/*
 * Captures an IconMenuBox call's modifier, color, optional click handler and content, and replays
 * that call when invoked; the composer and changed arguments are not forwarded.
 */
package app.reminder.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ClickableItemContent(
    val modifier: Modifier,
    val color: Long,
    val onClick: (() -> Unit)?,
    val content: @Composable () -> Unit,
    val changedBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        IconMenuBox(
            modifier,
            color,
            onClick,
            content
        )
    }
}
