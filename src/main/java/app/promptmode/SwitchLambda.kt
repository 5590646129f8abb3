/*
 * Serves as a restart callback that runs one composable again with its captured argument cast back
 * to the expected type. The Int passed in is ignored, and the changed flags saved at construction
 * are reused with their lowest bit set.
 */
package app.promptmode

import androidx.compose.runtime.Composer

import androidx.compose.runtime.updateChangedFlags

import reports.ui.AmountsPreview

import screens.PromptRunningTimeEntryModeSettingsScreen

// Restarts one of two composables; kind selects which one.
public class SwitchLambda(
    private val changed: Int,
    private val kind: Int,
    private val localName: Any,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // Any kind other than 0 goes to AmountsPreview, where localName must be a List or the cast
        // throws.
        when (kind) {
            // For kind 0, localName must be the view model.
            0 -> PromptRunningTimeEntryModeSettingsScreen(
                localName as PromptRunningTimeEntryModeSettingsViewModel,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> AmountsPreview(
                localName as List<*>,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
