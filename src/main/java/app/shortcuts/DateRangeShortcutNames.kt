/*
 * Maps each date range shortcut to its localized label; the when has no else branch, so a new
 * shortcut will not compile until it gets a string.
 */
package app.shortcuts

import android.content.Context
import app.reports2.R
import reporting.DateRangeShortcut

/**
 * The label the reports screen shows for a date range shortcut.
 */
fun DateRangeShortcut.displayName(context: Context): String =
    context.getString(
        when (this) {
            DateRangeShortcut.Today -> R.string.today
            DateRangeShortcut.Yesterday -> R.string.yesterday
            // ThisWeek and ThisMonth use shortcut-specific strings, while the other cases reuse
            // general day and week labels.
            DateRangeShortcut.ThisWeek -> R.string.date_range_shortcut_this_week
            DateRangeShortcut.LastWeek -> R.string.last_week
            DateRangeShortcut.ThisMonth -> R.string.date_range_shortcut_this_month
        }
    )
