/*
 * Draws the goal list's tracked-column header string as 14sp semi-bold text. As a RowScope
 * extension it can only be called from inside a Row.
 */
package app.goals2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.R

@Composable
internal fun RowScope.HeaderTextContent() {
    Text(
        text = stringResource(R.string.goal_list_header_tracked),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}
