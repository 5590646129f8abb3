/*
 * Holds one stored composable that shows the attach-data tip in secondary-colored, medium-weight
 * 15 sp text. Callers can pass it wherever a no-argument composable slot is expected.
 */
package app.settings2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess.currentColors

internal object FeedbackTextComposables {
  val feedbackTextContent: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.attach_data_tip),
      color = currentColors().text.secondary,
      fontSize = 15.sp,
      fontWeight = FontWeight.Medium
    )
  }
}
