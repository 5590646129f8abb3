/*
 * Row-scoped button label that resolves textId and draws it in the default feedback text style;
 * ColoredTextButtonLambda is the variant that sets the theme button color.
 */
package app.feedback.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui2.Text

internal class TextButtonLambda(
  private val textId: Int,
) : Function3<RowScope, Composer, Int, Unit> {
  @Composable
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    Text(stringResource(textId), FeedbackDialogs.textStyleWithColor())
  }
}
