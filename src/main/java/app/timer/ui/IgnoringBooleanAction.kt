/*
 * A callback taking a LocalId and a Boolean that ignores both.
 */
package app.timer.ui

import app.timeentry2.TimeEntry

class IgnoringBooleanAction : Function2<TimeEntry.LocalId, Boolean, Unit> {
	override operator fun invoke(p0: TimeEntry.LocalId, p1: Boolean) {
	}
}
