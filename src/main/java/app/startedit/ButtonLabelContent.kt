/*
 * Renders a button's text label as a row-content lambda, in the given color when enabled and the
 * theme's disabled text color otherwise, at 16sp medium weight.
 */
package app.startedit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess

class ButtonLabelContent(
    val color: Color,
    val label: String,
    val enabled: Boolean,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, v: Composer, _itemIndex: Int) {
        // When the masked flags equal 16 and the composer is skipping, the earlier output is kept
        // and nothing is recomposed.
        if ((_itemIndex and 0x51) == 16 && v.skipping) {
            v.skipToGroupEnd()
        } else {
            v.startReplaceableGroup(-946240051)
            val textColor = if (enabled) color else ThemeColorsAccess.currentColors.text.disabled
            v.endReplaceableGroup()
            Text(
                text = label,
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
