/*
 * Builds a URI that identifies one calendar event by its calendar id and event id.
 */
package com.weltera.widgets.notifications

import android.net.Uri
import app.timeentry2.NativeCalendarEvent

fun NativeCalendarEvent.smartReminderUri(): Uri =
    Uri.parse("toggl-notifications://smartAlerts/$calendarId/$id")
