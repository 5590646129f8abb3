/*
 * Builds a calendar day's label, choosing its weight and color from the day's status, today flag
 * and month.
 */
package reports.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

fun SearchItemContent(item: CalendarDayItem): @Composable () -> Unit = {
    Text(
        modifier = androidx.compose.foundation.layout.i_2.r(
            androidx.compose.foundation.layout.i_2.c(Modifier, 1f),
            S0.b_2.a_2.e,
            2
        ),
        text = item.label,
        style = if (isHighlighted(item.status) || item.isToday) MaterialTheme.typography.k.copy(fontWeight = A1.n_2.J) else if (item.status == DayType.Disabled) MaterialTheme.typography.k.copy(fontWeight = A1.n_2.F) else MaterialTheme.typography.k.copy(fontWeight = A1.n_2.H),
        color = when {
            // The order of the branches matters: a highlighted day that is today takes the primary
            // color before the general highlighted branch is checked.
            isHighlighted(item.status) && item.isToday -> {
                appColors().content.primary
            }

            isHighlighted(item.status) -> {
                Y0.o0_2.e
            }

            // && binds tighter than ||, so being today is enough on its own. For example, a
            // disabled day from another month that is today still gets the primary color.
            item.isFromCurrentMonth && item.status == DayType.Enabled || item.isToday -> {
                appColors().content.primary
            }

            else -> {
                Y0.o0_2.d
            }
        },
    )
}
