/*
 * Illegal-state error whose message rejects acting on a new, unpersisted time entry.
 */
package com.weltera.common.feature.timeentry.exceptions

internal class TimeEntryShouldBePersistedException : IllegalStateException("Action cannot be performed on a new time entry")
