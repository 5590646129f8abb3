/*
 * Returns a copy of the settings state with only the local shouldSignOut flag reset to false.
 */
package com.weltera.settings.domain

internal object ResetLocalStateFlags : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        val localState = state.localState.copy(
            shouldSignOut = false
        )
        return state.copy(localState = localState)
    }
}
