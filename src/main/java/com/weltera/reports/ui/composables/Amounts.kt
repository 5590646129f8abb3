/*
 * Renders the amount section of a report as a padded column with a section header, one row per
 * amount and currency pair, and then a divider. Amounts, LoadingAmounts and EmptyAmounts all go
 * through AmountsWireframe, which supplies the header and divider and places their rows between
 * them. Previews show sample data and the empty state in light and dark themes.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.reports.R
import reporting.AmountsData

internal val testAmountsData = listOf(AmountsData("1500", "EUR"), AmountsData("1200", "USD"))

@Composable
fun Amounts(amounts: List<AmountsData>) {
    AmountsWireframe {
        // Rows follow list order, and an empty list leaves only the header and divider.
        amounts.forEach { data ->
            Row(
                modifier = Modifier.padding(top = grid_2),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Both texts align by baseline, so the 24sp amount and the 14sp currency share one
                // text line despite their different sizes.
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = data.amount,
                    color = TogglTheme.colors.ui._100,
                    fontSize = 24.sp
                )
                // In this Row the square spacer acts as a grid_3 horizontal gap between amount and
                // currency.
                Spacer(modifier = Modifier.size(grid_3))
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = data.currency,
                    color = TogglTheme.colors.ui._100,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Composable
fun LoadingAmounts() {
    // Passing no content shows the bare frame with no rows while loading.
    AmountsWireframe {
    }
}

@Composable
fun EmptyAmounts() {
    // The zero rows are fixed values and do not come from report data.
    Amounts(listOf(AmountsData("0.00", "USD"), AmountsData("0.00", "NOK")))
}

@Composable
private fun AmountsWireframe(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.padding(start = grid_2, end = grid_2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(stringResource(R.string.amount))
        content()
        SectionDivider()
    }
}

@Preview
@Composable
private fun AmountsPreview() = ThemedPreview(darkTheme = false) {
    Amounts(testAmountsData)
}

@Preview
@Composable
private fun AmountsDarkPreview() = ThemedPreview(darkTheme = true) {
    // The dark preview shows the empty state rather than testAmountsData.
    EmptyAmounts()
}
