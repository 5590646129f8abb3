/*
 * Draws the view state's sections as the body of a scaffold. Reading viewState.value inside invoke
 * ties this composable to that State, so it recomposes whenever a new list of sections is set.
 * Taps on sections are routed through an adapter that holds the view model.
 */
package app.promptmode

import androidx.compose.foundation.layout.Box

import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.foundation.layout.padding

import androidx.compose.runtime.Composable

import androidx.compose.runtime.State

import androidx.compose.ui.Modifier

import duration.input.SettingsOrFormatAdapter

import com.weltera.settings.ui.common.SectionTitleMode

import com.weltera.settings.ui.common.SectionList

public class ScaffoldLambda(
    private val viewState: State<PromptRunningTimeEntryModeSettingsViewState>,
    private val viewModel: PromptRunningTimeEntryModeSettingsViewModel,
) {
    /** The section list, inside the scaffold's padding; every section but the first has its title. */
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Applying the padding to the Box keeps the whole list out of the areas the scaffold
        // reserves.
        Box(Modifier.padding(it)) {
            // The adapter receives the view model and the literal 1 exactly as given.
            SectionList(
                viewState.value.sections,
                SectionTitleMode.AllButFirst,
                SettingsOrFormatAdapter(1, viewModel),
            )
        }
    }
}
