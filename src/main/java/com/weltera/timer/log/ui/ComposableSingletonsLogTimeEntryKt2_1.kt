/*
 * Holds a shared callback that ignores its TimeEntry.LocalId and Boolean arguments.
 */
package com.weltera.timer.log.ui

import app.timeentry2.TimeEntry

object ComposableSingletonsLogTimeEntryKt2_1 {
    @JvmField
    internal var lambda1: Function2<TimeEntry.LocalId, Boolean, Unit> = { _, _ -> }
}
