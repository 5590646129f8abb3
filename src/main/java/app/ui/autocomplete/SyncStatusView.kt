package app.ui.autocomplete

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.timeentry2.SyncStatus

/**
 * Darstellung des Sync-Status als Icon.
 *
 * Basis / Layout / Styling:
 *  - Icon Größe immer 12dp
 */
@Composable
fun showSyncStatus(
    syncStatus: SyncStatus
) {
    // mit Pair<Icon, Color>
    val resolved = syncStatus.resolveSyncStatusIcon()
    val icon = resolved.first  // Icon kann null sein, z.Bsp. InSync
    val color = resolved.second
    // Both must be non-null; for InSync nothing is drawn and the composable takes no space.
    if (icon != null && color != null) {
        Image(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
}
