/*
 * Builds a title label at 14 sp in the primary content color. The caller's modifier goes through
 * i_2.r with S0.b_2.a_2.e and 2 before it reaches Text.
 */
package reports.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

fun TitleText(modifier: Modifier, text: String): @Composable () -> Unit = {
    Text(
        text = text,
        modifier = androidx.compose.foundation.layout.i_2.r(modifier, S0.b_2.a_2.e, 2),
        style = TextStyle(
            color = appColors().content.primary,
            fontSize = 14.sp,
            fontWeight = A1.n_2.H,
        ),
    )
}
