/*
 * Pairs a validator for a value of type T with a function that turns that value into a settings
 * action.
 */
package app.settings.model

import app.settings.SettingsAction

sealed class ValidatedAction<T>(open val validator: (T) -> Boolean, open val action: ((T) -> SettingsAction)?) {
    /**
     * Selected keeps the current value and its action is required.
     */
    data class Selected<T>(val currentValue: T, override val validator: (T) -> Boolean, override val action: (T) -> SettingsAction): ValidatedAction<T>(validator, action)
    /**
     * Unselected has no current value, and its action may be null.
     */
    data class Unselected<T>(override val validator: (T) -> Boolean, override val action: ((T) -> SettingsAction)?) : ValidatedAction<T>(validator, action)
}
