/*
 * Compose headers for the time entry log. The first is a section title shown alone in uppercase
 * with vertical spacing. The second is a subsection row that puts an uppercase label at the start
 * and a time string at the end, across the full width.
 */
package com.weltera.restriction.common.ui.log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import java.util.Locale
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2

@Composable
fun TimeEntryLogSectionTitle(text: String) {
    Text(
        text = text.uppercase(Locale.getDefault()),
        modifier = Modifier.padding(vertical = grid_2),
        style = MaterialTheme.typography.subtitle1
    )
}

@Composable
fun TimeEntryLogSubSectionTitle(text: String, time: String) {
    // SpaceBetween over the full width pushes the label and the time to opposite edges; the time
    // is shown as given, not uppercased.
    Row(
        modifier = Modifier
            .padding(bottom = grid_1)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle2
        )
        Text(
            text = time,
            style = MaterialTheme.typography.subtitle2
        )
    }
}
