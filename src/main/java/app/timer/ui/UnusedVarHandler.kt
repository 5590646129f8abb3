/*
 * A two-argument callback that ignores its id and flag and does nothing.
 */
package app.timer.ui

import app.timeentry2.TimeEntry.LocalId

class UnusedVarHandler : Function2<LocalId, Boolean, Unit> {
    override fun invoke(unused: LocalId, unused2: Boolean) {
    }
}
