/*
 * Holds the brand-colored "select" button label used by FeedbackForm, plus private previews that
 * wrap the error, empty and form contents in AppTheme.
 */
package app.settings2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColorsAccess.currentColors

internal object FeedbackComposables {

  /**
   * Stored once as a property, so every caller passes the same lambda instance as the button
   * content.
   */
  val textButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.select),
      color = currentColors().brand.primary
    )
  }

  @Composable
  private fun ErrorContentPreview() {
    AppTheme {
      ErrorContent()
    }
  }

  @Composable
  private fun EmptyContentPreview() {
    AppTheme {
      EmptyContent()
    }
  }

  @Composable
  private fun SendFeedbackPreview() {
    AppTheme {
      // The empty send means the preview button does nothing.
      FeedbackForm(send = {})
    }
  }
}
