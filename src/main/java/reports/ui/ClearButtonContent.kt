/*
 * Builds the trailing action row for the top bar: an icon that switches the caller's searchActive
 * flag to true when clicked, followed by a small spacer.
 */
package reports.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The click lambda is remembered without keys, so it is created once for this position in the
 * composition. It writes to the MutableState passed in, which is the state the caller reads.
 */
fun ClearButtonContent(searchActive: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = y0.z_2.a(),
        contentDescription = null,
        modifier = Modifier.clickable(onClick = remember { { searchActive.value = true } }),
        tint = appColors().content.icon,
    )

    Spacer(
        modifier = androidx.compose.foundation.layout.i_2.o(Modifier, Spacing.small),
    )
}
