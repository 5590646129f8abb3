package app.promptmode

import androidx.compose.foundation.layout.PaddingValues

import androidx.compose.foundation.layout.padding

import androidx.compose.runtime.Composer

import androidx.compose.runtime.State

import androidx.compose.ui.Modifier

import duration.input.SettingsOrFormatAdapter

import app.settings.ui2.ListContentStyle

import app.settings.ui2.SectionList

public class ScaffoldLambda(
    private val viewState: State<PromptRunningTimeEntryModeSettingsViewState>,
    private val viewModel: PromptRunningTimeEntryModeSettingsViewModel,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(it: PaddingValues, composer: Composer, num: Int) {
        var num = num
        // Record whether the padding argument changed when the caller did not say.
        if ((num and 0xe) == 0) {
            // 4 means the padding changed and 2 means it is the same as last time, so later skip
            // checks can trust these bits.
            num = num or (if (composer.changed(it)) 4 else 2)
        }
        // 18 means both arguments are unchanged; anything else, or a composer that cannot skip,
        // redraws the section list.
        if ((num and 0x5b) != 18 || !composer.skipping) {
            SectionList(
                viewState.value.sections,
                ListContentStyle.AllButFirst,
                null,
                SettingsOrFormatAdapter(1, viewModel),
                Modifier.padding(it),
                composer,
                56,
                4
            )
            // Returning here keeps the skip call for the unchanged case only.
            return
        }
        composer.skipToGroupEnd()
    }
}
