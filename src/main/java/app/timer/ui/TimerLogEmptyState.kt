/*
 * Draws one centered row with a history icon and a short localized message on a faint rounded
 * background. The icon and the text share the strong surface color.
 */
package app.timer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ContentPadding
import app.theme.ItemSpacing
import app.ui.theme.appColors

@Composable
fun TimerLogEmptyState() {
    // The order of the padding calls matters. The first padding is an outer margin outside the
    // background, with ItemSpacing on top and ContentPadding elsewhere. The last padding is an
    // inner gap inside the rounded background.
    Row(
        modifier = Modifier
            .padding(start = ContentPadding, top = ItemSpacing, end = ContentPadding, bottom = ContentPadding)
            .fillMaxWidth()
            .background(appColors().surface.faint, RoundedCornerShape(8.dp))
            .padding(ContentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // text.
        Icon(
            Icons.Rounded.History,
            contentDescription = null,
            tint = appColors().surface.strong
        )
        // Separates the icon and the text by ItemSpacing, the same gap used as the top margin.
        Spacer(modifier = Modifier.width(ItemSpacing))
        Text(
            text = stringResource(2132017421),
            color = appColors().surface.strong,
            fontSize = 14.sp
        )
    }
}
