/*
 * Lays out one clickable list row with optional leading and trailing slots around a title stacked
 * over a subtitle, all centred vertically.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A tappable list row: the leading element, the title over the subtitle, and the trailing element.
 */
@Composable
fun projectItem(
    modifier: Modifier,
    onClick: () -> Unit,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    leading: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {},
) {
    // clickable comes before padding, so the 8dp vertical padding is part of the tap area; the
    // caller's modifier is applied first, outside both.
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leading()
        // weight(1f) gives the text column all the width that leading and trailing leave, which
        // pushes trailing to the row's end; the empty default slots take no width.
        Column(Modifier.weight(1f)) {
            title()
            subtitle()
        }
        trailing()
    }
}
