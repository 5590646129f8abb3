/*
 * Draws a widget section: a header row with a gold-tinted star icon beside the title, with the
 * caller's content stacked below it in one column.
 */
package favorites.widget

import android.graphics.Color
import android.graphics.drawable.Icon
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import app.ui.theme.SpacingTokens
import app.widgets2.headerText

@Composable
fun ColumnWithMessage(title: String, content: @Composable () -> Unit) {
    Column {
        // The row fills the width and gets large top, medium bottom and large horizontal padding,
        // so the header sits apart from the content below.
        Row(
            GlanceModifier.fillMaxWidth()
                .padding(top = SpacingTokens.large, bottom = SpacingTokens.medium)
                .padding(horizontal = SpacingTokens.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is made as a platform Icon so that a tint can be set on it before it is
            // wrapped in an ImageProvider.
            val iconProvider =
                Icon.createWithResource(LocalContext.current, R.drawable.favorite_star_icon)
            iconProvider.setTint(Color.parseColor("#C7AF14"))
            Image(ImageProvider(iconProvider), contentDescription = null)
            headerText(title, GlanceModifier.padding(start = SpacingTokens.medium + SpacingTokens.small))
        }
        // The caller's content is drawn below the header, in the same column.
        content()
    }
}
