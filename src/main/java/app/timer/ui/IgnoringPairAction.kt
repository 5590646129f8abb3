/*
 * A callback taking a list and a SwipeDirection that discards both.
 */
package app.timer.ui

import timelog.SwipeDirection

class IgnoringPairAction : Function2<List<*>, SwipeDirection, Unit> {

	override operator fun invoke(p1: List<*>, p2: SwipeDirection) {
	}
}
