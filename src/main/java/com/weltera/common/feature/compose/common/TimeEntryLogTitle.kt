/*
 * Renders upper-cased section titles for a time entry log: a single styled title, and a
 * sub-section row that pairs a title with a time string at opposite edges. Both titles are
 * upper-cased with the device's default locale, and the row uses fixed grid padding and a bold
 * subtitle2 style in the theme's _090 ui colour.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import java.util.Locale

@Composable
fun TimeEntryLogSectionTitle(text: String, modifier: Modifier = Modifier) {
    // Only the caller's modifier is applied, so spacing and width are left to the caller, unlike
    // the sub-section row, which sets its own padding.
    Text(
        text = text.uppercase(Locale.getDefault()),
        modifier = modifier,
        style = MaterialTheme.typography.subtitle1
    )
}

@Composable
fun TimeEntryLogSubSectionTitle(text: String, time: String) {
    // Top padding is grid_1 plus grid_0_5 while bottom is grid_1 alone; fillMaxWidth comes after
    // the padding, so SpaceBetween spreads the two texts across the width left inside the
    // horizontal grid_2 inset.
    Row(
        modifier = Modifier
            .padding(top = grid_1 + grid_0_5, bottom = grid_1)
            .padding(horizontal = grid_2)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text.uppercase(Locale.getDefault()),
            color = TogglTheme.colors.ui._090,
            style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold)
        )
        // Unlike the title, the time text is shown as given, without upper-casing.
        Text(
            text = time,
            color = TogglTheme.colors.ui._090,
            style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold)
        )
    }
}
