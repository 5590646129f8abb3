package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.modifiers.withEnabledState
import app.ui.theme.Spacing
import app.ui.theme.appColors
import java.util.Locale

/**
 * Single text in upper case (default locale), styled with the theme's titleMedium.
 */
@Composable
fun UppercaseText(text: String, modifier: Modifier = Modifier) {
  // Upper-casing uses the device locale, so the shown text can differ by language (Turkish dotted
  // and dotless i), and it is done on every recomposition.
  Text(
    text = text.uppercase(Locale.getDefault()),
    modifier = modifier,
    style = MaterialTheme.typography.titleMedium,
  )
}

/**
 * Row with an upper-cased label on the left and a time string on the right.
 *
 * Both texts get their look for the enabled state from [isEnabled].
 */
@Composable
fun LabelWithTime(text: String, time: String, isEnabled: Boolean) {
  // Top padding is medium plus small while bottom is medium only, so the row sits slightly lower
  // than centered within its vertical space.
  Row(
    modifier = Modifier
      .padding(top = Spacing.medium + Spacing.small, bottom = Spacing.medium)
      .padding(horizontal = Spacing.large)
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
  ) {
    // Label and time share colour, weight and enabled-state modifier; change both together to keep
    // them matching.
    Text(
      text = text.uppercase(Locale.getDefault()),
      modifier = Modifier.withEnabledState(isEnabled),
      color = appColors().text.secondary,
      style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.W900),
    )
    // The time is shown as passed, not upper-cased, unlike the label.
    Text(
      text = time,
      modifier = Modifier.withEnabledState(isEnabled),
      color = appColors().text.secondary,
      style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.W900),
    )
  }
}
