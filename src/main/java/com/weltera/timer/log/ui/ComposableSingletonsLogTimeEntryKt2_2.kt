/*
 * Holds a shared callback that ignores its TimeEntry.LocalId argument.
 */
package com.weltera.timer.log.ui

import app.timeentry2.TimeEntry

object ComposableSingletonsLogTimeEntryKt2_2 {
    @JvmField
    internal var lambda1: Function1<TimeEntry.LocalId, Unit> = { }
}
