/*
 * Captures the three ColorPickerState parts and the project action sender, and renders
 * ProjectFormContent with them when invoked inside a composition, so the whole form can be handed
 * around as a plain value.
 */
package app.project.ui

import androidx.compose.runtime.Composable
import app.project.color.ColorPickerState

class PickerComposable(
        private val entitiesState: ColorPickerState.EntitiesState,
        private val customizationState: ColorPickerState.CustomizationState,
        private val pickersViewState: ColorPickerState.PickersViewState,
        private val sendProjectAction: (Any) -> Unit
) {

    @Composable
    operator fun invoke() {
        ProjectFormContent(
                entitiesState = entitiesState,
                customizationState = customizationState,
                pickersViewState = pickersViewState,
                sendProjectAction = sendProjectAction
        )
    }
}
