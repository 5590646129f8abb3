/*
 * Lets the user choose a goal icon from a bordered field that shows the current icon and a label.
 * Tapping the enabled field sets one open flag, and the screen orientation decides whether that
 * flag shows a dialog or a dropdown menu; both render the same icon grid. Choosing an icon reports
 * it to the caller and closes whichever surface was open, while the current icon itself stays
 * owned by the caller.
 */
package app.reminder.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.goals2.GoalIconMapper
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.ui.theme.ShapeTokens
import app.ui.dialog.PickerDialog
import app.ui.modifier.onlyIf
import app.ui.modifier.thenApply
import app.timeentry2.Goal

@Composable
fun IconPicker(modifier: Modifier, icon: Goal.Icon, enabled: Boolean, onIconSelected: (Goal.Icon) -> Unit) {
  // Keyed on onIconSelected, so a caller passing a new lambda instance on recomposition recreates
  // this flag as false and closes any open list.
  var showDropdown by remember(onIconSelected) { mutableStateOf(false) }
  // The whole field is the tap target; when it is disabled the click does nothing, and the icon
  // and label switch to the muted color.
  Row(
    modifier =
      modifier
        .heightIn(min = SpacingTokens.space32)
        .border(1.dp, ThemeColorsAccess.currentColors().neutral.outline, ShapeTokens.shapes.small)
        .clip(ShapeTokens.shapes.small)
        .clickable(enabled = enabled) { showDropdown = true }
        .padding(horizontal = SpacingTokens.space8),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val iconColor =
      if (enabled) {
        ThemeColorsAccess.currentColors().accent.primary
      } else {
        ThemeColorsAccess.currentColors().neutral.muted
      }
    Icon(
      painter = painterResource(GoalIconMapper.getIconRes(icon)),
      contentDescription = null,
      tint = iconColor,
    )
    Spacer(modifier = Modifier.width(SpacingTokens.space8))
    Text(
      text = stringResource(R.string.pomodoro_notification_icon),
      color =
        if (enabled) {
          ThemeColorsAccess.currentColors().neutral.body
        } else {
          ThemeColorsAccess.currentColors().neutral.muted
        },
    )
    // Landscape shows the icons in a dialog, portrait in a dropdown menu.
    val isLandscape =
      LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Both surfaces are composed on every pass, but their two show conditions exclude each other,
    // so at most one is visible at a time.
    IconPopup(
      icon = icon,
      show = showDropdown && isLandscape,
      onDismiss = { showDropdown = false },
      onIconSelected = {
        onIconSelected(it)
        showDropdown = false
      },
    )
    IconDropdown(
      icon = icon,
      show = showDropdown && !isLandscape,
      onDismiss = { showDropdown = false },
      onIconSelected = {
        onIconSelected(it)
        showDropdown = false
      },
    )
  }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun IconList(icon: Goal.Icon, onIconSelected: (Goal.Icon) -> Unit) {
  // Content is 236dp wide after the 8dp padding, so 48dp buttons fit four per row (4 × 48 = 192,
  // while a fifth would need 240), and SpaceEvenly spreads the remaining 44dp.
  FlowRow(
    modifier = Modifier.padding(8.dp).width(236.dp),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
  ) {
    // Grid order follows Goal.allIcons, and only the option equal to the current icon gets the
    // primary tint.
    Goal.allIcons.forEach { iconOption ->
      IconButton(
        onClick = { onIconSelected(iconOption) },
        modifier =
          Modifier.size(48.dp)
            .onlyIf { icon == iconOption }
            .thenApply(
              Modifier.background(
                ThemeColorsAccess.currentColors().accent.container,
                ShapeTokens.shapes.large,
              )
            ),
        content = {
          val iconColor =
            if (icon == iconOption) {
              ThemeColorsAccess.currentColors().accent.primary
            } else {
              ThemeColorsAccess.currentColors().neutral.muted
            }
          Icon(
            painter = painterResource(GoalIconMapper.getIconRes(iconOption)),
            contentDescription = null,
            tint = iconColor,
          )
        },
      )
    }
  }
}

@Composable
fun IconPopup(
  icon: Goal.Icon,
  show: Boolean,
  onDismiss: () -> Unit,
  onIconSelected: (Goal.Icon) -> Unit,
) {
  // While hidden, the dialog is left out of composition entirely.
  if (show) {
    PickerDialog(onDismissRequest = onDismiss) {
      // The list closes nothing itself; the dialog disappears when the passed callback leads the
      // caller to clear show.
      IconList(icon = icon, onIconSelected = onIconSelected)
    }
  }
}

@Composable
fun IconDropdown(
  icon: Goal.Icon,
  show: Boolean,
  onDismiss: () -> Unit,
  onIconSelected: (Goal.Icon) -> Unit,
) {
  // Unlike the popup, the menu is always composed and shown through expanded; placed inside the
  // field's Row, it opens anchored to that field.
  DropdownMenu(
    expanded = show,
    onDismissRequest = onDismiss,
    modifier = Modifier.background(ThemeColorsAccess.currentColors().surface.menu, RectangleShape),
  ) {
    IconList(icon = icon, onIconSelected = onIconSelected)
  }
}
