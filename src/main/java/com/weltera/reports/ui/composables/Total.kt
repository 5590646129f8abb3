/*
 * Renders the tracked-hours total, either as a formatted total string or as a loading placeholder,
 * inside one shared layout. TotalWireframe places headers above and a divider below whatever it is
 * given, so both states keep the same surroundings.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.reports.R

@Composable
fun Total(total: String) {
    TotalWireframe {
        // Full width combined with centered text puts the total in the middle of the padded
        // column.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = total,
            fontSize = 36.sp,
            fontWeight = FontWeight.Medium,
            color = TogglTheme.colors.ui._100,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun LoadingTotal() {
    TotalWireframe {
        // Vertical grid_2 padding spaces the placeholder within the slot where the total text
        // would sit.
        LoadingTextPlaceholder(
            Modifier.padding(vertical = grid_2)
        )
    }
}

@Composable
private fun TotalWireframe(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.padding(start = grid_2, end = grid_2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GroupHeader(stringResource(R.string.tracked_hours))
        SectionHeader(stringResource(R.string.total))
        // The slot sits between the section header and the divider, so callers supply only the
        // middle row.
        content()
        SectionDivider()
    }
}

@Preview
@Composable
fun PreviewTotalLight() {
    ThemedPreview {
        // Both states are rendered in one preview so they can be compared.
        LoadingTotal()
        Total("400:40")
    }
}

@Preview
@Composable
fun PreviewTotalDark() {
    ThemedPreview(true) {
        LoadingTotal()
        Total("888:88")
    }
}
