/*
 * Thrown when an action needs the editable time entry's duration.
 */
package com.weltera.timer.exceptions

class EditableTimeEntryDoesNotHaveADurationSetException : IllegalStateException("Action cannot be performed when editableTimeEntry does not have a duration")
