/*
 * Returns a copy of the settings state with the local shouldNavigateToTimeEntryEditView flag
 * cleared and everything else kept.
 */
package com.weltera.settings.domain

internal object ClearLocalStateFlags : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        val localState = state.localState.copy(
            shouldNavigateToTimeEntryEditView = false
        )
        return state.copy(localState = localState)
    }
}
