/*
 * Draws a settings label followed by a themed switch whose checked state comes only from the row
 * model. Taps on the switch are routed to onAction instead of onCheckedChange, so the shown state
 * changes only when the caller supplies an updated model.
 */
package app.settings.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import app.settings.model.SettingsRow
import app.timeentry2.SettingsDestination
import app.ui.components.createState
import app.ui.components.resolveModifier
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
fun ToggleSetting(
  model: SettingsRow.Toggle,
  onAction: () -> Unit,
) {
  val enabled = model.enabled
  val showOnboarding = model.showOnboarding
  showStyledLabel(model.label, enabled = enabled, showOnboarding = showOnboarding)
  // Three of the six colours come from content.disabled; the disabled checked colours are left
  // out, so SwitchDefaults' own values apply to them.
  val onBgColor = ThemeColorsAccess.currentColors().background.onAccent
  val onSurfaceColor = ThemeColorsAccess.currentColors().content.tertiary
  val onSurfaceVarColor = ThemeColorsAccess.currentColors().content.disabled
  val accentBgColor = ThemeColorsAccess.currentColors().accent.primary
  val surfaceVarColor = ThemeColorsAccess.currentColors().content.disabled
  val onSurfaceVar2Color = ThemeColorsAccess.currentColors().content.disabled

  val switchColors =
      SwitchDefaults.colors(
          checkedThumbColor = onBgColor,
          checkedTrackColor = accentBgColor,
          uncheckedThumbColor = onSurfaceColor,
          uncheckedTrackColor = onSurfaceVarColor,
          disabledUncheckedThumbColor = surfaceVarColor,
          disabledUncheckedTrackColor = onSurfaceVar2Color,
      )

  // Check mark drawn inside the thumb while the switch is on
  val checkIcon: @Composable () -> Unit = {
    if (model.toggled) {
      Image(
          imageVector = Icons.Filled.Check,
          contentDescription = null,
          modifier = Modifier.size(SwitchDefaults.IconSize),
          colorFilter = ColorFilter.tint(ThemeColorsAccess.currentColors().accent.primary),
      )
    }
  }
  // Null while off, so the unchecked thumb has no content; while on, the accent-tinted check mark
  // sits on the onAccent thumb.
  val switchIcon = if (model.toggled) checkIcon else null
  // The click handler goes through createState and resolveModifier together with a lambda that
  // reads model.enabled when it is called rather than capturing the value now.
  val switchModifier = createState(
      Modifier.padding(end = SpacingTokens.space16),
      { model.enabled },
  ).resolveModifier(
      Modifier.clickable { onAction() },
  )
  // onCheckedChange = null keeps the Switch from toggling itself; enabled = false also draws it
  // with the disabled colours set above.
  Switch(
      checked = model.toggled,
      onCheckedChange = null,
      modifier = switchModifier,
      thumbContent = switchIcon,
      enabled = model.enabled,
      colors = switchColors,
  )
}

/**
 * Sample toggle row, switched off and enabled, tagged with the CellSwipe destination.
 */
private val previewToggle = SettingsRow.Toggle(
    label = "Toggle title",
    tag = SettingsDestination.CellSwipe,
    toggled = false,
    enabled = true,
)
