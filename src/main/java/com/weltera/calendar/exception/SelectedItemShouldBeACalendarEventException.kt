/*
 * Signals that an action needed the selected item to be a calendar event.
 */
package com.weltera.calendar.exception

class SelectedItemShouldBeACalendarEventException :
    IllegalStateException("Action cannot be performed when selectedItem is not a calendar event")
