/*
 * Wraps a callback that receives the onboarding actions passed to it.
 */
package calendar.slide

import onboarding.OnboardingAction

class ViewStateSink(val sink: (OnboardingAction)->Unit) {
}
