/*
 * Adapts a nullable label to inputField, forwarding the text value, its change callback and the
 * click callback, with top padding of SpacingTokens.space8.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.inputField
import app.ui.theme.SpacingTokens

@Composable
fun RowScope.TextChoiceItemWrapper(
    label: String?,
    clickable: Boolean,
    enabled: Boolean,
    placeholder: String,
    value: String,
    onValueChanged: (String) -> Unit,
    onClick: () -> Unit
) {
    // A null label is passed on as an empty string.
    val itemLabel = label ?: ""
    val itemModifier = Modifier.padding(top = SpacingTokens.space8)

    inputField(clickable,
        enabled,
        itemLabel,
        placeholder,
        itemModifier,
        value = value,
        onValueChanged = onValueChanged,
        onClick = onClick
    )
}
