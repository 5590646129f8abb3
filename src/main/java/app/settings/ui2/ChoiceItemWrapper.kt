/*
 * Renders one choice in a row with a fixed string-resource label; the caller owns selection,
 * passing isSelected in and receiving the chosen Identifier.Custom through setCustomSelection.
 */
package app.settings.ui2

import androidx.compose.runtime.Composable
import app.settings.model.ChoiceListItem
import app.settings.model.Identifier
import app.settings.model.ValidatedAction
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope

/**
 * Choice item that selects [customItem] as a custom selection when clicked.
 */
@Composable
fun RowScope.ChoiceItemWrapper(
    isSelected: Boolean,
    setCustomSelection: (Identifier<ChoiceListItem, out ValidatedAction<Any>>) -> Unit,
    customItem: ValidatedAction<Any>
) {
    val label = stringResource(com.weltera.timer.timeentry.R.string.time_entry_more_details_transparency)
    // Keyed on both inputs, so the same lambda instance is reused across recompositions until the
    // callback or the item changes.
    val gradientWeights = remember(setCustomSelection, customItem) {
        { setCustomSelection(Identifier.Custom(customItem)) }
    }

    // The RowScope receiver is handed on as isRtl.
    ChoiceItemContent(
        isRtl = this,
        choiceItem = label,
        isSelected = isSelected,
        weights = gradientWeights
    )
}
