/*
 * Holds a list of shortcut infos and two composables: a full-width padded box that shows date
 * range shortcuts, and an empty-state box with centred text.
 */
package reports.ui

import app.settings.ui2.SendActionRef
import app.ui.theme.SpacingTokens
import reporting.DateRangeShortcut
import reporting.DateRangeShortcutInfo
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding

/**
 * Builds one info for each DateRangeShortcut, named after the constant, with the flag true for
 * even ordinals, so ordinals 0, 2 and 4 get true.
 */
internal val shortcutInfos = DateRangeShortcut.values().map {
  DateRangeShortcutInfo(it.name, it, it.ordinal % 2 == 0)
}

@Composable fun ShortcutList(shortcuts: List<DateRangeShortcutInfo>, sendAction: SendActionRef) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = SpacingTokens.space16)
  ) {
    // The second DateRangeShortcuts argument is always null here.
    DateRangeShortcuts(shortcuts, null, sendAction)
  }
}

@Composable fun EmptyStatePreview() {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = 37.dp)
  ) {
    Text(stringResource(2132018201), modifier = Modifier.align(Alignment.Center))
  }
}
