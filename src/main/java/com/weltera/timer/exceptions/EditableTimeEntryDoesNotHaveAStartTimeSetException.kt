/*
 * Thrown when an action needs the editable time entry's start time.
 */
package com.weltera.timer.exceptions

class EditableTimeEntryDoesNotHaveAStartTimeSetException : IllegalStateException("Action cannot be performed when editableTimeEntry does not have a start time")
