/*
 * Holds a modifier and three composable slots and, when invoked in composition, passes them to
 * MultiDexSupport.ContentSheet in the order modifier, day content, foreground, background.
 */
package app.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.MultiDexSupport

// Re-invokes the calendar day content sheet with the captured arguments.
internal class CalendarDayContentWrapper(
    private val modifier: Modifier,
    private val calendarDayContent: @Composable () -> Unit,
    private val foreground: @Composable () -> Unit,
    private val background: @Composable () -> Unit,
    private val changedFlags: Int

) {
    @Composable
    operator fun invoke() {
        MultiDexSupport.ContentSheet(modifier, calendarDayContent, foreground, background)
    }
}
