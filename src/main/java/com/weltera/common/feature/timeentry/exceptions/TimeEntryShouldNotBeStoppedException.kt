/*
 * Illegal-state error rejecting an action once the time entry has been stopped.
 */
package com.weltera.common.feature.timeentry.exceptions

internal class TimeEntryShouldNotBeStoppedException : IllegalStateException("Action cannot be performed on a stopped time entry")
