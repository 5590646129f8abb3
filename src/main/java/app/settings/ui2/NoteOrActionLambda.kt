/*
 * Function object that shows either a settings note or a settings section, chosen by variant.
 * Variant 0 treats target as a Modifier and any other value treats it as an action callback, so a
 * target of the wrong type throws on the cast.
 */
package app.settings.ui2

import androidx.compose.ui.Modifier
import app.settings.SettingsAction
import app.settings.sections.SettingsSection

// CLASS: NoteOrActionLambda
internal class NoteOrActionLambda(
    val variant: kotlin.Int,
    val target: kotlin.Any,
    val changed: kotlin.Int
) : kotlin.Function2<kotlin.Any, kotlin.Int, kotlin.Unit> {
    override fun invoke(composer: kotlin.Any, flags: kotlin.Int) {
        when (variant) {
            0 -> SettingsNote(target as Modifier)
            else -> {
                SettingsSection(
                    target as (SettingsAction) -> Unit
                )
            }
        }
    }
}
