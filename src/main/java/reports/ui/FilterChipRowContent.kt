/*
 * Renders one labeled chip per filter selection and then a trailing button, turning every click
 * into a ReportEvent that goes to the caller's sendReportsAction callback.
 */
package reports.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.components.ChoiceChipColorsDefaults
import app.ui.components.LabeledChip
import app.reports2.FilterType
import app.reports2.ReportEvent
import app.reports2.ReportState

class FilterChipRowContent(
    private val viewModel: ReportState.Filters,
    private val sendReportsAction: (ReportEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Chips keep the order of selections, and each test tag is built from the filter type, so
        // two filters of one type share a tag; clicking any chip sends UserDateChanged.
        viewModel.selections.forEach { filter ->
            LabeledChip(
                filter.label,
                Modifier.testTag("FilterChip${filter.type}"),
                chipColors = ChoiceChipColorsDefaults.defaultColors(),
                selected = filter.isSelected,
                onClick = { sendReportsAction(ReportEvent.UserDateChanged) },
                onDismissClick = if (filter.type != FilterType.DateRange && filter.isSelected) {
                    { sendReportsAction(ReportEvent.UserDateChanged) }
                } else {
                    // Only a selected filter whose type is not DateRange gets a dismiss handler,
                    // so a selected DateRange chip gets null here.
                    null
                },
            )
        }
        // The click handler given here sends OnInviteBannerDismissedOnboardingSeen.
        D0.V_2.c(
            onClick = { sendReportsAction(ReportEvent.OnInviteBannerDismissedOnboardingSeen) },
            content = ButtonPreviewComposables.buttonContent,
        )
    }
}
