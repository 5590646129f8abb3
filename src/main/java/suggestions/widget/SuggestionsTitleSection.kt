/*
 * Builds a full-size column with the widget background, puts a padded header for the title at the
 * top, and places the caller's content beneath it.
 */
package suggestions.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import app.ui.colors.widgetBackgroundColor
import app.ui.theme.SpacingTokens
import app.widgets2.headerText

object SuggestionsTitleSection {

  @Composable
  fun showSection(
      title: String,
      content: @Composable () -> Unit
  ) {
    val ctx = LocalContext.current
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(widgetBackgroundColor(ctx))
    ) {
      // Vertical padding is space16 on top and space8 below, and a second padding call adds
      // space24 on both sides.
      val localModifier = GlanceModifier
          .fillMaxWidth()
          .padding(top = SpacingTokens.space16, bottom = SpacingTokens.space8)
          .padding(horizontal = SpacingTokens.space24)

      headerText(
          text = title,
          modifier = localModifier
      )
      // Content goes after the header in the same column, so it takes the space below the title.
      content()
    }
  }
}
