/*
 * Draws one line of text led by a muted "#" mark, followed by the label in the primary palette
 * colour at a slightly smaller size. The label takes the width left in the row and is cut to a
 * single line with an ellipsis.
 */
package app.projectinfo

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
fun labelRow(modifier: Modifier, label: String) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            "#",
            color = ThemeColorsAccess.currentColors().palette.muted,
            fontSize = 17.sp,
            fontWeight = A1.n_2.H
        )
        Spacer(Modifier.height(SpacingTokens.space8))
        // A weight of 1f gives the label only the width left after the mark, which is what lets a
        // long label end in an ellipsis instead of growing the row.
        Text(
            label,
            modifier = Modifier.weight(1f),
            color = ThemeColorsAccess.currentColors().palette.primary,
            fontSize = 16.sp,
            fontWeight = A1.n_2.H,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
