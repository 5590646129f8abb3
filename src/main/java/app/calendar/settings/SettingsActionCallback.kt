/*
 * Turns a stored function into a no-argument callback, with kind choosing which fixed action it is
 * called with.
 */
package app.calendar.settings

import app.settings.SettingsAction
import onboarding.OnboardingAction

class SettingsActionCallback(
    val target: Function<*>,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0 and 1 send SettingsActionObject and 2 sends OnUpgradeTapped. Any other kind
        // calls target with no argument and returns true instead of Unit. A target whose arity or
        // parameter type does not match its kind makes the cast throw.
        when (kind) {
            0 -> {
                val action = SettingsAction.SettingsActionObject
                (target as Function1<SettingsAction, Unit>).invoke(action)
            }
            2 -> {
                val upgradeTap = OnboardingAction.OnUpgradeTapped
                (target as Function1<OnboardingAction, Unit>).invoke(upgradeTap)
            }
            1 -> {
                val dismiss = SettingsAction.SettingsActionObject
                (target as Function1<SettingsAction, Unit>).invoke(dismiss)
            }
            else -> {
                (target as Function0<*>)()
                return true
            }
        }
        return kotlin.Unit
    }
}
