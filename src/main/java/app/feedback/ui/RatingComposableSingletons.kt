/*
 * Keeps two fixed composable slots as single shared instances held in an object.
 */
package app.feedback.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui2.Icon2
import app.ui2.Text

object RatingComposableSingletons {
  /**
   * The String parameter is ignored; it always draws the close icon without a content description.
   */
  val iconContent: @Composable (String) -> Unit = {
    Icon2(painterResource(R.drawable.ic_close), null)
  }

  val textButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.word_none), FeedbackDialogs.textStyleWithColor())
  }
}
