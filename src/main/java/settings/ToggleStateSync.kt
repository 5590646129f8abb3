/*
 * Copies showUnsyncedDataWarning from the view state into the given Compose holder.
 */
package settings

import androidx.compose.runtime.MutableState

suspend fun ToggleStateSync(state: MainSettingsViewState, stateHolder: MutableState<Boolean>) {
    stateHolder.value = state.showUnsyncedDataWarning
}
