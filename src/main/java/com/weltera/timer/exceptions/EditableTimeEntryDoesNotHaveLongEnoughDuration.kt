/*
 * Thrown when the editable time entry's duration is too short.
 */
package com.weltera.timer.exceptions

class EditableTimeEntryDoesNotHaveLongEnoughDuration : IllegalStateException("Action cannot be performed because editableTimeEntry's duration is not long enough")
