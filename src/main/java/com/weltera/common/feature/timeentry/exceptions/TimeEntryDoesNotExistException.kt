/*
 * Illegal-state error for an action on a time entry absent from the state.
 */
package com.weltera.common.feature.timeentry.exceptions

internal class TimeEntryDoesNotExistException : IllegalStateException("Action cannot be performed because the time entry is not on the state")
