/*
 * Pairs one item with its selected flag and the action that selects it.
 */
package app.settings.model

import app.settings.SettingsAction

data class SingleEntityChoice<T>(
    val item: T,
    val isSelected: Boolean,
    val selectAction: SettingsAction,
)
