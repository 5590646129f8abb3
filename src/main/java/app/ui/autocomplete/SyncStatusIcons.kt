package app.ui.autocomplete

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.timeentry2.SyncStatus
import app.ui.theme.ThemeColorsAccess
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error

/**
 * Mapping von [SyncStatus] auf ein passendes Icon bzw. dessen Farbe.
 *
 * @return Pair<Icon?, Color?>:
 *  - Icon kann null sein, z.Bsp. für [SyncStatus.InSync].
 *    In diesem Fall wird keine Status-Grafik angezeigt.
 *  - Color ist (wenn Icon != null) die Farbe für das Icon,
 *    passend zum [SyncStatus].
 */
@Composable
fun SyncStatus.resolveSyncStatusIcon(): Pair<ImageVector?, Color?> {
    // The when has no else branch, so adding a SyncStatus case fails to compile until it is mapped
    // here.
    val resolved = when (this) {
        is SyncStatus.SyncFailed -> Icons.Filled.Error

        // Syncing and pending share one icon, so the two states look the same.
        SyncStatus.Syncing, SyncStatus.SyncNeeded -> Icons.Filled.Sync

        SyncStatus.InSync -> null // bei InSync wird kein Icon angezeigt!
    }
    val color =
        if (this is SyncStatus.SyncFailed) {
            ThemeColorsAccess.currentColors().error.foreground
        } else {
            ThemeColorsAccess.currentColors().content.icon
        }
    // The color is returned only when there is an icon, so InSync yields (null, null) and callers
    // can check either value.
    val iconColor = resolved?.let {
        color
    }
    return Pair(resolved, iconColor)
}
