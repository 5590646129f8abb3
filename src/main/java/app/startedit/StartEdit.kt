/*
 * Draws one row of a time-entry editor: an icon chosen by side, a label, then time and date chips
 * pushed to the row's right end. One enabled flag drives both chips, greying their text, turning
 * off their clicks and marking the right-hand group disabled for accessibility. A null time or
 * date shows as an empty chip.
 */
package app.startedit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlayCircleOutline
import androidx.compose.material.icons.outlined.StopCircle
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
fun StartEdit(
  startEdit: EditSide?,
  label: String,
  time: String?,
  date: String?,
  enabled: Boolean,
  onTimeClicked: () -> Unit,
  onDateClicked: () -> Unit
) {
  Row(
    modifier = Modifier.padding(start = SpacingTokens.space8),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Only EditSide.Start gets the play icon; any other side, including null, shows the stop icon.
    val image = if (startEdit == EditSide.Start) {
      Icons.Outlined.PlayCircleOutline
    } else {
      Icons.Outlined.StopCircle
    }
    Icon(
      image,
      contentDescription = null,
      modifier = Modifier.size(18.dp),
      tint = ThemeColorsAccess.currentColors().text.primary
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text(
      label,
      color = ThemeColorsAccess.currentColors().text.secondary,
      fontWeight = FontWeight.J,
      fontSize = 16.sp
    )

    // weight(1f) gives this inner row all the width left after the icon and label, so
    // Arrangement.End can pin the chips to the right edge.
    Row(
      modifier = Modifier.weight(1f).padding(horizontal = 8.dp, vertical = 8.dp)
        .semantics {
          // A null side gives an empty content description rather than none.
          contentDescription = startEdit?.name.orEmpty()
          if (!enabled) disabled()
        },
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.CenterVertically
    ) {
      ClickableLabel(
        time ?: "", enabled,
        onClicked = onTimeClicked,
        modifier = Modifier
          .testTag(if (startEdit == EditSide.Start) "StartTimeLabel" else "EndTimeLabel")
          .widthIn(min = 100.dp)
      )
      Spacer(modifier = Modifier.width(8.dp))
      ClickableLabel(
        date ?: "", enabled,
        onClicked = onDateClicked,
        modifier = Modifier
          .testTag(if (startEdit == EditSide.Start) "StartDateLabel" else "EndDateLabel")
          .widthIn(min = 100.dp)
      )
    }
  }
}

@Composable
fun ClickableLabel(
  text: String,
  enabled: Boolean,
  onClicked: () -> Unit,
  modifier: Modifier
) {
  // Text colour is the only visible sign of the disabled state; the chip background stays the card
  // surface either way.
  val textColor = if (enabled) {
    ThemeColorsAccess.currentColors().text.secondary
  } else {
    ThemeColorsAccess.currentColors().text.disabled
  }
  val bg = ThemeColorsAccess.currentColors().surface.card
  // Modifier order matters here. The background fills the whole chip and the first padding insets
  // everything after it, so clip bounds the ripple to the rounded inner area. The clickable area
  // is therefore smaller than the painted card by 4dp on each side and 6dp top and bottom. The
  // last padding sits inside the touch area.
  Text(
    text = text,
    color = textColor,
    fontWeight = FontWeight.J,
    fontSize = 17.sp,
    textAlign = TextAlign.Center,
    modifier = modifier
      .background(bg, RoundedCornerShape(8.dp))
      .padding(horizontal = 4.dp, vertical = 6.dp)
      .clip(RoundedCornerShape(8.dp))
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = rememberRipple(bounded = true),
        enabled = enabled,
        onClick = onClicked
      )
      .padding(horizontal = 4.dp, vertical = 2.dp)
  )
}
