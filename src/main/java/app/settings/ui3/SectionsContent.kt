/*
 * Compose lambda for the scaffold body. It renders the settings sections as a list padded by the
 * scaffold's inner padding, uses the AllButFirst style, has no section click handler, and sends
 * section actions to the action sink.
 */
package app.settings.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.settings.ui2.ListContentStyle
import app.settings.ui2.SectionList

internal class SectionsContent(
    private val sections: List<SettingsSection>,
    private val onAction: (SettingsAction) -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // When the bits under mask 14 are clear, the padding is compared here: 4 marks it changed
        // and 2 unchanged.
        if ((changed and 14) == 0) {
            dirty = changed or if (composer.changed(innerPadding)) 4 else 2
        }
        // For example, changed 16 with unchanged padding gives dirty 18, which may skip. Changed
        // padding gives dirty 20, and 20 and 91 is 16, so the list redraws.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SectionList(
                sections = sections,
                contentStyle = ListContentStyle.AllButFirst,
                onSectionClick = null,
                onSectionAction = onAction,
                modifier = Modifier.padding(innerPadding),
                composer = composer,
                changed = 56,
                changed1 = 4,
            )
        }
    }
}
