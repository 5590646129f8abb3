/*
 * Lays out a full-width, vertically padded filter bar: a start decoration, a filter icon and a
 * count badge whose content is the filter chip row, all centred vertically in one row.
 */
package reports.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.SpacingTokens

@Composable
fun ShowReportsScreen(viewModel: ReportsViewModel, reportReceiver: ReportReceiverReference) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SpacingTokens.medium),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RowStartDecoration(modifier = Modifier.padding(start = SpacingTokens.large))
            Icon(
                imageVector = Icons.Filled.FilterAlt,
                contentDescription = null,
            )
            CountBadge(
                modifier = Modifier.padding(vertical = SpacingTokens.large),
            ) {
                // The view model and receiver reference are handed straight through; this screen
                // reads nothing from them itself.
                FilterChipRowContent(viewModel = viewModel, reportReceiver)
            }
        }
    }
}
