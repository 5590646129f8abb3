/*
 * Shows a horizontally scrollable row of report date-range chips: one custom-range chip, then one
 * chip per shortcut. Which chip is selected comes only from the shortcuts' isSelected flags. Taps
 * do not change local state; they dispatch FilterTapped for the custom chip or ShortcutPicked for
 * a shortcut, so any new selection arrives through new parameters.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.common.ChoiceChipColors
import com.weltera.common.feature.compose.common.ChoiceChip
import com.weltera.common.feature.compose.common.ScrollableChipRow
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.reports.R
import app.reports2.FilterType
import app.reports2.ReportEvent as ReportsAction
import reporting.DateRangeShortcutInfo

/**
 * Tap lambdas are remembered with dispatcher, and with the option for shortcut chips, as keys, so
 * they stay the same instance across recompositions until those inputs change.
 */
@Composable
fun Shortcuts(
    formattedDate: String,
    shortcuts: List<DateRangeShortcutInfo>,
    modifier: Modifier = Modifier,
    dispatcher: (ReportsAction) -> Unit
) {
    // indexOfFirst gives -1 when no shortcut is selected, which marks the custom range as active.
    // The custom chip then shows formattedDate and is selected; otherwise it shows the custom
    // label. If several shortcuts are flagged, the index points to the first.
    val indexOfSelectedShortcut = shortcuts.indexOfFirst { it.isSelected }
    ScrollableChipRow(
        modifier = modifier.padding(vertical = grid_2),
        singleSelectedIndex = indexOfSelectedShortcut,
        content = {
            CustomDateRangeChip(
                formattedDate = if (indexOfSelectedShortcut == -1) formattedDate else stringResource(R.string.custom),
                selected = indexOfSelectedShortcut == -1,
                onSelectionChanged = remember(dispatcher) {
                    { _: Boolean ->
                        dispatcher(ReportsAction.FilterTapped(FilterType.DateRange))
                    }
                }
            )
            shortcuts.forEach { option ->
                ChoiceChip(
                    text = option.label,
                    modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                    selected = option.isSelected,
                    colors = ChoiceChipColors.boldColors(),
                    onSelectionChanged = remember(dispatcher, option) {
                        { _: Boolean ->
                            dispatcher(ReportsAction.ShortcutPicked(option.shortcut))
                        }
                    }
                )
            }
        }
    )
}

/**
 * Bold, rounded chip with a down-arrow end icon. The test tag lets UI tests find it. The caller's
 * callback ignores the Boolean it is given.
 */
@Composable
private fun CustomDateRangeChip(
    formattedDate: String,
    selected: Boolean,
    onSelectionChanged: (Boolean) -> Unit
) {
    ChoiceChip(
        text = formattedDate,
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .testTag(tag = "CustomDateRangeChip"),
        selected = selected,
        colors = ChoiceChipColors.boldColors(),
        onSelectionChanged = onSelectionChanged,
        endIcon = Icons.Filled.KeyboardArrowDown,
        endIconModifier = Modifier.padding(top = 2.dp)
    )
}
