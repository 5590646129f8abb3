/*
 * Renders a ChoiceList from values fixed when the object is created, so callers can pass it around
 * as a composable no-argument function.
 */
package app.settings.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.ChoiceListItem
import app.settings.SettingsAction

/**
 * The fields are captured when the lambda is built. Recomposition renders ChoiceList with those
 * values.
 */
internal class SettingsSectionLambda(
    private val modifier: Modifier,
    private val items: List<ChoiceListItem>,
    private val header: String,
    private val description: String,
    private val action: SettingsAction?,
    private val onClick: (SettingsAction) -> Unit,
    @Suppress("unused") private val flags: Int
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Every field is passed through unchanged; a null action reaches ChoiceList as null.
        ChoiceList(
            modifier = modifier,
            items = items,
            header = header,
            description = description,
            action = action,
            onClick = onClick
        )
    }
}
