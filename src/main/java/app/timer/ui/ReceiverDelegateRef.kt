/*
 * Forwards each GoalAction it receives to the receiver's store through send2.
 */
package app.timer.ui

import app.goals.GoalAction
import app.goals2.GoalsLogViewModel

class ReceiverDelegateRef(private val receiver: GoalsLogViewModel) : (GoalAction) -> Unit {
	override fun invoke(p0: GoalAction) {
		receiver.store.send2(p0)
	}
}
