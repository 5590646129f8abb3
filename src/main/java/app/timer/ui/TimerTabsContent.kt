/*
 * Binds one Change item to a content composable and calls it with that item and change flags of 8.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import app.timeentry2.Change

class TimerTabsContent(
    val content: (Change, Composer, Int) -> Unit,
    val item: Change
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, changed: Int) {
        content(this.item, c, 8)
    }
}
