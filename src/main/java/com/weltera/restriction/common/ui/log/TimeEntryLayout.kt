/*
 * Defines a two-row card for time entries, plus previews of it. TimeEntryLayout takes two
 * composable slots and puts each in its own full-width row, with children centred vertically,
 * inside a fixed-height translucent card. The preview functions fill those slots with sample text
 * and icons and show the result in the light and dark themes.
 */
package com.weltera.restriction.common.ui.log

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.restriction.R

@Composable
fun TimeEntryLayout(firstRow: @Composable () -> Unit, secondRow: @Composable () -> Unit) {
    // The padding comes after height in the modifier chain, so it lies inside the 80.dp. The card
    // itself is therefore 80.dp minus twice grid_1 tall.
    Card(
        modifier = Modifier
            .height(80.dp)
            .fillMaxWidth()
            .padding(vertical = grid_1),
        backgroundColor = TogglTheme.colors.ui._000.copy(alpha = 0.7f),
        elevation = 8.dp,
    ) {
        // SpaceEvenly shares the spare height equally among the gaps above, between and below the
        // two rows.
        Column(
            modifier = Modifier
                .padding(horizontal = grid_2),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The slot runs in the Row's scope, so its children sit side by side, left to
                // right.
                firstRow()
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                secondRow()
            }
        }
    }
}

@Preview
@Composable
fun PreviewTimeEntryLayoutLight() {
    // Uses the same sample content as the dark preview, so the two themes can be compared
    // directly.
    ThemedPreview(darkTheme = false) {
        TimeEntryPreviewData()
    }
}

@Preview
@Composable
fun PreviewTimeEntryLayoutDark() {
    ThemedPreview(darkTheme = true) {
        TimeEntryPreviewData()
    }
}

@Preview
@Composable
fun TimeEntryPreviewData() {
    // The box background shows through the card, which is drawn at 0.7 alpha.
    Box(modifier = Modifier
        .padding(10.dp)
        .background(TogglTheme.colors.ui._020.copy(alpha = 0.7f))) {
        TimeEntryLayout(firstRow = {
            Text(text = "Description")
            Spacer(modifier = Modifier
                .fillMaxWidth())
            Text("-01:00:00")
        }) {
            // The tag icon is tinted with ui._040. The project icon after the 8.dp gap is left
            // untinted.
            Image(
                painter = painterResource(id = R.drawable.ic_tag_16),
                colorFilter = ColorFilter.tint(TogglTheme.colors.ui._040),
                contentDescription = "")
            Text(text = "Tag,Tag")
            Spacer(modifier = Modifier
                .fillMaxWidth())
            Text(text = "Project")
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_square_fill_16),
                contentDescription = "")
        }
    }

}
