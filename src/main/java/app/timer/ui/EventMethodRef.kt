/*
 * Forwards each GettingStartedAction it receives to the receiver's store through send2.
 */
package app.timer.ui

import onboarding2.GettingStartedAction
import onboardingui.GettingStartedViewModel

class EventMethodRef(
	private val receiver: GettingStartedViewModel
) : Function1<GettingStartedAction, Unit> {
	override operator fun invoke(p0: GettingStartedAction) {
		receiver.store.send2(p0)
	}
}
