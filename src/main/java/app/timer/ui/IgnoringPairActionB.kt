/*
 * A callback taking a LocalId and a SwipeDirection that does nothing with either.
 */
package app.timer.ui

import app.timeentry2.TimeEntry
import timelog.SwipeDirection

class IgnoringPairActionB :
	Function2<TimeEntry.LocalId, SwipeDirection, Unit> {
	override operator fun invoke(p0: TimeEntry.LocalId, p1: SwipeDirection) {}
}
