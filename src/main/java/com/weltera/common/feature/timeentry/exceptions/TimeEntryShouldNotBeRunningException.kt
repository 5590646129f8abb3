/*
 * Illegal-state error rejecting an action while the time entry is still running.
 */
package com.weltera.common.feature.timeentry.exceptions

internal class TimeEntryShouldNotBeRunningException : IllegalStateException("Action cannot be performed on a running time entry")
