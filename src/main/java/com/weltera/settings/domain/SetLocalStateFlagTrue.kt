/*
 * Returns a copy of the settings state with local shouldNavigateToTimeEntryEditView set to true,
 * undoing ClearLocalStateFlags.
 */
package com.weltera.settings.domain

internal object SetLocalStateFlagTrue : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        val localState = state.localState.copy(shouldNavigateToTimeEntryEditView = true)
        return state.copy(localState = localState)
    }
}
