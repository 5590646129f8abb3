/*
 * Passes every LogAction it receives to the receiver's dispatch.
 */
package app.timer.ui

import timelog.LogAction

class ReceiverMethodRef(
	private val receiver: TimeEntriesLogViewModel
) : Function1<LogAction, Unit> {
	override operator fun invoke(p0: LogAction) {
		receiver.dispatch(p0)
	}
}
