/*
 * Signals that an action needed the selected item to be a time entry.
 */
package com.weltera.calendar.exception

class SelectedItemShouldBeATimeEntryException :
    IllegalStateException("Action cannot be performed when selectedItem is not a time entry")
