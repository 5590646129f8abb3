/*
 * Illegal-state error raised to reject an action on a new time entry.
 */
package com.weltera.common.feature.timeentry.exceptions

internal class TimeEntryShouldNotBeNewException : IllegalStateException("Action cannot be performed on a new time entry")
