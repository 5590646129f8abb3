/*
 * Lays out the report date controls: DatePicker passes the formatted date, shortcut list and
 * dispatcher to Shortcuts and, when the hint flag is set, adds an onboarding tooltip in the same
 * Box. LoadingDatePicker shows a centred loading label in its place. Each preview wraps one of
 * these in ThemedPreview, once for each BooleanPreviewParameter value.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.BooleanPreviewParameter
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.grid
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.compose.OnboardingHintTooltipPopup
import com.weltera.reports.R
import com.weltera.reports.domain.DateRangeShortcutInfo
import app.reports2.ReportEvent as ReportsAction
import com.weltera.reports.domain.ReportsDateRangeShortcut

/**
 * Builds one preview entry per ReportsDateRangeShortcut value, labelled with its enum name. The
 * flag alternates by ordinal, so ordinals 0, 2 and 4 get true and 1 and 3 get false.
 */
private val previewShortcuts = ReportsDateRangeShortcut.values()
        .map { DateRangeShortcutInfo(it.name, it, it.ordinal % 2 == 0) }

@Composable
internal fun DatePicker(
    formattedDate: String,
    shortcuts: List<DateRangeShortcutInfo>,
    shouldChangeDateOnboardingHint: Boolean,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    dispatcher: (ReportsAction) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = grid),
        contentAlignment = Alignment.TopStart
    ) {
        Shortcuts(
            formattedDate = formattedDate,
            shortcuts = shortcuts,
            dispatcher = dispatcher
        )

        // The tooltip is a second child of the Box, added after Shortcuts, so it is drawn over it.
        // With the flag false, only Shortcuts is laid out.
        if (shouldChangeDateOnboardingHint) {
            // Density must be read here, in composable scope, because the offset lambda below is
            // not composable and can only capture this value.
            val density = LocalDensity.current

            // The offset lambda converts 50.dp to whole pixels, with no horizontal shift. At a
            // density of 2.0, for example, y is 100 px.
            OnboardingHintTooltipPopup(
                hint = OnboardingHint.Tooltip.ChangeDateRange,
                positionOffset = { IntOffset(x = 0, y = with(density) { 50.dp.roundToPx() }) },
                alignment = Alignment.TopStart,
                modifier = Modifier.padding(
                    horizontal = grid
                ),
                onboardingDispatcher = onboardingDispatcher
            )
        }
    }
}

@Composable
internal fun LoadingDatePicker() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) overrides the Box's TopStart alignment for this child only.
        Text(
            text = stringResource(id = R.string.loading_reports),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
@Preview
private fun DatePickerPreview(@PreviewParameter(BooleanPreviewParameter::class) darkTheme: Boolean) =
    ThemedPreview(darkTheme) {
        // The hint flag is forced on so the preview shows the tooltip, and both dispatchers do
        // nothing.
        DatePicker(
            formattedDate = "Sep 19, 10:54",
            shortcuts = previewShortcuts,
            shouldChangeDateOnboardingHint = true,
            onboardingDispatcher = {},
            dispatcher = {},
        )
    }

@Composable
@Preview
private fun LoadingDatePickerPreview(@PreviewParameter(BooleanPreviewParameter::class) darkTheme: Boolean) =
    ThemedPreview(darkTheme) {
        LoadingDatePicker()
    }
