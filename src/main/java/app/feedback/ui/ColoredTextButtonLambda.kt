/*
 * Row-scoped button label: on invoke it resolves the string resource textId and draws it with the
 * shared feedback text style, recolored to the current theme's button text color.
 */
package app.feedback.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.theme.ThemeColorsAccess
import app.ui2.Text

internal class ColoredTextButtonLambda(
  private val textId: Int,
) : Function3<RowScope, Composer, Int, Unit> {
  @Composable
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    Text(
        stringResource(textId),
        FeedbackDialogs.textStyleWithColor(ThemeColorsAccess.currentColors.palette.buttonText))
  }
}
