/*
 * Draws a grey skeleton of the time entry log screen in Compose, without real data.
 * TimeEntryLogPlaceholder stacks a title, a suggestions section with three placeholder rows, and a
 * time entries section with a "today" header and nine more rows. Each row comes from
 * PlaceholderTimeEntry, which passes PlaceholderBox bars and a small circle into TimeEntryLayout's
 * two row slots. The preview function renders the whole skeleton inside ThemedPreview.
 */
package com.weltera.restriction.common.ui.log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.BooleanPreviewParameter
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.EdgeInsets
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.restriction.R

@Composable
fun TimeEntryLogPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = grid_3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top padding adds EdgeInsets.statusBarHeight to grid_1, so the title is pushed below
        // the status bar height.
        Text(
            text = stringResource(id = R.string.timer),
            modifier = Modifier
                .padding(top = grid_1 + EdgeInsets.statusBarHeight),
            style = MaterialTheme.typography.h6,
        )
        TimeEntryLogSectionTitle(text = stringResource(id = R.string.log_suggestions_title))
        // Each row gets its own pair of widths, so the skeleton looks less uniform than identical
        // bars would.
        PlaceholderTimeEntry(firstRowLength = 200.dp, secondRowLength = 120.dp)
        PlaceholderTimeEntry(firstRowLength = 220.dp, secondRowLength = 110.dp)
        PlaceholderTimeEntry(firstRowLength = 160.dp, secondRowLength = 90.dp)
        TimeEntryLogSectionTitle(text = stringResource(id = R.string.log_time_entries_title))
        // Dashes fill the time slot of the subsection header, since no duration exists to show.
        TimeEntryLogSubSectionTitle(text = stringResource(id = R.string.today), time = "- : - : - ")
        // Three passes over the same three width pairs give nine rows below the header.
        repeat(3) {
            PlaceholderTimeEntry(firstRowLength = 220.dp, secondRowLength = 110.dp)
            PlaceholderTimeEntry(firstRowLength = 160.dp, secondRowLength = 90.dp)
            PlaceholderTimeEntry(firstRowLength = 200.dp, secondRowLength = 120.dp)
        }
    }
}

@Composable
fun PlaceholderTimeEntry(
    firstRowLength: Dp,
    secondRowLength: Dp,
) {
    // The second row starts with a 14 dp filled circle, followed by a shorter bar.
    TimeEntryLayout(
        firstRow = {
            PlaceholderBox(firstRowLength = firstRowLength)
        },
        secondRow = {
            Box(
                modifier = Modifier
                    .padding(end = grid_1)
                    .size(size = 14.dp)
                    .background(color = TogglTheme.colors.ui._020, shape = CircleShape)
            )
            PlaceholderBox(firstRowLength = secondRowLength)
        },
    )
}

/**
 * Both rows of an entry use this bar, so the width passed in as firstRowLength can be either row's
 * length.
 */
@Composable
fun PlaceholderBox(firstRowLength: Dp) {
    // Padding comes before background here, so the painted bar is 22 dp minus twice grid_0_5 tall,
    // while the layout still takes the full 22 dp.
    Box(
        modifier = Modifier
            .width(width = firstRowLength)
            .height(height = 22.dp)
            .padding(vertical = grid_0_5)
            .background(TogglTheme.colors.ui._020, RoundedCornerShape(size = 8.dp))
    )
}

@Composable
fun PreviewTimeEntryLogPlaceholderLight(
    @PreviewParameter(BooleanPreviewParameter::class) darkTheme: Boolean,
) {
    // The Boolean supplied by BooleanPreviewParameter is passed as darkTheme and picks the theme
    // for each preview.
    ThemedPreview(darkTheme) {
        TimeEntryLogPlaceholder()
    }
}
