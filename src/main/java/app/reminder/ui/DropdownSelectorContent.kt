/*
 * Draws a dropdown selector: an arrow icon, the current value's text between two spacers, and then
 * a menu whose visibility follows expandedState. The same expandedState goes to the menu's dismiss
 * action and to every item. The same content function formats both the shown value and each
 * option, so their labels match.
 */
package app.reminder.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.i_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.ui2.Icon2
import app.ui2.ItemButtons
import app.ui2.Text
import app.util.ThemeColorUtils
import reports.ui.ActionLambda

class DropdownSelectorContent(
    val content: (Any?, Composer, Int) -> String,
    val value: Any?,
    val changedBits: Int,
    val enabled: Boolean,
    val modifier: Modifier,
    val expandedState: MutableState<Boolean>,
    val options: List<Any?>,
    val onOptionSelected: (Any?) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        Icon2(
            Icons.Rounded.KeyboardArrowDown,
            null,
            tint = ThemeColorsAccess.currentColors(composer).palette.secondary
        )
        ThemeColorUtils.ProvideLayoutNode(
            composer,
            i_2.o(
                Modifier,
                SpacingTokens.space4
            )
        )
        // The flags passed to content are (changedBits shr 3) and 8, because infix calls group
        // left to right. For example, changedBits 64 gives 8 and 8 = 8, while 32 gives 4 and 8 =
        // 0.
        Text(
            content(
                value,
                composer,
                changedBits shr 3 and 8
            ),
            color = if (enabled) {
                ThemeColorsAccess.currentColors(composer).palette.accent
            } else {
                ThemeColorsAccess.currentColors(composer).palette.secondary
            },
            fontSize = 15.sp,
            maxLines = 1
        )
        ThemeColorUtils.ProvideLayoutNode(
            composer,
            i_2.o(
                Modifier,
                SpacingTokens.space4
            )
        )
        val menuModifier = modifier.background(
            ThemeColorsAccess.currentColors(composer).surface.menu,
            RectangleShape
        )
        // Reading the state's value during composition makes this content recompose when the menu
        // opens or closes.
        val expanded = expandedState.value
        // remember keeps one ActionLambda across recompositions instead of creating a new dismiss
        // handler each time.
        val onDismiss = remember { ActionLambda(1, expandedState) }
        ItemButtons.Menu(
            expanded,
            onDismiss,
            menuModifier,
            0L,
            null,
            null,
            DropdownItemsContent(
                options,
                content,
                changedBits,
                onOptionSelected,
                expandedState
            )
        )
    }
}
