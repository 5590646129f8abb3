/*
 * Holds one shared RowScope composable lambda for a button's content: the reset-link label
 * followed by a small icon, both coloured from the current theme's text-button colours.
 */
package tokenreset

import A1.n_2
import G1.i_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess
import w0.b_2

internal object TextButtonHolder {
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top // Aligns content to the top
        ) {
            // Size is fixed at 15 sp, not taken from theme typography.
            Text(
                text = stringResource(R.string.button_reset_link),
                modifier = Modifier,
                color = ThemeColorsAccess.currentColors.textButton.content,
                fontSize = 15.sp,
                fontWeight = n_2.H,
                textDecoration = i_2.c,
            )
            // A null contentDescription makes accessibility skip the icon; the -5 dp offset draws
            // it 5 dp left, nearer the label, without changing its 22 dp layout size.
            Icon(
                imageVector = b_2.a(),
                contentDescription = null,
                modifier = Modifier.size(22.dp).offset(x = -5.dp),
                tint = ThemeColorsAccess.currentColors.textButton.icon
            )
        }
    }
}
