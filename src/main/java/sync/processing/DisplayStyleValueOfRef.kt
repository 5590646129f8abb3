/*
 * Exposes TimeEntryItemDisplayStyle::valueOf as a suspend lambda from a string to a display style.
 */
package sync.processing

import app.timeentry2.TimeEntryItemDisplayStyle

private object DisplayStyleValueOfRef {
    val instance: suspend (String) -> TimeEntryItemDisplayStyle = TimeEntryItemDisplayStyle::valueOf
}
