/*
 * Draws a calendar event contextual menu by passing its view model to renderTitle.
 */
package app.calendar2

import androidx.compose.runtime.Composable
import calendar2.ContextualMenu.CalendarEventContextualMenu

@Composable
fun ContextualMenuContent(viewModel: CalendarEventContextualMenu) {
    renderTitle(viewModel)
}
