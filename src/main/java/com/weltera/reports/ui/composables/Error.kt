/*
 * Draws a full-screen, centred failure view for reports: an uppercase heading, the given error
 * message and an uppercase retry label. Tapping the label sends TryLoadingAgainButtonTapped
 * through the dispatcher, so retrying is left to whoever handles that event. Two previews draw the
 * same view in light and dark themes.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.reports.R
import app.reports2.ReportEvent as ReportsAction

import java.util.Locale

/**
 * The message is shown as given; only the two resource strings are uppercased.
 */
@Composable
fun Error(errorMessage: String, dispatcher: (ReportsAction) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = grid_2,
                end = grid_2
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uppercasing uses the device's default locale, so case rules can differ by language.
        Text(
            text = stringResource(R.string.failed_to_load_reports).uppercase(Locale.getDefault()),
            color = TogglTheme.colors.ui._100,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        // Spacers set the gaps: grid_1 between heading and message, then the larger grid_2 before
        // the retry label.
        Spacer(modifier = Modifier.size(grid_1))
        Text(
            text = errorMessage,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(grid_2))
        // The click handler is remembered per dispatcher, so it is rebuilt only when a different
        // dispatcher is passed in.
        Text(
            text = stringResource(R.string.try_again).uppercase(Locale.getDefault()),
            color = TogglTheme.colors.accent._100,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.clickable(
                onClick = remember(dispatcher) {
                    { dispatcher(ReportsAction.TryLoadingAgainButtonTapped) }
                }
            )
        )
    }
}

/**
 * Previews pass an empty dispatcher, so tapping the retry label there does nothing.
 */
@Preview(showBackground = true)
@Composable
fun PreviewErrorLight() = ThemedPreview {
    Error("Some error", {})
}

@Preview(showBackground = true)
@Composable
fun PreviewErrorDark() = ThemedPreview(darkTheme = true) {
    Error("Some error", {})
}
