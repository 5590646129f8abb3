/*
 * Lays out an info section as a label followed by its name/value rows in two side-by-side columns,
 * with the width split between them by comparing the longest name to the longest value.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.model.SettingsRow
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
fun SettingsComposables(model: SettingsRow.InfoSection) {
  Spacer(modifier = Modifier.height(SpacingTokens.space12))
  showStyledLabel(model.label)

  val combinedColumnPadding =
      SpacingTokens.space8 + SpacingTokens.space4
  Spacer(modifier = Modifier.height(combinedColumnPadding))

  val rows = model.infoRows
  // With no rows only the label and its spacing are drawn; this early return also skips the
  // trailing 16 dp spacer and keeps the rows[0] reads below from throwing.
  if (rows.isEmpty()) {
      return
  }

  // Starts from the first row's length so the loop only ever needs to raise the maximum; the value
  // loop works the same way.
  var maxKeyLen = rows[0].name.length
  for (r in rows) {
      val currentKeyLen = r.name.length
      if (maxKeyLen < currentKeyLen) maxKeyLen = currentKeyLen
  }

  var maxValueLen = rows[0].value.length
  for (r in rows) {
      val currentValueLen = r.value.length
      if (maxValueLen < currentValueLen) maxValueLen = currentValueLen
  }

  // Share of the width given to the key column, kept between 40 % and 60 %
  val keyFraction = (maxKeyLen.toFloat() / (maxKeyLen + maxValueLen)).coerceIn(0.4f, 0.6f)
  // Example: longest name 6 and longest value 18 give 6/24 = 0.25, raised to 0.4, so values get
  // 0.6; names 30 and values 10 give 0.75, lowered to 0.6, leaving values 0.4.
  val valueFraction = 1 - keyFraction

  Row(
    modifier = Modifier.padding(start = SpacingTokens.space16),
  ) {
    // With fill = false the name column may end up narrower than its weighted share, while the
    // value column uses fill = true and always takes its full share.
    Column(
      modifier = Modifier.weight(keyFraction, fill = false),
    ) {
      // Names and values sit in separate columns with the same padding, single line and ellipsis,
      // so row i of each column lines up only while both texts keep that same height.
      for (infoRow in rows) {
        Text(
          text = infoRow.name,
          modifier = Modifier.padding(vertical = 6.dp),
          color = ThemeColorsAccess.currentColors().content.secondary,
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
      }
    }
    Spacer(modifier = Modifier.width(SpacingTokens.space8))
    Column(
      modifier = Modifier.weight(valueFraction, fill = true),
    ) {
      for (infoRow in rows) {
        Text(
          text = infoRow.value,
          modifier = Modifier.padding(vertical = 6.dp),
          color = ThemeColorsAccess.currentColors().content.primary,
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
      }
    }
  }
  Spacer(modifier = Modifier.height(16.dp))
}
