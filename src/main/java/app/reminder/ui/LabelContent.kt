/*
 * Renders one option's label: the content function turns the value into a string, shown in the
 * theme's primary color at 17 sp with FontWeight.G.
 */
package app.reminder.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess
import app.ui2.Text

class LabelContent(
    val content: (Any?, Composer, Int) -> String,
    val value: Any?,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // As in the selector, only bit 6 of changedBits survives, arriving as 8.
        val text = content(value, composer, changedBits shr 3 and 8)
        Text(
            text,
            color = ThemeColorsAccess.currentColors(composer)
                .palette.primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.G
        )
    }
}
